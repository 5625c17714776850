/*
 * Binds the matching game screen: its FrameLayout root, which also serves as the container, plus
 * the background, timer, progress, counters, feedback text, buttons and the MatchGameView, all of
 * them required.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.module.flashcards.R;
import lib.module.flashcards.presentation.custom.StepProgressView;
import lib.module.flashcards.presentation.custom.matchgameview.MatchGameView;

/** View binding of flash_cards_fragment_game.xml. */
public final class FlashCardsFragmentGameBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Same object as root, typed as a plain View.
     */
    public final View container;
    public final ImageView background;
    /**
     * Taken from img_back; the field name and the id name differ.
     */
    public final View gameSelectButton;
    public final TextView timerText;
    /**
     * Taken from btn_all_words.
     */
    public final View selectionButton;
    public final StepProgressView progressView;
    public final TextView cardCountText;
    public final TextView comboText;
    public final MatchGameView matchGameView;
    public final TextView feedbackText;

    /**
     * The constructor takes views that were already found; bind is the path that checks they
     * exist.
     */
    public FlashCardsFragmentGameBinding(FrameLayout root, View container, ImageView background, View gameSelectButton, TextView timerText, View selectionButton, StepProgressView progressView, TextView cardCountText, TextView comboText, MatchGameView matchGameView, TextView feedbackText) {
        this.root = root;
        this.container = container;
        this.background = background;
        this.gameSelectButton = gameSelectButton;
        this.timerText = timerText;
        this.selectionButton = selectionButton;
        this.progressView = progressView;
        this.cardCountText = cardCountText;
        this.comboText = comboText;
        this.matchGameView = matchGameView;
        this.feedbackText = feedbackText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FlashCardsFragmentGameBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and the caller
        // supplies layout params when it adds the root.
        return bind(inflater.inflate(R.layout.flash_cards_fragment_game, null, false));
    }

    public static FlashCardsFragmentGameBinding bind(View view) {
        // The root itself is the container.
        View container = view;
        // Lookups search the root's descendants only, never the root itself.
        ImageView background = ViewBindings.findChildViewById(view, R.id.img_background);
        if (background == null) {
            // Each absent view throws NullPointerException naming its resource id; the checks run
            // top to bottom, so the first absent id is the one reported.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_background)));
        }
        View gameSelectButton = ViewBindings.findChildViewById(view, R.id.img_back);
        if (gameSelectButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_back)));
        }
        // txt_time fills timerText, txt_card_count fills cardCountText, txt_combo fills comboText
        // and txt_feedback fills feedbackText.
        TextView timerText = ViewBindings.findChildViewById(view, R.id.txt_time);
        if (timerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_time)));
        }
        View selectionButton = ViewBindings.findChildViewById(view, R.id.btn_all_words);
        if (selectionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_all_words)));
        }
        // StepProgressView and MatchGameView are the module's own view classes; the view under
        // each id must be of that class, or the assignment throws ClassCastException.
        StepProgressView progressView = ViewBindings.findChildViewById(view, R.id.step_progress);
        if (progressView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.step_progress)));
        }
        TextView cardCountText = ViewBindings.findChildViewById(view, R.id.txt_card_count);
        if (cardCountText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_card_count)));
        }
        TextView comboText = ViewBindings.findChildViewById(view, R.id.txt_combo);
        if (comboText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_combo)));
        }
        MatchGameView matchGameView = ViewBindings.findChildViewById(view, R.id.match_game_view);
        if (matchGameView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.match_game_view)));
        }
        TextView feedbackText = ViewBindings.findChildViewById(view, R.id.txt_feedback);
        if (feedbackText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_feedback)));
        }
        // The root must be a FrameLayout; it is passed twice, once as root and once as container.
        return new FlashCardsFragmentGameBinding((FrameLayout) view, container, background, gameSelectButton, timerText, selectionButton, progressView, cardCountText, comboText, matchGameView, feedbackText);
    }
}
