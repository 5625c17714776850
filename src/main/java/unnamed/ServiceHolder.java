/*
 * Holds a Context and a cm5 built by pm5.a around createService, which gets a bj5 from w16.a.c
 * with that context. getService casts the cm5's value, and saveTimestamp passes a millisecond
 * timestamp to that service.
 */
package unnamed;

import android.content.Context;

public final class ServiceHolder {
   public final Context context;
   public final cm5 serviceDelegate;

   public ServiceHolder(Context context) {
      this.context = context;
      this.serviceDelegate = pm5.a(() -> createService(this));
   }

   public final bj5 getService() {
      return (bj5)this.serviceDelegate.getValue();
   }

   /**
    * A null timestamp returns null without touching the service; otherwise the service result is
    * returned when it equals CoroutineIntrinsics.g(), and rob.a in every other case.
    */
   public final Object saveTimestamp(Long timestampMillis, cx1 completion) {
      if (timestampMillis != null) {
         long value = timestampMillis.longValue();
         Object result = this.getService().a(value, completion);
         if (result == CoroutineIntrinsics.g()) {
            return result;
         }

         return rob.a;
      }

      return null;
   }

   public static bj5 createService(ServiceHolder holder) {
      return w16.a.c(holder.context);
   }
}
