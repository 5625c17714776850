/*
 * Resolves the locale for composable code from the Configuration held in the local configuration
 * composition local, taking the first entry of that configuration's locale list.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.compose.runtime.Composer;

import java.util.Locale;

public abstract class CalendarLocale {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Locale getDefaultLocale(Composer composer, int i) {
            if (androidx.compose.runtime.a.j()) {
                androidx.compose.runtime.a.m(317587697, i, -1, "androidx.compose.material3.Locale24.Companion.defaultLocale (CalendarLocale.android.kt:43)");
            }
            LocaleList locales = ((Configuration) composer.n(AndroidCompositionLocals.getLocalConfiguration())).getLocales();
            // Index 0 is the highest-priority locale in the LocaleList; LocaleList.get returns
            // null for an index past the end, so an empty list gives null.
            Locale locale = locales.get(0);
            if (androidx.compose.runtime.a.j()) {
                androidx.compose.runtime.a.l();
            }
            return locale;
        }
    }
}
