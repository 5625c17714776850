/*
 * Binds the card-count hint and its single button: inflate builds the layout from the flashcards
 * module's resources, and bind makes sure the button exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import lib.module.flashcards.R;

/** View binding of flash_cards_hightlight_card_count.xml (the card-count hint; its twin for the timer is HighlightTimeBinding). */
public final class CardCountBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialButton nextButton;

    public CardCountBinding(FrameLayout root, MaterialButton nextButton) {
        this.root = root;
        this.nextButton = nextButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static CardCountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params without attaching; addView attaches it
        // only when asked.
        View root = inflater.inflate(R.layout.flash_cards_hightlight_card_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardCountBinding bind(View view) {
        // The btn_tip view is exposed as nextButton; if it is absent, the exception names its
        // resource.
        MaterialButton nextButton = ViewBindings.findChildViewById(view, R.id.btn_tip);
        if (nextButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_tip)));
        }
        // The root must be a FrameLayout, or this cast throws.
        return new CardCountBinding((FrameLayout) view, nextButton);
    }
}
