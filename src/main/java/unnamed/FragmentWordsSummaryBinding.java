/*
 * Gives the words summary's root FrameLayout, list, info text, back and practice buttons, and a
 * nested overlay binding typed fields. inflate inflates unattached, optionally attaches and calls
 * bind. bind resolves five ids in a fixed order, throws on the first missing one, and builds the
 * overlay binding from the view found under the overlay id, so that overlay's own ids are checked
 * as well.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the words summary (fragment_words_summary) with its loading overlay. */
public final class FragmentWordsSummaryBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final TextView infoText;
    public final View backButton;
    public final View practiceButton;
    /**
     * A nested binding rather than a view, built from the view found under the overlay id.
     */
    public final OverlayBinding overlay;

    public FragmentWordsSummaryBinding(FrameLayout root, RecyclerView recyclerView, TextView infoText, View backButton, View practiceButton, OverlayBinding overlay) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.infoText = infoText;
        this.backButton = backButton;
        this.practiceButton = practiceButton;
        this.overlay = overlay;
    }

    public static FragmentWordsSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the returned view is the layout's own top view, which bind
        // casts to FrameLayout.
        View root = inflater.inflate(AppResourceIds.fragment_words_summary, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWordsSummaryBinding bind(View view) {
        // Order matters: index 0 must be the RecyclerView and index 4 the overlay, which is handed
        // to OverlayBinding rather than cast.
        int[] ids = {R.id.recycler_view, R.id.info_text, R.id.back_button, R.id.practice_button, R.id.overlay};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws with the missing id's resource name before any field is assigned.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // OverlayBinding.bind runs only after all five ids are found, so a missing overlay is
        // reported here by name before that inner binding is attempted.
        return new FragmentWordsSummaryBinding((FrameLayout) view, (RecyclerView) views[0], (TextView) views[1], (View) views[2], (View) views[3], OverlayBinding.bind(views[4]));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
