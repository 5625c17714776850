/*
 * Binds a FrameLayout seekbar thumb that must hold one progress TextView, found by
 * ViewIds5.tvProgress.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class VideoSeekbarThumbBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final TextView progressText;

   public VideoSeekbarThumbBinding(FrameLayout rootView, TextView progressText) {
      this.rootView = rootView;
      this.progressText = progressText;
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }

   /**
    * Casting rootView to FrameLayout fails if the root is another view type; the null return is
    * reached only if the fail call returns.
    */
   public static VideoSeekbarThumbBinding bind(View rootView) {
      int id = ViewIds5.tvProgress;
      TextView view = (TextView)ViewFinder.find(rootView, id);
      if(view != null) {
         return new VideoSeekbarThumbBinding((FrameLayout)rootView, view);
      } else {
         String resourceName = rootView.getResources().getResourceName(id);
         KotlinIntrinsics.fail("Missing required view with ID: ".concat(resourceName));
         return null;
      }
   }

   public static VideoSeekbarThumbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with parent but without attaching lets the parent shape the layout params; a
      // true flag with a null parent fails at addView.
      View view = inflater.inflate(LayoutIds.video_book_module_seekbar_thumb, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
