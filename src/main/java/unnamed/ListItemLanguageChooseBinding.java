/*
 * Binds a row of the language chooser. inflate builds the layout and passes the root to bind. bind
 * looks up the four child views in order, stops at the first missing one, and then casts them to
 * their fields' types.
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

/** View binding for a row of the language chooser (list_item_language_choose). */
public final class ListItemLanguageChooseBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView flag;
    public final TextView name;
    public final View downloading;
    public final View check;

    public ListItemLanguageChooseBinding(LinearLayout root, ImageView flag, TextView name, View downloading, View check) {
        this.root = root;
        this.flag = flag;
        this.name = name;
        this.downloading = downloading;
        this.check = check;
    }

    public static ListItemLanguageChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.list_item_language_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemLanguageChooseBinding bind(View view) {
        // Order matters: the constructor call below reads views[0] as the flag's ImageView and
        // views[1] as the name's TextView. downloading and check stay plain Views, so any view
        // type works for them.
        int[] ids = {R.id.flag, R.id.name, R.id.downloading, R.id.check};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the missing ID into its full resource name for the
                // message; the first absent ID wins.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ListItemLanguageChooseBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (View) views[2], (View) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
