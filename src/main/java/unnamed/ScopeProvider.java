package unnamed;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Supplies the LanguageManager (Settings2) where Hilt cannot inject it, e.g.
 * MainActivity.attachBaseContext.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ScopeProvider {
    Settings2 settings();
}
