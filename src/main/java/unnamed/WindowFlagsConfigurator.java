/*
 * Configures a window by passing its attributes and the value 1 to WindowAttributesHelper.a.
 */
package unnamed;

import android.view.Window;

public class WindowFlagsConfigurator extends WindowConfigurator {
    @Override
    public void configureWindow(Window window) {
        WindowAttributesHelper.a(window.getAttributes(), 1);
    }
}
