/*
 * Shares one WindowLayoutTracker per Context among many listeners and registers that tracker with
 * the window layout component as a Consumer. Two maps are kept in step: context to tracker, and
 * listener back to its context so removal needs only the listener. All map changes happen under
 * one lock, and the component sees a tracker registered exactly when its context has an entry in
 * contextToListeners.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public class WindowLayoutAdapter extends WindowLayoutBase {
   public final ReentrantLock lock;
   public final Map<Context, WindowLayoutTracker> contextToListeners;
   public final Map<WindowLayoutListener, Context> listenerToContext;

   public WindowLayoutAdapter(WindowLayoutComponent component, ComponentProvider components) {
      super(component, components);
      this.lock = new ReentrantLock();
      this.contextToListeners = new LinkedHashMap();
      this.listenerToContext = new LinkedHashMap();
   }

   @Override
   public void addListener(Context context, Executor executor, WindowLayoutListener listener) {
      Lock lock = this.lock;
      lock.lock();

      try {
         WindowLayoutTracker tracker = this.contextToListeners.get(context);
         if (tracker != null) {
            tracker.addListener(listener);
            this.listenerToContext.put(listener, context);
         } else {
            tracker = new WindowLayoutTracker(context);
            this.contextToListeners.put(context, tracker);
            this.listenerToContext.put(listener, context);
            tracker.addListener(listener);
            this.getComponent().addWindowLayoutInfoListener(context, (Consumer)tracker);
         }

         Unit unit = Unit.INSTANCE;
      } finally {
         lock.unlock();
      }

   }

   @Override
   public void removeListener(WindowLayoutListener listener) {
      Lock lock = this.lock;
      lock.lock();

      try {
         Context context = this.listenerToContext.get(listener);
         if (context == null) {
            return;
         }

         WindowLayoutTracker tracker = this.contextToListeners.get(context);
         if (tracker == null) {
            return;
         }

         tracker.removeListener(listener);
         this.listenerToContext.remove(listener);
         if (tracker.hasNoListeners()) {
            this.contextToListeners.remove(context);
            this.getComponent().removeWindowLayoutInfoListener((Consumer)tracker);
         }

         Unit unit = Unit.INSTANCE;
      } finally {
         lock.unlock();
      }

   }
}
