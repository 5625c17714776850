/*
 * Holds the up-to-date page's root with its image, title and button. It is created by inflating
 * ralnelix_list_item_update_up_to_date or by binding an inflated view, and bind resolves and
 * checks all three children before construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the update check's up-to-date page (ralnelix_list_item_update_up_to_date). */
public final class ItemPrimaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView title;
    public final Button button;

    public ItemPrimaryBinding(LinearLayout root, ImageView image, TextView title, Button button) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.button = button;
    }

    public static ItemPrimaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root layout params derived from parent; when
        // attachToParent is true the root is then added, which needs parent to be non-null.
        View root = inflater.inflate(AppResourceIds.ralnelix_list_item_update_up_to_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPrimaryBinding bind(View view) {
        // Positions 0 (image), 1 (title) and 2 (button) decide which cast each found view receives
        // below.
        int[] ids = {R.id.image, R.id.title, R.id.button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the first id that has no matching descendant of view.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A root that is not a LinearLayout, or a child of the wrong type, throws
        // ClassCastException here.
        return new ItemPrimaryBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (Button) views[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
