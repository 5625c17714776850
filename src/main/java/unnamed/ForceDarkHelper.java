/*
 * Turns off the platform's automatic force-dark for a given view through one shared instance.
 */
package unnamed;

import android.view.View;

public final class ForceDarkHelper {
   public static final ForceDarkHelper INSTANCE = new ForceDarkHelper();

   public final void disableForceDark(View view) {
      view.setForceDarkAllowed(false);
   }
}
