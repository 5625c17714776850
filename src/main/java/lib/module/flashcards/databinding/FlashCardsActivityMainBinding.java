/*
 * Binds the activity layout, whose root is the navigation host's FragmentContainerView.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import lib.module.flashcards.R;

/** View binding of flash_cards_activity_main.xml. */
public final class FlashCardsActivityMainBinding implements ViewBinding {
    public final FragmentContainerView root;

    public FlashCardsActivityMainBinding(FragmentContainerView root) {
        this.root = root;
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    public static FlashCardsActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root stays unattached until the caller adds it.
        return bind(inflater.inflate(R.layout.flash_cards_activity_main, null, false));
    }

    public static FlashCardsActivityMainBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a FragmentContainerView; no
        // child views are looked up.
        return new FlashCardsActivityMainBinding((FragmentContainerView) view);
    }
}
