/*
 * Binds the all-words screen by finding five required views under a LinearLayout root, and fails
 * at bind time if any of them is absent.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.module.flashcards.R;

/** View binding of flash_cards_fragment_all_words.xml. */
public final class FlashCardsFragmentAllWordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View btnBack;
    public final TextView tvWordsCount;
    public final View btnClose;
    public final RecyclerView rvWords;
    public final View btnAddWords;

    public FlashCardsFragmentAllWordsBinding(LinearLayout root, View btnBack, TextView tvWordsCount, View btnClose, RecyclerView rvWords, View btnAddWords) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvWordsCount = tvWordsCount;
        this.btnClose = btnClose;
        this.rvWords = rvWords;
        this.btnAddWords = btnAddWords;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FlashCardsFragmentAllWordsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's own layout_ attributes are not applied until it
        // is added to a container.
        return bind(inflater.inflate(R.layout.flash_cards_fragment_all_words, null, false));
    }

    public static FlashCardsFragmentAllWordsBinding bind(View view) {
        // Field names differ from the ids: img_back fills btnBack, txt_words tvWordsCount,
        // img_exit btnClose, recycler_words rvWords and btn_learn_new_words btnAddWords.
        View btnBack = ViewBindings.findChildViewById(view, R.id.img_back);
        if (btnBack == null) {
            // A missing view throws NullPointerException naming the id's resource; the views are
            // checked in field order, so only the first missing one is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_back)));
        }
        // The found view is cast to TextView through the generic return type, so a view of another
        // class under this id throws ClassCastException.
        TextView tvWordsCount = ViewBindings.findChildViewById(view, R.id.txt_words);
        if (tvWordsCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_words)));
        }
        View btnClose = ViewBindings.findChildViewById(view, R.id.img_exit);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_exit)));
        }
        RecyclerView rvWords = ViewBindings.findChildViewById(view, R.id.recycler_words);
        if (rvWords == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_words)));
        }
        View btnAddWords = ViewBindings.findChildViewById(view, R.id.btn_learn_new_words);
        if (btnAddWords == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_learn_new_words)));
        }
        // The root is cast to LinearLayout, and any other root type throws ClassCastException.
        return new FlashCardsFragmentAllWordsBinding((LinearLayout) view, btnBack, tvWordsCount, btnClose, rvWords, btnAddWords);
    }
}
