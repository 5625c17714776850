/*
 * Inflates or binds the update dialog's layout, checks that its pager and close button exist, and
 * casts the root to FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the update check dialog (ralnelix_dialog_app_update). */
public final class UpdateDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 pager;
    public final ImageView closeButton;

    public UpdateDialogBinding(FrameLayout root, ViewPager2 pager, ImageView closeButton) {
        this.root = root;
        this.pager = pager;
        this.closeButton = closeButton;
    }

    public static UpdateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand, so the binding's root is the dialog's own view.
        View root = inflater.inflate(AppResourceIds.ralnelix_dialog_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpdateDialogBinding bind(View view) {
        // This order gives the indexes below: 0 is the pager and 1 the close button.
        int[] ids = {R.id.pager, R.id.close_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // A missing view stops binding with its full resource name; a view of the wrong
                // class fails at the casts below.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new UpdateDialogBinding((FrameLayout) view, (ViewPager2) views[0], (ImageView) views[1]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
