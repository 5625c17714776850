/*
 * Binds the rate dialog's layout. inflate creates the layout and hands its root to bind, which
 * finds the three child views by id and fails at once if any is missing. The fields are public and
 * final, so callers read the views directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the rate dialog (dialog_rate). */
public final class DialogRateBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout stars;
    public final View thanks;
    public final View rateNow;

    public DialogRateBinding(LinearLayout root, LinearLayout stars, View thanks, View rateNow) {
        this.root = root;
        this.stars = stars;
        this.thanks = thanks;
        this.rateNow = rateNow;
    }

    public static DialogRateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.dialog_rate, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateBinding bind(View view) {
        // ids and views stay index-aligned: views[0] is stars, views[1] thanks and views[2] the
        // rate-now button, as the constructor call below expects.
        int[] ids = {R.id.stars, R.id.thanks, R.id.btn_rate_now};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the missing id's resource entry, so a layout change shows
                // which view is gone.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts need the root and stars to be LinearLayouts in dialog_rate; any other type
        // throws ClassCastException here.
        return new DialogRateBinding((LinearLayout) view, (LinearLayout) views[0], (View) views[1], (View) views[2]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
