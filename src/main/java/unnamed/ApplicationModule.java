/*
 * Supplies the Application from a context provider, cast and checked non-null before it is
 * returned.
 */
package unnamed;

import android.app.Application;

public abstract class ApplicationModule implements ModuleInterface {
    public static Application provideApplication(ApplicationContextProvider applicationContextProvider) {
        return (Application) Preconditions.checkNotNull(applicationContextProvider.getApplication());
    }
}
