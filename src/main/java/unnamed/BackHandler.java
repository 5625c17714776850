/*
 * Hooks a back handler into the platform back-dispatch system. The constructor builds one callback
 * for the object's lifetime, and setEnabled registers or unregisters that same callback with the
 * dispatcher at the stored priority. Platform events flow through the callback into the inherited
 * handleBack methods; start and progress events are first converted by BackEventMapper.toCompat.
 */
package unnamed;

import android.os.Build;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BackHandler extends BackCallbackBase {
   public final OnBackInvokedDispatcher dispatcher;
   public final int priority;
   public final OnBackInvokedCallback callback;
   public boolean registered;

   public BackHandler(OnBackInvokedDispatcher dispatcher, int priority) {
      super();
      this.dispatcher = dispatcher;
      this.priority = priority;
      // API 33 gets a plain invoke callback; later versions get the animation callback.
      this.callback = Build.VERSION.SDK_INT == 33 ? () -> invokeOnBackInvoked(this) : this.createCallback();
   }

   public BackHandler(OnBackInvokedDispatcher dispatcher, int priority, DefaultConstructorMarker constructorMarker) {
      this(dispatcher, priority);
   }

   /**
    * Static bridge used by the API 33 lambda so it calls the same handleBackInvoked path as the
    * animation callback.
    */
   public static void invokeOnBackInvoked(BackHandler handler) {
      handler.handleBackInvoked();
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.updateRegistration(enabled);
   }

   /**
    * Wraps an animation callback that forwards all four back events, converting each platform
    * BackEvent before passing it on.
    */
   public final OnBackInvokedCallback createCallback() {
      return BackCallbacks.asInvokedCallback(new OnBackAnimationCallback() {
         public void onBackInvoked() {
            BackHandler.this.handleBackInvoked();
         }
         public void onBackCancelled() {
            BackHandler.this.handleBackCancelled();
         }
         public void onBackStarted(BackEvent backEvent) {
            BackHandler.this.handleBackStarted(BackEventMapper.toCompat(backEvent));
         }
         public void onBackProgressed(BackEvent backEvent) {
            BackHandler.this.handleBackProgressed(BackEventMapper.toCompat(backEvent));
         }
      });

   }

   /**
    * The registered flag makes repeated calls with the same value do nothing, so the dispatcher
    * never sees a double register or an unregister of an absent callback; the final callback field
    * keeps the unregistered instance identical to the registered one.
    */
   public final void updateRegistration(boolean enabled) {
      if (enabled && !this.registered) {
         this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
         this.registered = true;
      } else if (!enabled && this.registered) {
         this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
         this.registered = false;
      }

   }
}
