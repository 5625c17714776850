/*
 * Factory that builds a new ContextService on each get() call, using whatever Context the wrapped
 * provider returns at that moment.
 */
package unnamed;

import android.content.Context;

public final class ContextServiceProvider implements ServiceFactory {
  public final ContextProvider contextProvider;

  public ContextServiceProvider(ContextProvider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceProvider create(ContextProvider contextProvider) {
    return new ContextServiceProvider(contextProvider);
  }

  public static ContextService createService(Context context) {
    return new ContextService(context);
  }

  @Override
  public ContextService get() {
    // The provider's result is cast, so any other type fails here with ClassCastException.
    return createService((Context) contextProvider.get());
  }
}
