/*
 * Real-time config update listener whose update and error callbacks both have empty bodies.
 * Registering it therefore triggers no activation and no logging when an update arrives or fails.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public final class RemoteConfigListener implements ConfigUpdateListener {

    @Override
    public void onUpdate(ConfigUpdate configUpdate) {
    }

    @Override
    public void onError(FirebaseRemoteConfigException error) {
    }
}
