/*
 * Binds the views of the layout flash_cards_fragment_not_enough_words to typed fields. inflate
 * builds the view tree with no parent and hands it to bind. bind looks up four required
 * descendants by id, fails on the first one that is absent, then wraps them with the root in a new
 * instance. The instance only holds references; whoever owns it decides what the buttons do.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.module.flashcards.R;

/** View binding of flash_cards_fragment_not_enough_words.xml. */
public final class FlashCardsFragmentNotEnoughWordsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View btnClose;
    public final TextView tvDescription;
    public final View btnOpenPhrasalWords;
    public final View btnDone;

    public FlashCardsFragmentNotEnoughWordsBinding(LinearLayout root, View btnClose, TextView tvDescription, View btnOpenPhrasalWords, View btnDone) {
        this.root = root;
        this.btnClose = btnClose;
        this.tvDescription = tvDescription;
        this.btnOpenPhrasalWords = btnOpenPhrasalWords;
        this.btnDone = btnDone;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FlashCardsFragmentNotEnoughWordsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML attributes, and the caller
        // attaches getRoot() to its container itself.
        return bind(inflater.inflate(R.layout.flash_cards_fragment_not_enough_words, null, false));
    }

    public static FlashCardsFragmentNotEnoughWordsBinding bind(View view) {
        // Field names differ from the layout ids: btnClose is img_exit, tvDescription is txt_desc
        // and btnOpenPhrasalWords is btn_learn_new_words, so renaming an id in the XML means
        // changing its lookup here. The checks run in order, so the message names the first
        // missing id by its resource name.
        View btnClose = ViewBindings.findChildViewById(view, R.id.img_exit);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_exit)));
        }
        TextView tvDescription = ViewBindings.findChildViewById(view, R.id.txt_desc);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_desc)));
        }
        View btnOpenPhrasalWords = ViewBindings.findChildViewById(view, R.id.btn_learn_new_words);
        if (btnOpenPhrasalWords == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_learn_new_words)));
        }
        View btnDone = ViewBindings.findChildViewById(view, R.id.btn_done);
        if (btnDone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_done)));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new FlashCardsFragmentNotEnoughWordsBinding((LinearLayout) view, btnClose, tvDescription, btnOpenPhrasalWords, btnDone);
    }
}
