/*
 * Wraps the root of the language list's header; the header has no child views to look up.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for the header of Welcome's language list (welcome_header_language). */
public final class ItemHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemHeaderBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is a separate step and needs a non-null
        // parent.
        View root = inflater.inflate(AppResourceIds.welcome_header_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHeaderBinding bind(View view) {
        // No ids are checked here; the only requirement is that the root is a LinearLayout, or the
        // cast throws.
        return new ItemHeaderBinding((LinearLayout) view);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
