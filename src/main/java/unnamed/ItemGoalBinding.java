/*
 * Holds a goal option's root frame, its card, and its badge, title, subtitle and recommended
 * views. It is built by inflating list_item_welcome_option or by binding an existing view, and
 * every path goes through bind, which checks that all five children exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for an option of Welcome and of the goal picker (list_item_welcome_option). */
public final class ItemGoalBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout card;
    public final TextView badge;
    public final TextView titleText;
    public final TextView subtitle;
    public final View recommended;

    public ItemGoalBinding(FrameLayout root, LinearLayout card, TextView badge, TextView titleText, TextView subtitle, View recommended) {
        this.root = root;
        this.card = card;
        this.badge = badge;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.recommended = recommended;
    }

    public static ItemGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; it is added to only when attachToParent is
        // true, and in that case it must be non-null.
        View root = inflater.inflate(AppResourceIds.list_item_welcome_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGoalBinding bind(View view) {
        // The index order (0 card, 1 badge, 2 title_text, 3 subtitle, 4 recommended) must match
        // the casts in the constructor call below.
        int[] ids = {R.id.card, R.id.badge, R.id.title_text, R.id.subtitle, R.id.recommended};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws with the resource name of the first missing id, so a layout change shows
                // up at bind time.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemGoalBinding((FrameLayout) view, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (View) views[4]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
