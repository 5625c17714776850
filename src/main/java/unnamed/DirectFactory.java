/*
 * Builds a ServiceWrapper around the Service obtained from the scope.
 */
package unnamed;

public final class DirectFactory implements Factory {
   @Override
   public final Object create(Scope scope) {
      return new ServiceWrapper((Service)scope.get(Service.class));
   }
}
