/*
 * Calls xh9.a() when invoked and returns null as its value.
 */
package unnamed;

public final class ResetAction implements ValueProvider {
   public ResetAction() {
   }

   @Override
   public final Object invoke() {
      xh9.a();
      return null;
   }
}
