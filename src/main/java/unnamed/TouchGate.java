/*
 * Holds one shared TouchGate, built in the static initializer, offering shouldHandle for a
 * container view, an lw2 event and a cl1 source.
 */
package unnamed;

import android.view.View;

public final class TouchGate {
   public static final TouchGate INSTANCE;

   static {
      INSTANCE = new TouchGate();
   }

   public final boolean shouldHandle(View container, lw2 event, cl1 interactionSource) {
      throw null;
   }
}
