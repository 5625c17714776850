/*
 * Routes suppressed-exception handling to Throwable's own methods when the detected Android API
 * level is 19 or higher, or when no level is found, and to the superclass otherwise. SdkVersion
 * reads that level reflectively, once, at class initialisation.
 */
package unnamed;

import java.util.List;

public abstract class SuppressedExceptionHelper extends PlatformExceptionHelper {
   private final boolean isAtLeastSdk(int sdkVersion) {
      Integer sdkInt = SdkVersion.sdkInt;
      // Null means no usable level was found and is taken as full support. An sdkInt of 18 gives
      // false, while 19 or null gives true.
      return sdkInt == null || sdkInt >= sdkVersion;
   }

   @Override
   public void addSuppressed(Throwable cause, Throwable exception) {
      if (this.isAtLeastSdk(19)) {
         cause.addSuppressed(exception);
      } else {
         super.addSuppressed(cause, exception);
      }
   }

   @Override
   public List getSuppressed(Throwable exception) {
      if (this.isAtLeastSdk(19)) {
         Throwable[] suppressed = exception.getSuppressed();
         return ArrayHelpers.asList(suppressed);
      } else {
         return super.getSuppressed(exception);
      }
   }

   public static final class SdkVersion {
      public static final SuppressedExceptionHelper.SdkVersion INSTANCE = new SuppressedExceptionHelper.SdkVersion();
      // Null when not running on Android or when the reported level is not positive.
      public static final Integer sdkInt;

      static {
         Integer version;
         try {
            // Reads the level by reflection, so the class also loads where Android classes are
            // absent. Any failure leaves the level null.
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
               version = (Integer)value;
            } else {
               version = null;
            }
         } catch (Throwable e) {
            version = null;
         }

         sdkInt = version != null && version > 0 ? version : null;
      }
   }
}
