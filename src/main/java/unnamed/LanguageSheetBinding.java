/*
 * Binds the language sheet's views. inflate builds the layout, and bind looks up the four child
 * views by ID below the root, failing on the first one that is absent. The constructor only stores
 * views the caller already found, so it makes no checks of its own.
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

/** View binding for the Profile tab's language sheet (sheet_language_manager). */
public final class LanguageSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView editButton;
    public final TextView nativeLanguageText;
    public final View changeNativeButton;
    public final RecyclerView recyclerView;

    public LanguageSheetBinding(LinearLayout root, TextView editButton, TextView nativeLanguageText, View changeNativeButton, RecyclerView recyclerView) {
        this.root = root;
        this.editButton = editButton;
        this.nativeLanguageText = nativeLanguageText;
        this.changeNativeButton = changeNativeButton;
        this.recyclerView = recyclerView;
    }

    public static LanguageSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams from it; attaching is left to
        // the addView below, done only when asked.
        View root = inflater.inflate(AppResourceIds.sheet_language_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguageSheetBinding bind(View view) {
        // The order of these IDs must match the casts at the end: views[0] is edit_button and
        // views[3] is the RecyclerView.
        int[] ids = {R.id.edit_button, R.id.native_language_text, R.id.change_native_button, R.id.recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the first ID found missing, for example change_native_button's
                // resource name when the first two exist.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // A view of the wrong type, or a root that is not a LinearLayout, fails here with
        // ClassCastException.
        return new LanguageSheetBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (View) views[2], (RecyclerView) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
