/*
 * Forwards only events whose name the registry lists, sending the registry's callback a bundle
 * that holds just the mapped name under "events", with dispatch code 2.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.common.collect.m;

import java.util.Objects;

public final class FilteredEventForwarder implements AppMeasurementSdk.OnEventListener {
   public final AnalyticsListenerRegistry registry;

   public FilteredEventForwarder(AnalyticsListenerRegistry registry) {
      Objects.requireNonNull(registry);
      this.registry = registry;
   }

   @Override
   public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
      AnalyticsListenerRegistry registry = this.registry;
      // Unlisted names return early; params and timestamp are never forwarded, even for listed
      // names.
      if (!registry.listeners.contains(name)) {
         return;
      } else {
         Bundle eventBundle = new Bundle();
         m eventNames = EventNames.NAMES;
         // fall back to the raw name when no mapped name exists
         String mappedName;
         // The name matched against listeners may differ from the string finally sent.
         if ((mappedName = zzjm.zza(name)) == null) {
            mappedName = name;
         }

         eventBundle.putString("events", mappedName);
         registry.getCallback().dispatch(2, eventBundle);
      }
   }
}
