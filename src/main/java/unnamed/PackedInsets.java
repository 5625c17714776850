/*
 * Packs four inset sides and a mirrored flag into one long. Start, top, end and bottom each keep
 * their low 15 bits, at bit offsets 0, 15, 30 and 45, and the sign bit marks the value as
 * mirrored. The static getters decode one side by shifting and masking. getStartInset and
 * getEndInset swap start and end when the value is mirrored and the layout direction is anything
 * but Ltr.
 */
package unnamed;

public abstract class PackedInsets {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final long pack(int start, int top, int end, int bottom, boolean mirrored) {
            long v = encode15(start, 0);
            v = v | encode15(top, 1);
            v = v | encode15(end, 2);
            v = v | encode15(bottom, 3);
            // Sets bit 63, which the four 15-bit fields, occupying bits 0 through 59, never touch.
            if (mirrored) v = v | -9223372036854775808L;
            return v;
        }

        // Each side takes 15 bits; the sign bit marks mirrored insets
        public final long encode15(int value, int index) {
            // Values outside 0..32767 wrap because only the low 15 bits are kept: 32768 stores as
            // 0 and -1 as 32767.
            int part = value & 32767;
            // The widening to long must come before the shift. Index 3 shifts by 45, and an int
            // shift would use only 45 & 31 = 13.
            return ((long) (part)) << index * 15;
        }

        public final int decode15(long v, int index) {
            // Shifting right brings the wanted side to bit 0, and the mask drops everything above
            // it, including the sign bit. For example, top 20 packed at offset 15 reads back as
            // 20.
            return (((int) (v >> index * 15)) & 32767);
        }

        public static final int extract(Companion companion, long v, int index) {
            return companion.decode15(v, index);
        }

        public final long getZero() {
            return PackedInsets.getZero();
        }
    }

    public static final long ZERO = PackedInsetsFactory.createWithDefaults(0, 0, 0, 0, 14, null);

    public static final long getZero() {
        return ZERO;
    }

    public static long of(long packed) {
        return packed;
    }

    public static final int getStart(long packed) {
        return Companion.extract(Companion, packed, 0);
    }

    public static final int getTop(long packed) {
        return Companion.extract(Companion, packed, 1);
    }

    public static final int getEnd(long packed) {
        return Companion.extract(Companion, packed, 2);
    }

    public static final int getBottom(long packed) {
        return Companion.extract(Companion, packed, 3);
    }

    public static final boolean isMirrored(long packed) {
        return (packed & -9223372036854775808L) != 0L;
    }

    public static final int getStartInset(long packed, LayoutDirection layoutDirection) {
        // For a mirrored value with start 8 and end 16, this returns 16 under any non-Ltr
        // direction and 8 under Ltr. An unmirrored value always returns its start.
        if (isMirrored(packed) && layoutDirection != LayoutDirection.Ltr) {
            return getEnd(packed);
        } else {
            return getStart(packed);
        }
    }

    public static final int getEndInset(long packed, LayoutDirection layoutDirection) {
        if (isMirrored(packed) && layoutDirection != LayoutDirection.Ltr) {
            return getStart(packed);
        } else return getEnd(packed);
    }
}
