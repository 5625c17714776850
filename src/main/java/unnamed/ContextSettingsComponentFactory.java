/*
 * Factory that builds a ContextSettingsComponent from two providers. get() reads a Context and a
 * settings object from the providers on every call, so each call returns a new component. The
 * static create and newInstance methods let callers build the factory or the component directly.
 */
package unnamed;

import android.content.Context;

public final class ContextSettingsComponentFactory implements Factory {
    public final Provider contextProvider;
    public final Provider settingsProvider;

    public ContextSettingsComponentFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public ContextSettingsComponent get() {
        // The context provider's value is cast to Context, so a provider that yields anything else
        // fails here with ClassCastException.
        return newInstance((Context) this.contextProvider.get(), this.settingsProvider.get());
    }

    public static ContextSettingsComponentFactory create(Provider provider, Provider provider2) {
        return new ContextSettingsComponentFactory(provider, provider2);
    }

    public static ContextSettingsComponent newInstance(Context context, Object settings) {
        // settings is typed Object but must be a Settings instance, or the cast throws.
        return new ContextSettingsComponent(context, (Settings) settings);
    }
}
