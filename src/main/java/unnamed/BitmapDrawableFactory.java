/*
 * Creates a rounded bitmap drawable by wrapping the given resources and bitmap in
 * RoundedBitmapDrawableImpl.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

public abstract class BitmapDrawableFactory {
   public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
      return new RoundedBitmapDrawableImpl(res, bitmap);
   }
}
