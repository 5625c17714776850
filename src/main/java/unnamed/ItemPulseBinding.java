/*
 * Holds the checking page's root, title, subtitle and dots container. It is built by inflating
 * ralnelix_list_item_update_loading or by binding an inflated view, and either way bind first
 * confirms that each child exists.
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

/** View binding for the update check's checking page (ralnelix_list_item_update_loading). */
public final class ItemPulseBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout dots;

    public ItemPulseBinding(LinearLayout root, TextView title, TextView subtitle, LinearLayout dots) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.dots = dots;
    }

    public static ItemPulseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent but is added to it only when attachToParent is
        // true, which then needs parent to be non-null.
        View root = inflater.inflate(AppResourceIds.ralnelix_list_item_update_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPulseBinding bind(View view) {
        // Indices 0 (title), 1 (subtitle) and 2 (dots) line up with the constructor arguments
        // below.
        int[] ids = {R.id.title, R.id.subtitle, R.id.dots};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // dots must be a LinearLayout in the layout, and so must the root, or these casts throw
        // ClassCastException.
        return new ItemPulseBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (LinearLayout) views[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
