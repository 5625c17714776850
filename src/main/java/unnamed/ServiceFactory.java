/*
 * Builds an la3 from what scope.g returns for fq6.class.
 */
package unnamed;

public final class ServiceFactory implements Factory {
   public ServiceFactory() {
   }

   @Override
   public final Object create(Scope scope) {
      return new la3(scope.g(fq6.class));
   }
}
