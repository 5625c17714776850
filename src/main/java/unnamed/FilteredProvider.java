/*
 * Wraps another in4: create and createDefault each call the matching delegate method, then hand
 * that result and the same filters list to a new xj3.
 */
package unnamed;

import java.util.List;

public final class FilteredProvider implements in4 {
   public final in4 delegate;
   public final List filters;

   public FilteredProvider(in4 delegate, List filters) {
      this.delegate = delegate;
      this.filters = filters;
   }

   @Override
   public op7.c create(fn4 request, cn4 options) {
      return new xj3(this.delegate.create(request, options), this.filters);
   }

   @Override
   public op7.c createDefault() {
      return new xj3(this.delegate.createDefault(), this.filters);
   }
}
