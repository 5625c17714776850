/*
 * Reads an Android string resource for a resource id, using the Resources object taken from the
 * composition local through the composer. While tracing is active, the lookup is wrapped in trace
 * start and end events.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ContextMenuStrings {
    public static final String getString(int resId, Composer composer, int changed) {
        String string;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2083411200, changed, -1, "androidx.compose.foundation.text.getString (ContextMenuStrings.android.kt:55)");
        }

        string = ((Resources) composer.consume(AndroidLocals.localResources())).getString(resId);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return string;
    }
}
