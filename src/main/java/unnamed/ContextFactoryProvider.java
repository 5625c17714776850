/*
 * Creates Manager objects by delegating to the shared TtsProvider instance, passing the Settings2
 * held since construction, with separate entry points for a Context and an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public final class ContextFactoryProvider implements ContextFactory {
    public final Settings2 config;
    public final ArrayList items;

    @Override
    public Manager create(Context context) {
        return TtsProvider.companion.getInstance().createEngine(context, config);
    }

    public Manager createForActivity(Activity activity) {
        return TtsProvider.companion.getInstance().createEngineForActivity(activity, config);
    }

    public ContextFactoryProvider(Settings2 config) {
        super();
        config.getClass();
        this.config = config;
        // Holds eight WindowInsetsCompat type masks in this order, from status bars to display
        // cutout.
        this.items = IndexOverflowThrower.arrayListOf(new Integer[]{WindowInsetsCompat.Type.statusBars(), WindowInsetsCompat.Type.navigationBars(), WindowInsetsCompat.Type.captionBar(), WindowInsetsCompat.Type.ime(), WindowInsetsCompat.Type.systemGestures(), WindowInsetsCompat.Type.mandatorySystemGestures(), WindowInsetsCompat.Type.tappableElement(), WindowInsetsCompat.Type.displayCutout()});
    }

    // Default-argument constructor: bit 0 of the mask selects the shared settings instance
    public ContextFactoryProvider(Settings2 config, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 with a null config uses the shared instance and so passes the
        // primary constructor's getClass check; mask 0 passes config through unchanged.
        this((mask & 1) != 0 ? Settings2.companion.getInstance() : config);
    }
}
