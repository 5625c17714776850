/*
 * Binds the sheet footer so code can reach its save button: inflate builds the layout and can add
 * it to the parent, and bind looks the button up by id and throws when it is absent.
 * BottomSheetUtils uses it to pin the footer to a sheet.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the footer of a bottom sheet (layout_sheet_button). */
public final class BottomBarBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialButton saveButton;

    public BottomBarBinding(FrameLayout root, MaterialButton saveButton) {
        this.root = root;
        this.saveButton = saveButton;
    }

    public static BottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens just
        // below, and only when asked.
        View root = inflater.inflate(AppResourceIds.layout_sheet_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomBarBinding bind(View view) {
        // A one-element id array keeps the same check loop as the larger bindings; the exception
        // names the missing id.
        int[] ids = {R.id.save_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts expect a FrameLayout root and a MaterialButton save_button.
        return new BottomBarBinding((FrameLayout) view, (MaterialButton) views[0]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
