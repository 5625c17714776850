/*
 * Typed references to the goal step's layout: inflate creates the layout and defers to bind, which
 * finds goal_container and continue_button under the given root and throws, naming the id, when
 * either is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for Welcome's goal step (welcome_step_goal). */
public final class WelcomeStepGoalBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout goalContainer;
    public final View continueButton;

    public WelcomeStepGoalBinding(LinearLayout root, LinearLayout goalContainer, View continueButton) {
        this.root = root;
        this.goalContainer = goalContainer;
        this.continueButton = continueButton;
    }

    public static WelcomeStepGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is not attached during inflate, so this returns the layout's root rather than
        // parent, which is what bind needs.
        View root = inflater.inflate(AppResourceIds.welcome_step_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeStepGoalBinding bind(View view) {
        // The index order matches the casts below: 0 is goal_container and 1 is continue_button.
        int[] ids = {R.id.goal_container, R.id.continue_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root passed in must be a LinearLayout, and goal_container must be one too, or the
        // casts throw.
        return new WelcomeStepGoalBinding((LinearLayout) view, (LinearLayout) views[0], (View) views[1]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
