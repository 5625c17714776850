/*
 * Binds the views of flash_cards_fragment_summary to typed fields. inflate creates the tree
 * detached from any parent and passes it to bind. bind fetches eighteen required descendants by id
 * one after another, throws on the first one absent, and hands them with the root to the
 * constructor. Nothing is shown, hidden or filled here: the fields are only references that the
 * owner of the binding sets up. SummaryBindingInflater wraps inflate as a one-argument function
 * for code that builds bindings generically.
 */
package lib.module.flashcards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import lib.module.flashcards.R;

/** View binding of flash_cards_fragment_summary.xml. */
public final class FlashCardsFragmentSummaryBinding implements ViewBinding {
    public final ScrollView root;
    public final View closeButton;
    /**
     * timeUpImage and successImage are separate views, bound from img_time_up and img_congrats.
     * The binding holds both and leaves their visibility to the caller.
     */
    public final ImageView timeUpImage;
    public final ImageView successImage;
    public final TextView newBestLabel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView firstStatValue;
    public final TextView firstStatLabel;
    /**
     * Typed as a plain View, like closeButton, noteCard and exitButton, so any view type in the
     * layout passes under these ids.
     */
    public final View secondStatCard;
    public final TextView secondStatValue;
    public final TextView secondStatLabel;
    public final TextView thirdStatValue;
    public final TextView thirdStatLabel;
    public final View noteCard;
    public final TextView noteText;
    public final TextView noteValueText;
    /**
     * Must be a MaterialButton in the layout, found under the id btn_try_again.
     */
    public final MaterialButton actionButton;
    public final View exitButton;

    /**
     * Takes the views in the same order bind finds them and checks nothing. A caller that builds
     * the binding by hand must pass non-null views itself.
     */
    public FlashCardsFragmentSummaryBinding(ScrollView root, View closeButton, ImageView timeUpImage, ImageView successImage, TextView newBestLabel, TextView titleText, TextView subtitleText, TextView firstStatValue, TextView firstStatLabel, View secondStatCard, TextView secondStatValue, TextView secondStatLabel, TextView thirdStatValue, TextView thirdStatLabel, View noteCard, TextView noteText, TextView noteValueText, MaterialButton actionButton, View exitButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.timeUpImage = timeUpImage;
        this.successImage = successImage;
        this.newBestLabel = newBestLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstStatValue = firstStatValue;
        this.firstStatLabel = firstStatLabel;
        this.secondStatCard = secondStatCard;
        this.secondStatValue = secondStatValue;
        this.secondStatLabel = secondStatLabel;
        this.thirdStatValue = thirdStatValue;
        this.thirdStatLabel = thirdStatLabel;
        this.noteCard = noteCard;
        this.noteText = noteText;
        this.noteValueText = noteValueText;
        this.actionButton = actionButton;
        this.exitButton = exitButton;
    }

    @Override
    public ScrollView getRoot() {
        // Returns the ScrollView root, the view a container attaches after inflate.
        return root;
    }

    public static FlashCardsFragmentSummaryBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root's XML layout params are not
        // applied until a container adds it.
        return bind(inflater.inflate(R.layout.flash_cards_fragment_summary, null, false));
    }

    public static FlashCardsFragmentSummaryBinding bind(View view) {
        // img_exit and txt_desc are also the ids used by FlashCardsFragmentNotEnoughWordsBinding.
        // This works because each bind searches only the tree it is given.
        View closeButton = ViewBindings.findChildViewById(view, R.id.img_exit);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_exit)));
        }
        // The generic lookup is cast to the local's type at assignment. A view under this id that
        // is not an ImageView throws ClassCastException rather than the NullPointerException
        // below.
        ImageView timeUpImage = ViewBindings.findChildViewById(view, R.id.img_time_up);
        if (timeUpImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_time_up)));
        }
        ImageView successImage = ViewBindings.findChildViewById(view, R.id.img_congrats);
        if (successImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img_congrats)));
        }
        TextView newBestLabel = ViewBindings.findChildViewById(view, R.id.txt_badge);
        if (newBestLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_badge)));
        }
        TextView titleText = ViewBindings.findChildViewById(view, R.id.txt_title);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_title)));
        }
        TextView subtitleText = ViewBindings.findChildViewById(view, R.id.txt_desc);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_desc)));
        }
        // Each of the three stats is a value-and-label pair of TextViews. Only the second stat
        // also has a card view bound, from card_stat2.
        TextView firstStatValue = ViewBindings.findChildViewById(view, R.id.txt_stat1_value);
        if (firstStatValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat1_value)));
        }
        TextView firstStatLabel = ViewBindings.findChildViewById(view, R.id.txt_stat1_label);
        if (firstStatLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat1_label)));
        }
        View secondStatCard = ViewBindings.findChildViewById(view, R.id.card_stat2);
        if (secondStatCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.card_stat2)));
        }
        TextView secondStatValue = ViewBindings.findChildViewById(view, R.id.txt_stat2_value);
        if (secondStatValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat2_value)));
        }
        TextView secondStatLabel = ViewBindings.findChildViewById(view, R.id.txt_stat2_label);
        if (secondStatLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat2_label)));
        }
        TextView thirdStatValue = ViewBindings.findChildViewById(view, R.id.txt_stat3_value);
        if (thirdStatValue == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat3_value)));
        }
        TextView thirdStatLabel = ViewBindings.findChildViewById(view, R.id.txt_stat3_label);
        if (thirdStatLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_stat3_label)));
        }
        // Bound as a plain View from layout_note, next to the two note texts from txt_note and
        // txt_note_value.
        View noteCard = ViewBindings.findChildViewById(view, R.id.layout_note);
        if (noteCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_note)));
        }
        TextView noteText = ViewBindings.findChildViewById(view, R.id.txt_note);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_note)));
        }
        TextView noteValueText = ViewBindings.findChildViewById(view, R.id.txt_note_value);
        if (noteValueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_note_value)));
        }
        // Every id in this binding is required, with no optional view, so removing any of them
        // from the XML makes bind throw when the layout is inflated.
        MaterialButton actionButton = ViewBindings.findChildViewById(view, R.id.btn_try_again);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_try_again)));
        }
        View exitButton = ViewBindings.findChildViewById(view, R.id.btn_exit);
        if (exitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_exit)));
        }
        // The root cast requires a ScrollView. The arguments must follow the constructor's
        // nineteen parameters exactly, because many neighbours share the TextView type and a swap
        // would still compile.
        return new FlashCardsFragmentSummaryBinding((ScrollView) view, closeButton, timeUpImage, successImage, newBestLabel, titleText, subtitleText, firstStatValue, firstStatLabel, secondStatCard, secondStatValue, secondStatLabel, thirdStatValue, thirdStatLabel, noteCard, noteText, noteValueText, actionButton, exitButton);
    }
}
