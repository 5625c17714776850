/*
 * Finds the bounds of the line around a character index, with lines split on '\n'.
 */
package unnamed;

public abstract class LineUtilsKt {
    public static final int findLineEnd(CharSequence text, int index) {
        int length = text.length();
        for (int i = index; i < length; i++) {
            if (text.charAt(i) == '\n') return i;
        }
        return text.length();
    }

    public static final int findLineStart(CharSequence text, int index) {
        // Looks at the character before i, so an index just after a newline is its own line start;
        // e.g. in "ab\ncd" index 3 gives 3.
        for (int i = index; i > 0; i--) {
            if (text.charAt(i - 1) == '\n') return i;
        }
        return 0;
    }

    // Start and end of the line containing index, packed into one long.
    public static final long lineRange(CharSequence text, int index) {
        return TextRanges.pack(findLineStart(text, index), findLineEnd(text, index));
    }
}
