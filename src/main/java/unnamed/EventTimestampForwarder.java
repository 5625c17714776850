/*
 * Forwards each analytics event that has a non-null origin and an allowed name to the bridge's
 * callback, repackaged with its name, timestamp and parameters.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Objects;

public final class EventTimestampForwarder implements AppMeasurementSdk.OnEventListener {
   public final MeasurementBridge bridge;

   public EventTimestampForwarder(MeasurementBridge bridge) {
      Objects.requireNonNull(bridge);
      this.bridge = bridge;
   }

   @Override
   public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
      // Events with a null origin are dropped even if their name is allowed.
      if (origin != null && EventNames.isAllowed(name)) {
         Bundle eventBundle = new Bundle();
         eventBundle.putString("name", name);
         eventBundle.putLong("timestampInMillis", timestampMillis);
         eventBundle.putBundle("params", params);
         // This listener always dispatches with code 3.
         this.bridge.getCallback().dispatch(3, eventBundle);
      }

   }
}
