/*
 * Holds the updating page's root, title, progress indicator and percentage text. It is created by
 * inflating the layout or by binding an existing view, and bind looks up every child and throws
 * before construction if one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the update check's updating page (ralnelix_list_item_update_updating). */
public final class ItemProgressBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final LinearProgressIndicator progress;
    public final TextView percentText;

    public ItemProgressBinding(LinearLayout root, TextView title, LinearProgressIndicator progress, TextView percentText) {
        this.root = root;
        this.title = title;
        this.progress = progress;
        this.percentText = percentText;
    }

    public static ItemProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, while attaching is left to the flag below; parent must
        // be non-null when the flag is true.
        View root = inflater.inflate(AppResourceIds.ralnelix_list_item_update_updating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemProgressBinding bind(View view) {
        // update_linear is the id behind the progress field; the index order (0 title, 1 progress,
        // 2 percent text) matches the casts below.
        int[] ids = {R.id.title, R.id.update_linear, R.id.percent_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Reports the resource name of the first id not found, so a renamed id fails here
                // rather than later.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ItemProgressBinding((LinearLayout) view, (TextView) views[0], (LinearProgressIndicator) views[1], (TextView) views[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
