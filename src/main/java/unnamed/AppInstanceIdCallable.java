/*
 * Wraps a FirebaseAnalytics instance so that a call on it can be handed to anything that takes a
 * Callable, such as an executor.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
   public final FirebaseAnalytics analytics;

   public AppInstanceIdCallable(FirebaseAnalytics analytics) {
      Objects.requireNonNull(analytics);
      this.analytics = analytics;
   }

   @Override
   public final Object call() {
      return this.analytics.e().zzG();
   }
}
