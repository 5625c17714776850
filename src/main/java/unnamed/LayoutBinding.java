/*
 * Binding for a view whose root is a LinearLayout; bind casts the view and uses that one layout as
 * both root and contentLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutBinding implements v2c {
   public final LinearLayout root;
   public final LinearLayout contentLayout;

   public LayoutBinding(LinearLayout root, LinearLayout contentLayout) {
      this.root = root;
      this.contentLayout = contentLayout;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static LayoutBinding bind(View view) {
      // A null view goes to KotlinIntrinsics.a with the name rootView; null is returned only if
      // that call returns.
      if (view == null) {
         KotlinIntrinsics.a("rootView");
         return null;
      } else {
         LinearLayout layout = (LinearLayout)view;
         return new LayoutBinding(layout, layout);
      }
   }
}
