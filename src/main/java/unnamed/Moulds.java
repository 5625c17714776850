/*
 * String-backed value types: each type keeps its predefined names as plain String constants,
 * boxImpl wraps a name in an object, and unboxImpl reads it back. The static equalsImpl,
 * hashCodeImpl and toStringImpl work on the raw string, and the instance methods delegate to them.
 * Each Companion getter reads its constant through an access$ bridge.
 */
package unnamed;

/**
 * Holds the string-backed value types [Surface] and [Granularity].
 */
public interface Moulds {

    /**
     * Value wrapper around one of the surface names "Flat", "Tabletop" or "Book".
     */
    final class Surface {
        /**
         * Shared accessor instance, built through the marker constructor.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * constructorImpl returns its argument unchanged, so these constants are bare strings, not
         * Surface objects.
         */
        public static final String FLAT = constructorImpl("Flat");
        public static final String TABLETOP = constructorImpl("Tabletop");
        public static final String BOOK = constructorImpl("Book");
        /**
         * Nothing checks the name, so any string, null included, can be wrapped.
         */
        public final String value;

        public Surface(String value) {
            this.value = value;
        }

        public static final String access$getBook$cp() {
            return BOOK;
        }

        public static final String access$getFlat$cp() {
            return FLAT;
        }

        public static final String access$getTabletop$cp() {
            return TABLETOP;
        }

        /**
         * Allocates a new box on each call, so boxes must be compared with equals.
         */
        public static final Surface boxImpl(String value) {
            return new Surface(value);
        }

        public static String constructorImpl(String value) {
            return value;
        }

        /**
         * Only another Surface can match: boxImpl("Flat").equals("Flat") is false, while
         * boxImpl("Flat").equals(boxImpl(FLAT)) is true.
         */
        public static boolean equalsImpl(String value, Object other) {
            if (!(other instanceof Surface)) {
                return false;
            }
            if (!Intrinsics.areEqual(value, ((Surface) other).unboxImpl())) {
                return false;
            }
            return true;
        }

        /**
         * Throws NullPointerException for a null name, though equalsImpl accepts null.
         */
        public static int hashCodeImpl(String value) {
            return value.hashCode();
        }

        /**
         * Gives the bare name, so boxImpl(BOOK) prints Book.
         */
        public static String toStringImpl(String value) {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        public final String unboxImpl() {
            return value;
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }

        /**
         * Accessors for the predefined surfaces.
         */
        public static final class Companion {
            public Companion() {
            }

            /**
             * The marker argument is ignored; this only delegates to the no-argument constructor.
             */
            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            /**
             * Each getter returns the same String instance as the matching constant.
             */
            public final String getBook() {
                return Surface.access$getBook$cp();
            }

            public final String getFlat() {
                return Surface.access$getFlat$cp();
            }

            public final String getTabletop() {
                return Surface.access$getTabletop$cp();
            }
        }
    }

    /**
     * Value wrapper around one of the granularity names "Fine", "Coarse", "Blunt" or "None".
     */
    final class Granularity {
        /**
         * The companion and constants follow the same pattern as in Surface.
         */
        public static final Companion Companion = new Companion(null);
        /**
         * Raw strings, like the Surface constants; boxImpl wraps them.
         */
        public static final String FINE = constructorImpl("Fine");
        public static final String COARSE = constructorImpl("Coarse");
        public static final String BLUNT = constructorImpl("Blunt");
        public static final String NONE = constructorImpl("None");
        public final String value;

        public Granularity(String value) {
            this.value = value;
        }

        public static final String access$getBlunt$cp() {
            return BLUNT;
        }

        public static final String access$getCoarse$cp() {
            return COARSE;
        }

        public static final String access$getFine$cp() {
            return FINE;
        }

        public static final String access$getNone$cp() {
            return NONE;
        }

        public static final Granularity boxImpl(String value) {
            return new Granularity(value);
        }

        public static String constructorImpl(String value) {
            return value;
        }

        /**
         * A Granularity never equals a Surface: boxImpl(FINE) against Surface.boxImpl("Fine") is
         * false, although both hold Fine.
         */
        public static boolean equalsImpl(String value, Object other) {
            if (!(other instanceof Granularity)) {
                return false;
            }
            if (!Intrinsics.areEqual(value, ((Granularity) other).unboxImpl())) {
                return false;
            }
            return true;
        }

        /**
         * Compares two unboxed names with null-tolerant equality and no boxing; equalsImpl0(NONE,
         * "None") is true, and so is equalsImpl0(null, null).
         */
        public static final boolean equalsImpl0(String first, String second) {
            return Intrinsics.areEqual(first, second);
        }

        /**
         * Throws NullPointerException for a null name.
         */
        public static int hashCodeImpl(String value) {
            return value.hashCode();
        }

        public static String toStringImpl(String value) {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return equalsImpl(value, other);
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        /**
         * Returns the wrapped name; equalsImpl uses it to read the other box.
         */
        public final String unboxImpl() {
            return value;
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }

        /**
         * Accessors for the predefined granularities.
         */
        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            /**
             * The getters go through the access$ bridges and return the constants themselves.
             */
            public final String getBlunt() {
                return Granularity.access$getBlunt$cp();
            }

            public final String getCoarse() {
                return Granularity.access$getCoarse$cp();
            }

            public final String getFine() {
                return Granularity.access$getFine$cp();
            }

            public final String getNone() {
                return Granularity.access$getNone$cp();
            }
        }
    }
}
