/*
 * Holds the language chooser sheet's views: the close button, the native and target chips with
 * their labels, the hint, the search field with its clear button, the result list and the empty
 * state. Both inflate and bind end in bind, which finds and checks all eleven children before
 * anything is constructed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the language chooser sheet (sheet_language_choose). */
public final class LanguageChooseBinding implements ViewBinding {
    public final LinearLayout root;
    public final View closeButton;
    public final View nativeChip;
    public final View targetChip;
    public final TextView nativeLabel;
    public final TextView targetLabel;
    public final TextView hintText;
    public final EditText searchInput;
    public final View clearButton;
    public final RecyclerView recyclerView;
    public final View emptyContainer;
    public final TextView emptyText;

    public LanguageChooseBinding(LinearLayout root, View closeButton, View nativeChip, View targetChip, TextView nativeLabel, TextView targetLabel, TextView hintText, EditText searchInput, View clearButton, RecyclerView recyclerView, View emptyContainer, TextView emptyText) {
        this.root = root;
        this.closeButton = closeButton;
        this.nativeChip = nativeChip;
        this.targetChip = targetChip;
        this.nativeLabel = nativeLabel;
        this.targetLabel = targetLabel;
        this.hintText = hintText;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }

    public static LanguageChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root; it is added to only when attachToParent is
        // true, and must then be non-null.
        View root = inflater.inflate(AppResourceIds.sheet_language_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguageChooseBinding bind(View view) {
        // These eleven ids set, by their order, the indices used in the constructor call: 0 close,
        // 1 and 2 chips, 3 and 4 labels, 5 hint, 6 search, 7 clear, 8 list, 9 empty container, 10
        // empty text.
        int[] ids = {R.id.close_button, R.id.native_chip, R.id.target_chip, R.id.native_label, R.id.target_label, R.id.hint_text, R.id.search_input, R.id.clear_button, R.id.recycler_view, R.id.empty_container, R.id.empty_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first id with no matching descendant and names its resource in the
                // exception.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, search_input an EditText and recycler_view a
        // RecyclerView, or these casts throw ClassCastException.
        return new LanguageChooseBinding((LinearLayout) view, (View) views[0], (View) views[1], (View) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (EditText) views[6], (View) views[7], (RecyclerView) views[8], (View) views[9], (TextView) views[10]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
