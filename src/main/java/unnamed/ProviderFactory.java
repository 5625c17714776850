/*
 * Builds an ab1.a from the j91 that scope.a returns for j91.class.
 */
package unnamed;

public final class ProviderFactory implements Factory {
   public ProviderFactory() {
   }

   @Override
   public final Object create(Scope scope) {
      return new ab1.a((j91)scope.a(j91.class));
   }
}
