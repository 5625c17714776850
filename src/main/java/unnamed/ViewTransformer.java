/*
 * Converts a View into an im8. The Companion's shared factory sends toModel to create, which calls
 * ygc.d with the view, two nulls, 3 and null.
 */
package unnamed;

import android.view.View;

import static unnamed.ViewTransformer.Companion.INSTANCE;

public interface ViewTransformer {
   final Companion Companion = INSTANCE;

   im8 toModel(View view);

   public static final class Companion {
      public static final Companion INSTANCE = new Companion();
      public static final ViewTransformer factory = view -> create(view);

      public static im8 create(View view) {
         return ygc.d(view, null, null, 3, null);
      }

      public final ViewTransformer getFactory() {
         return factory;
      }
   }
}
