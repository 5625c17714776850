package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

/** Registers an event listener with {@link AppMeasurementSdk} and holds the given callback. */
public final class AnalyticsListenerRegistry {
    // The SDK the event listener is registered with.
    public final AppMeasurementSdk measurementSdk;

    public final Set listeners;

    // Listener registered with the SDK.
    public final FilteredEventForwarder eventListener;

    public final AnalyticsApi.AnalyticsEventListener callback;

    public AnalyticsListenerRegistry(
            AppMeasurementSdk measurementSdk, AnalyticsApi.AnalyticsEventListener callback) {
        this.callback = callback;
        this.measurementSdk = measurementSdk;
        // The forwarder is given this registry.
        this.eventListener = new FilteredEventForwarder(this);
        // Registration happens on construction, so each new registry adds another listener to the
        // SDK.
        this.measurementSdk.registerOnMeasurementEventListener(eventListener);
        this.listeners = new HashSet();
    }

    /** Returns the callback passed into this registry. */
    public final AnalyticsApi.AnalyticsEventListener getCallback() {
        return callback;
    }
}
