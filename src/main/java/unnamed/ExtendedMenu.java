/*
 * Marker interface: a platform Menu that declares no extra members.
 */
package unnamed;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
