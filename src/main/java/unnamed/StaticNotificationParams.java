/*
 * Immutable value holder for three int ids (icon, title, text), with equals, hashCode and toString
 * all based on those three values, so two instances built from the same ints are interchangeable
 * as map keys or set members.
 */
package unnamed;

public final class StaticNotificationParams {
    public final int iconRes;

    public final int titleRes;

    public final int textRes;

    public StaticNotificationParams(int iconRes, int titleRes, int textRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getTextRes() {
        return textRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false rather than
        // throwing.
        if (!(other instanceof StaticNotificationParams)) {
            return false;
        }
        StaticNotificationParams staticnotificationparams = (StaticNotificationParams) other;
        if (iconRes != staticnotificationparams.iconRes) {
            return false;
        }
        if (titleRes != staticnotificationparams.titleRes) {
            return false;
        }
        return textRes == staticnotificationparams.textRes;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself; e.g. (1, 2, 3) gives (1*31+2)*31+3 = 1026, and
        // large ids silently wrap on overflow.
        return ((Integer.hashCode(iconRes) * 31 + Integer.hashCode(titleRes)) * 31) + Integer.hashCode(textRes);
    }

    @Override
    public String toString() {
        return "StaticNotificationParams(iconRes=" + iconRes + ", titleRes=" + titleRes + ", textRes=" + textRes + ')';
    }
}
