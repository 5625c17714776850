/*
 * Static accessors that return the start and end margins of a MarginLayoutParams by passing
 * straight through to the platform getters.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class MarginUtils {

    public static int getStartMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static int getEndMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }
}
