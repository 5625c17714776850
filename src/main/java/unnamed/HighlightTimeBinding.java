/*
 * View binding for the flash_cards_hightlight_time layout, a FrameLayout root holding the btn_tip
 * button. inflate builds the layout and passes its root to bind, which finds the button and wraps
 * both views.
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

public final class HighlightTimeBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  public final FrameLayout root;

  public final MaterialButton btnTip;

  public HighlightTimeBinding(final FrameLayout root,
      final MaterialButton btnTip) {
    this.root = root;
    this.btnTip = btnTip;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static HighlightTimeBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; with attachToParent
    // true, a null parent fails at addView.
    final View root = inflater.inflate(R.layout.flash_cards_hightlight_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HighlightTimeBinding bind(final View rootView) {
    final int id;
    missingId: {
      id = ViewIds3.btn_tip;
      final MaterialButton btnTip = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      // A missing button leaves the labelled block, and the exception names the missing id's
      // resource.
      if (btnTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new HighlightTimeBinding((FrameLayout) rootView, btnTip);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
