package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigs {
    /**
     * Builds a [ViewConfig] from the platform [ViewConfiguration] of the holder's view context.
     */
    public static final ViewConfig viewConfiguration(ViewOwner holder) {
        // Builds a new wrapper on every call from the context of the holder's view.
        return new ViewConfigImpl(ViewConfiguration.get(ViewOwners.viewOf(holder).getContext()));
    }
}
