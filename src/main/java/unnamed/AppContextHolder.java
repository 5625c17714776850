/*
 * Static singleton holding one Context; setContext stores the given context's application context
 * rather than the object itself, and null clears it.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static AppContextHolder instance = new AppContextHolder();
    public Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = null;
        }
    }
}
