/*
 * Returns a fresh DefaultComponent, typed as Component, on each call.
 */
package unnamed;

public abstract class DefaultComponentFactory {
   public static final Component createDefault() {
      return new DefaultComponent();
   }
}
