/*
 * Binds one learned-language row of the language sheet. inflate builds the layout and passes the
 * root to bind. bind looks up five child views in order, throws on the first missing one, and
 * casts each to its field's type.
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
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for a language learned in the language sheet (list_item_target_language). */
public final class ListItemTargetLanguageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView flag;
    public final TextView name;
    public final TextView wordCount;
    public final View check;
    public final View remove;

    public ListItemTargetLanguageBinding(LinearLayout root, ImageView flag, TextView name, TextView wordCount, View check, View remove) {
        this.root = root;
        this.flag = flag;
        this.name = name;
        this.wordCount = wordCount;
        this.check = check;
        this.remove = remove;
    }

    public static ListItemTargetLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent but not attached to it; the addView below attaches
        // it only when asked.
        View root = inflater.inflate(AppResourceIds.list_item_target_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemTargetLanguageBinding bind(View view) {
        // Positions here fix the casts below: views[2] (word_count) becomes wordCount as a
        // TextView, while check and remove stay plain Views.
        int[] ids = {R.id.flag, R.id.name, R.id.word_count, R.id.check, R.id.remove};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Example: if remove is absent, the loop reaches i = 4 before throwing, so the
                // message names remove.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ListItemTargetLanguageBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (View) views[3], (View) views[4]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
