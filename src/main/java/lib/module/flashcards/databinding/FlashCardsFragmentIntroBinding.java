/*
 * Binds the intro screen: a start button, an exit button, a best-result summary, a ViewSwitcher
 * and a progress indicator, all of them required under a LinearLayout root.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import lib.module.flashcards.R;

/** View binding of flash_cards_fragment_intro.xml. */
public final class FlashCardsFragmentIntroBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * The MaterialButton type is taken from btn_start; a view of another class under that id
     * throws ClassCastException in bind.
     */
    public final MaterialButton startButton;
    public final View exitButton;
    public final View summaryContainer;
    public final TextView summaryText;
    /**
     * A ViewSwitcher shows one of its two children at a time.
     */
    public final ViewSwitcher viewSwitcher;
    public final ProgressBar progressIndicator;

    public FlashCardsFragmentIntroBinding(LinearLayout root, MaterialButton startButton, View exitButton, View summaryContainer, TextView summaryText, ViewSwitcher viewSwitcher, ProgressBar progressIndicator) {
        this.root = root;
        this.startButton = startButton;
        this.exitButton = exitButton;
        this.summaryContainer = summaryContainer;
        this.summaryText = summaryText;
        this.viewSwitcher = viewSwitcher;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FlashCardsFragmentIntroBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root has no layout params until its caller attaches it.
        return bind(inflater.inflate(R.layout.flash_cards_fragment_intro, null, false));
    }

    public static FlashCardsFragmentIntroBinding bind(View view) {
        // Field names differ from the ids: btn_start fills startButton, img_exit exitButton,
        // layout_best summaryContainer, txt_best summaryText, switcher_start viewSwitcher and
        // progress_start progressIndicator.
        MaterialButton startButton = ViewBindings.findChildViewById(view, R.id.btn_start);
        if (startButton == null) {
            // A missing view throws NullPointerException with the id's resource name, and only the
            // first missing id in this order is reported.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_start)));
        }
        View exitButton = ViewBindings.findChildViewById(view, R.id.img_exit);
        if (exitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_exit)));
        }
        // summaryContainer is typed as a plain View, so any view class may hold layout_best.
        View summaryContainer = ViewBindings.findChildViewById(view, R.id.layout_best);
        if (summaryContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_best)));
        }
        TextView summaryText = ViewBindings.findChildViewById(view, R.id.txt_best);
        if (summaryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_best)));
        }
        ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(view, R.id.switcher_start);
        if (viewSwitcher == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.switcher_start)));
        }
        ProgressBar progressIndicator = ViewBindings.findChildViewById(view, R.id.progress_start);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_start)));
        }
        // The root is cast to LinearLayout, which throws ClassCastException for any other root
        // type.
        return new FlashCardsFragmentIntroBinding((LinearLayout) view, startButton, exitButton, summaryContainer, summaryText, viewSwitcher, progressIndicator);
    }
}
