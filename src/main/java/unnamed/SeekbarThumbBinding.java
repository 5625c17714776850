/*
 * Binds the language reading module's seekbar thumb layout to typed fields: inflate creates the
 * view and hands it to bind, which finds the progress TextView and wraps both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.module.languagereadingmodule.R;

public final class SeekbarThumbBinding implements ViewBinding {
   public final FrameLayout root;
   public final TextView tvProgress;

   public SeekbarThumbBinding(FrameLayout root, TextView tvProgress) {
      this.root = root;
      this.tvProgress = tvProgress;
   }

   @Override
   public FrameLayout getRoot() {
      return this.root;
   }

   public static SeekbarThumbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached and added afterwards, so bind always receives the inflated
      // root rather than the parent; a null parent with attachToParent true throws at addView.
      View view = inflater.inflate(R.layout.language_reading_module_seekbar_thumb, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static SeekbarThumbBinding bind(View rootView) {
      int id = ViewIds4.tvProgress;
      TextView progressView;
      // A missing tvProgress child throws with its resource name.
      if ((progressView = (TextView) ViewBindings.findChildViewById(rootView, id)) != null) {
         // The root view must be a FrameLayout, otherwise the cast throws ClassCastException.
         return new SeekbarThumbBinding((FrameLayout) rootView, progressView);
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
   }
}
