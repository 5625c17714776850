package unnamed;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.WeakHashMap;

public abstract class IntegerFormats {

    public static final WeakHashMap formatCache = new WeakHashMap();

    /**
     * Returns an integer {@link NumberFormat} for the given parameters, cached per parameter combination.
     */
    public static final NumberFormat getFormat(int minimumIntegerDigits,
                                               int maximumIntegerDigits, boolean groupingUsed, Locale locale)
    {
        String key = minimumIntegerDigits + "." + maximumIntegerDigits + "." + groupingUsed + "." + locale.toLanguageTag();
        NumberFormat format = (NumberFormat) formatCache.get(key);
        if (format == null) {
            format = NumberFormat.getIntegerInstance(locale);
            format.setGroupingUsed(groupingUsed);
            format.setMinimumIntegerDigits(minimumIntegerDigits);
            format.setMaximumIntegerDigits(maximumIntegerDigits);
            formatCache.put(key, format);
        }
        return format;
    }

    /**
     * Formats an integer; a null locale means the default locale.
     */
    public static final String formatInteger(int value, int minimumIntegerDigits,
                                             int maximumIntegerDigits, boolean groupingUsed, Locale locale)
    {
        if (locale == null) {
            locale = Locale.getDefault();
        }

        NumberFormat format = getFormat(minimumIntegerDigits, maximumIntegerDigits, groupingUsed, locale);
        return format.format(Integer.valueOf(value));
    }

    /**
     * Same as {@link #formatInteger(int, int, int, boolean, Locale)}; each set bit of the mask replaces
     * the matching argument with its default (1, 40, false, null).
     */
    public static /* synthetic */ String formatInteger(int value, int minimumIntegerDigits, int maximumIntegerDigits,
                                                       boolean groupingUsed, Locale locale, int mask, Object marker) {
        if ((mask & 1) != 0) {
            minimumIntegerDigits = 1;
        }
        if ((mask & 2) != 0) {
            maximumIntegerDigits = 40;
        }
        if ((mask & 4) != 0) {
            groupingUsed = false;
        }
        if ((mask & 8) != 0) {
            locale = null;
        }
        return formatInteger(value, minimumIntegerDigits, maximumIntegerDigits, groupingUsed, locale);
    }
}
