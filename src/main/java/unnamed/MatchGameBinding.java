/*
 * Binds the match game's two lists. inflate builds the layout and passes its root to bind, which
 * requires the left and right RecyclerViews by ID and wraps them with the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.module.flashcards.R;

/** View binding of flash_cards_match_game_view.xml. */
public final class MatchGameBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView leftList;
    public final RecyclerView rightList;

    public MatchGameBinding(LinearLayout root, RecyclerView leftList, RecyclerView rightList) {
        this.root = root;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MatchGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only gives the root its LayoutParams here; the view is attached below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.flash_cards_match_game_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MatchGameBinding bind(View view) {
        // The left list is checked first, so if both are missing the message names recycler_left.
        RecyclerView leftList = ViewBindings.findChildViewById(view, R.id.recycler_left);
        if (leftList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_left)));
        }
        RecyclerView rightList = ViewBindings.findChildViewById(view, R.id.recycler_right);
        if (rightList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_right)));
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new MatchGameBinding((LinearLayout) view, leftList, rightList);
    }
}
