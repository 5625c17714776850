/*
 * Gives sheet_goal_picker's root LinearLayout, its goal option container and its save button typed
 * fields. inflate inflates unattached, optionally attaches and calls bind. bind resolves both ids
 * in order and fails on the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the daily goal picker (sheet_goal_picker). */
public final class FragmentGoalPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout goalOptions;
    public final View btnSave;

    public FragmentGoalPickerBinding(LinearLayout root, LinearLayout goalOptions, View btnSave) {
        this.root = root;
        this.goalOptions = goalOptions;
        this.btnSave = btnSave;
    }

    public static FragmentGoalPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params.
        View root = inflater.inflate(AppResourceIds.sheet_goal_picker, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGoalPickerBinding bind(View view) {
        // Index 0 must be goal_options and index 1 btn_save to match the constructor's argument
        // order.
        int[] ids = {R.id.goal_options, R.id.btn_save};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws with the missing id's resource name rather than returning a binding with
                // a null field.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // goal_options is cast to LinearLayout, so a layout that changes its type fails here.
        return new FragmentGoalPickerBinding((LinearLayout) view, (LinearLayout) views[0], (View) views[1]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
