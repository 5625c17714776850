/*
 * Gives fragment_notification_list's root LinearLayout, back control, clear-all text and list
 * typed fields. inflate inflates unattached, optionally attaches and calls bind. bind resolves the
 * three ids in a fixed order, throws on the first missing one, and passes the results to the
 * constructor by index.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the in-app notification list (fragment_notification_list). */
public final class FragmentNotificationListBinding implements ViewBinding {
    public final LinearLayout root;
    public final View back;
    /**
     * A TextView rather than a Button, so callers set its text directly.
     */
    public final TextView clearAll;
    public final RecyclerView recyclerView;

    public FragmentNotificationListBinding(LinearLayout root, View back, TextView clearAll, RecyclerView recyclerView) {
        this.root = root;
        this.back = back;
        this.clearAll = clearAll;
        this.recyclerView = recyclerView;
    }

    public static FragmentNotificationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params.
        View root = inflater.inflate(AppResourceIds.fragment_notification_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNotificationListBinding bind(View view) {
        // Order back, clear_all, recycler_view matches the constructor's parameters.
        int[] ids = {R.id.back, R.id.clear_all, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Reports the missing id by resource name instead of returning a binding with a
                // null field.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // views[0] goes in uncast because the field is a plain View; only the root, clear-all and
        // list are narrowed, and each of those casts fails if the layout changes that element's
        // type.
        return new FragmentNotificationListBinding((LinearLayout) view, views[0], (TextView) views[1], (RecyclerView) views[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
