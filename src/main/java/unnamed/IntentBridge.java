/*
 * Static entry point that hands an Android Intent to IntentParser.
 */
package unnamed;

import android.content.Intent;

public abstract class IntentBridge {
    public static final ParsedIntent parseIntent(Intent intent) {
        return IntentParser.parse(intent);
    }
}
