/*
 * Extends ia1 with access to an Android ClipboardManager.
 */
package unnamed;

import android.content.ClipboardManager;

public interface ClipboardHost extends ia1 {
   ClipboardManager getClipboardManager();
}
