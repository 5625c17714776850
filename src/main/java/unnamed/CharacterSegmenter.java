/*
 * Splits text into user-perceived characters with a locale-aware java.text BreakIterator. Call
 * setText before any range query, because it hands the text both to the parent segment iterator
 * and to the BreakIterator. previousRange and nextRange then snap the cursor to the nearest
 * character boundary and return the character before or after it through getRange. The companion
 * keeps one shared instance in a static field.
 */
package unnamed;

import java.text.BreakIterator;
import java.util.Locale;

public class CharacterSegmenter extends TextSegmentIterator {
    public static final int MAX_LENGTH = 8;
    /**
     * Assigned in the constructor, so it is already set when setText and the range methods run.
     */
    public BreakIterator breakIterator;
    public static CharacterSegmenter instance;
    public static final Companion companion = new Companion(null);

    public CharacterSegmenter(Locale locale) {
        initIterator(locale);
    }

    public CharacterSegmenter(Locale locale, DefaultConstructorMarker defaultConstructorMarker) {
        this(locale);
    }

    public static final CharacterSegmenter getInstance() {
        return instance;
    }

    public static final void setInstance(CharacterSegmenter segmenter) {
        instance = segmenter;
    }

    public final void initIterator(Locale locale) {
        this.breakIterator = BreakIterator.getCharacterInstance(locale);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CharacterSegmenter getOrCreate(Locale locale) {
            // Only the first call creates the instance, and its locale sticks: a later call with
            // another locale still gets the first one.
            if (CharacterSegmenter.getInstance() == null) {
                CharacterSegmenter.setInstance(new CharacterSegmenter(locale, null));
            }
            CharacterSegmenter characterSegmenter = CharacterSegmenter.getInstance();
            characterSegmenter.getClass();
            return characterSegmenter;
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        BreakIterator breakIterator = this.breakIterator;
        if (breakIterator == null) {
            ObjectsUtil.throwUninitializedProperty("impl");
            breakIterator = null;
        }
        breakIterator.setText(text);
    }

    @Override
    public int[] previousRange(int cursorOffset) {
        BreakIterator breakIterator;
        int length = getText().length();
        // No range exists before offset 0 or in empty text; an offset past the end is clamped, so
        // offset 5 in "abc" becomes 3 and yields the range 2 to 3.
        if (length <= 0 || cursorOffset <= 0) {
            return null;
        }
        if (cursorOffset > length) {
            cursorOffset = length;
        }
        // Walks back until the offset sits on a boundary, so an offset inside a cluster moves to
        // the cluster's start; running out of boundaries returns null.
        while (true) {
            BreakIterator breakIterator2 = this.breakIterator;
            if (breakIterator2 == null) {
                ObjectsUtil.throwUninitializedProperty("impl");
                breakIterator2 = null;
            }
            boolean boundary = breakIterator2.isBoundary(cursorOffset);
            breakIterator = this.breakIterator;
            if (boundary) {
                break;
            }
            if (breakIterator == null) {
                ObjectsUtil.throwUninitializedProperty("impl");
                breakIterator = null;
            }
            int preceding = breakIterator.preceding(cursorOffset);
            if (preceding == -1) {
                return null;
            } else {
                cursorOffset = preceding;
            }
        }
        if (breakIterator == null) {
            ObjectsUtil.throwUninitializedProperty("impl");
            breakIterator = null;
        }
        // The boundary before the snapped offset starts the range, and there is none at offset 0.
        // In "e" plus a combining acute accent, offset 1 snaps to 0 and the method returns null.
        int preceding2 = breakIterator.preceding(cursorOffset);
        if (preceding2 == -1) {
            return null;
        }
        return getRange(preceding2, cursorOffset);
    }

    @Override
    public int[] nextRange(int cursorOffset) {
        BreakIterator breakIterator;
        int length = getText().length();
        // Returns null for empty text and for offsets at or past the end; a negative offset starts
        // from 0.
        if (length <= 0 || cursorOffset >= length) {
            return null;
        }
        if (cursorOffset < 0) {
            cursorOffset = 0;
        }
        // Walks forward to a boundary. In "e", a combining acute, then "x", offset 1 moves to 2,
        // and the next boundary 3 gives the range 2 to 3.
        while (true) {
            BreakIterator breakIterator2 = this.breakIterator;
            if (breakIterator2 == null) {
                ObjectsUtil.throwUninitializedProperty("impl");
                breakIterator2 = null;
            }
            boolean boundary = breakIterator2.isBoundary(cursorOffset);
            breakIterator = this.breakIterator;
            if (boundary) {
                break;
            }
            if (breakIterator == null) {
                ObjectsUtil.throwUninitializedProperty("impl");
                breakIterator = null;
            }
            int following = breakIterator.following(cursorOffset);
            if (following == -1) {
                return null;
            } else {
                cursorOffset = following;
            }
        }
        if (breakIterator == null) {
            ObjectsUtil.throwUninitializedProperty("impl");
            breakIterator = null;
        }
        int following2 = breakIterator.following(cursorOffset);
        if (following2 == -1) {
            return null;
        }
        return getRange(cursorOffset, following2);
    }
}
