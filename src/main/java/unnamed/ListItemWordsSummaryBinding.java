/*
 * Binds a row of the words summary. inflate builds the layout and passes its root to bind, which
 * finds the word and translation views in order and throws, naming the first one missing.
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

/** View binding for a row of the words summary (list_item_words_summary). */
public final class ListItemWordsSummaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView word;
    public final TextView translated;

    public ListItemWordsSummaryBinding(LinearLayout root, TextView word, TextView translated) {
        this.root = root;
        this.word = word;
        this.translated = translated;
    }

    public static ListItemWordsSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for the root even when the root is not attached to it.
        View root = inflater.inflate(AppResourceIds.list_item_words_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemWordsSummaryBinding bind(View view) {
        // views[0] becomes word and views[1] becomes translated, so the order here must match the
        // constructor call.
        int[] ids = {R.id.word, R.id.translated};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Both views are cast to TextView; another view type at either ID throws
        // ClassCastException.
        return new ListItemWordsSummaryBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
