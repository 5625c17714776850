/*
 * Gives fragment_history_words' root LinearLayout and five child views typed fields: back button,
 * title, word list, empty view and a fast-repeat button. inflate inflates without attaching,
 * attaches on request and calls bind. bind looks the ids up in a fixed order and feeds the results
 * into the constructor by index, so the id array and the constructor's parameter order must change
 * together.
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

/** View binding for the history word list (fragment_history_words). */
public final class FragmentHistoryWordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View backButton;
    public final TextView title;
    /**
     * Filled from the words id; this is the list, and emptyView is a separate view.
     */
    public final RecyclerView words;
    public final View emptyView;
    public final View fastRepeatButton;

    public FragmentHistoryWordsBinding(LinearLayout root, View backButton, TextView title, RecyclerView words, View emptyView, View fastRepeatButton) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
        this.words = words;
        this.emptyView = emptyView;
        this.fastRepeatButton = fastRepeatButton;
    }

    public static FragmentHistoryWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the returned view is the layout's own top view, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(AppResourceIds.fragment_history_words, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryWordsBinding bind(View view) {
        // Five ids in constructor order; index 2 must be the RecyclerView for the cast below to
        // hold.
        int[] ids = {R.id.back_button, R.id.title, R.id.words, R.id.empty_view, R.id.fast_repeat_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops at the first absent id and reports its resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casting the root to LinearLayout ties this binding to that top element type; changing it
        // in the layout throws ClassCastException.
        return new FragmentHistoryWordsBinding((LinearLayout) view, (View) views[0], (TextView) views[1], (RecyclerView) views[2], (View) views[3], (View) views[4]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
