/*
 * Typed references to the reminder step's layout. inflate creates the layout and defers to bind.
 * bind finds the selected-time text, three time options, each a row with its own time label, and
 * three buttons. It throws, naming the id, when any of them is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for Welcome's reminder step (welcome_step_reminder). */
public final class WelcomeStepReminderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView selectedTimeText;
    public final LinearLayout morningOption;
    public final TextView morningTime;
    public final LinearLayout afternoonOption;
    public final TextView afternoonTime;
    public final LinearLayout eveningOption;
    public final TextView eveningTime;
    public final View setTimeButton;
    public final View enableButton;
    public final View notNowButton;

    public WelcomeStepReminderBinding(LinearLayout root, TextView selectedTimeText, LinearLayout morningOption, TextView morningTime, LinearLayout afternoonOption, TextView afternoonTime, LinearLayout eveningOption, TextView eveningTime, View setTimeButton, View enableButton, View notNowButton) {
        this.root = root;
        this.selectedTimeText = selectedTimeText;
        this.morningOption = morningOption;
        this.morningTime = morningTime;
        this.afternoonOption = afternoonOption;
        this.afternoonTime = afternoonTime;
        this.eveningOption = eveningOption;
        this.eveningTime = eveningTime;
        this.setTimeButton = setTimeButton;
        this.enableButton = enableButton;
        this.notNowButton = notNowButton;
    }

    public static WelcomeStepReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the layout's root, not parent, is what bind
        // receives.
        View root = inflater.inflate(AppResourceIds.welcome_step_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeStepReminderBinding bind(View view) {
        // The ids come in pairs after index 0: 1, 3 and 5 are the option rows (LinearLayout), and
        // 2, 4 and 6 are their time labels (TextView). Indexes 7 to 9 are the buttons.
        int[] ids = {R.id.selected_time_text, R.id.morning_option, R.id.morning_time, R.id.afternoon_option, R.id.afternoon_time, R.id.evening_option, R.id.evening_time, R.id.set_time_button, R.id.enable_button, R.id.not_now_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // On the first missing id the lookup stops and reports that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast relies on the id order above; swapping two ids there would make a cast to
        // LinearLayout or TextView throw.
        return new WelcomeStepReminderBinding((LinearLayout) view, (TextView) views[0], (LinearLayout) views[1], (TextView) views[2], (LinearLayout) views[3], (TextView) views[4], (LinearLayout) views[5], (TextView) views[6], (View) views[7], (View) views[8], (View) views[9]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
