/*
 * Holds the icon, title, percentage text and progress bar of one home category row, each found
 * once so the row can be filled without repeated lookups. inflate builds the row and hands it to
 * bind, which stops at the first missing id with an exception naming it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for a row of the home category list (list_item_category). */
public final class CategoryItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView percent;
    public final LinearProgressIndicator progress;

    public CategoryItemBinding(LinearLayout root, ImageView icon, TextView title, TextView percent, LinearProgressIndicator progress) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.percent = percent;
        this.progress = progress;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The list is passed only for layout params; attaching is left to the caller, as a
        // RecyclerView requires of its items.
        View root = inflater.inflate(AppResourceIds.list_item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CategoryItemBinding bind(View view) {
        // This order fixes views[0..3] as icon, title, percent and progress, which match the
        // constructor arguments below.
        int[] ids = {R.id.icon, R.id.title, R.id.percent, R.id.progress};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout uses another view type for that id.
        return new CategoryItemBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (LinearProgressIndicator) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
