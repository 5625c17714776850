/*
 * Typed references to the welcome screen's views. inflate builds the layout and hands its root to
 * bind. bind looks up each required child by id, fails on the first one missing, and wraps the
 * three step layouts in their own bindings. Callers then reach every view through the final
 * fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for Welcome (fragment_welcome) and its three steps. */
public final class WelcomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final View stepCounter;
    public final View backButton;
    public final View segment0;
    public final View segment1;
    public final View segment2;
    public final View skipButton;
    public final ViewFlipper stepFlipper;
    public final WelcomeStepLanguageBinding languageStep;
    public final WelcomeStepGoalBinding goalStep;
    public final WelcomeStepReminderBinding reminderStep;
    public final View finishButton;

    public WelcomeBinding(LinearLayout root, View stepCounter, View backButton, View segment0, View segment1, View segment2, View skipButton, ViewFlipper stepFlipper, WelcomeStepLanguageBinding languageStep, WelcomeStepGoalBinding goalStep, WelcomeStepReminderBinding reminderStep, View finishButton) {
        this.root = root;
        this.stepCounter = stepCounter;
        this.backButton = backButton;
        this.segment0 = segment0;
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.skipButton = skipButton;
        this.stepFlipper = stepFlipper;
        this.languageStep = languageStep;
        this.goalStep = goalStep;
        this.reminderStep = reminderStep;
        this.finishButton = finishButton;
    }

    public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so this call returns its own root rather than parent;
        // it is added to parent below only when asked, so bind always gets the layout root.
        View root = inflater.inflate(AppResourceIds.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeBinding bind(View view) {
        // The order here fixes the index of each view in the constructor call below: 0 is
        // step_counter, 6 is step_flipper, 7 to 9 are the three step roots and 10 is
        // finish_button.
        int[] ids = {R.id.step_counter, R.id.back_button, R.id.segment0, R.id.segment1, R.id.segment2, R.id.skip_button, R.id.step_flipper, R.id.step_language, R.id.step_goal, R.id.step_reminder, R.id.finish_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The lookup stops at the first missing id and names its resource, so a layout
                // that drops a required view fails here when bound.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // view itself must be a LinearLayout or the cast throws; each step root goes to that
        // step's own bind, which checks the step's children the same way.
        return new WelcomeBinding((LinearLayout) view, (View) views[0], (View) views[1], (View) views[2], (View) views[3], (View) views[4], (View) views[5], (ViewFlipper) views[6], WelcomeStepLanguageBinding.bind(views[7]), WelcomeStepGoalBinding.bind(views[8]), WelcomeStepReminderBinding.bind(views[9]), (View) views[10]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
