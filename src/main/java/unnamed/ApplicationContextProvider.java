/*
 * Holds a Context and resolves the Application from it through Hilt's Contexts.getApplication;
 * getContext returns the stored context unchanged.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationContextProvider {
    public final Context context;

    public ApplicationContextProvider(Context context) {
        this.context = context;
    }

    public Application getApplication() {
        return Contexts.getApplication(context);
    }

    public Context getContext() {
        return context;
    }
}
