/*
 * Merges a dead key with the key that follows it into one composed character, holding the dead key
 * between calls in pendingDeadKey.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public final class DeadKeyHandler {
    public Integer pendingDeadKey;
    public final Integer combineDeadKey(KeyEvent event) {
        int dataOrDeadKey = event.getUnicodeChar();
        // The high bit marks a dead (combining) key; remember it for the next key.
        if ((dataOrDeadKey & 0x80000000) != 0) {
            // Clearing the marker bit leaves the accent's own character value to combine later.
            this.pendingDeadKey = dataOrDeadKey & 0x7FFFFFFF;
            return null;
        }
        else {
            Integer pendingDeadKey = this.pendingDeadKey;
            if (pendingDeadKey != null) {
                // Cleared before combining, so an accent applies only to the very next key.
                this.pendingDeadKey = null;
                Integer combinedChar = KeyCharacterMap.getDeadChar(pendingDeadKey, dataOrDeadKey);
                // getDeadChar returns 0 when the pair has no composed form; then the plain
                // character is returned and the accent is dropped.
                if (combinedChar == 0) {
                    combinedChar = null;
                }
                return combinedChar != null ? combinedChar : dataOrDeadKey;
            } else {
                return dataOrDeadKey;
            }
        }
    }
}
