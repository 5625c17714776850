/*
 * Decides whether a cached token entry must be refreshed, using seconds from an injected Clock and
 * a one-hour safety margin, and also offers static checks on identifier strings. One lazily
 * created shared instance is returned through getInstance and getDefault.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ExpiryChecker {
    public static final long TTL_SECONDS = 3600L;
    /**
     * Matches only a string that is an A followed by exactly 38 word characters or hyphens, 39
     * characters in all, anchored at both ends.
     */
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static ExpiryChecker instance;
    public final Clock clock;

    public ExpiryChecker(Clock clock) {
        this.clock = clock;
    }

    public static ExpiryChecker getInstance(Clock clock) {
        // The clock argument is used only by the first call; later calls return the existing
        // instance and ignore it.
        if (instance == null) {
            instance = new ExpiryChecker(clock);
        }
        return instance;
    }

    public static ExpiryChecker getDefault() {
        return getInstance(Platform.defaultClock());
    }

    public static boolean isValidId(String id) {
        return ID_PATTERN.matcher(id).matches();
    }

    public static boolean containsSeparator(String id) {
        return id.contains(":");
    }

    public long getNowSeconds() {
        return getNowMillis() / 1000L;
    }

    public long getNowMillis() {
        return this.clock.currentTimeMillis();
    }

    public long randomJitter() {
        // The random double lies in [0, 1), so the cast yields 0 to 999.
        return (long) (Math.random() * 1000.0d);
    }

    // An entry without a token, or one that runs out within the next TTL_SECONDS, counts as expired.
    public boolean isExpired(CacheEntry response) {
        if (TextUtils.isEmpty(response.getToken())) {
            return true;
        }
        // E.g. created at 1000 with lifetime 3600 and now 500 gives 4600 < 4100, which is false,
        // so the entry is not expired. At now 1001 the check reads 4600 < 4601, which is true, so
        // it is expired.
        return response.getCreatedAtSeconds() + response.getLifetimeSeconds() < getNowSeconds() + TTL_SECONDS;
    }
}
