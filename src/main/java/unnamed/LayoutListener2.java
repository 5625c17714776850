package unnamed;

/**
 * The two taps on a cell of the flash cards' all-words grid (WordsAdapter): addListener for its
 * sound icon, removeListener for the cell itself.
 */
public interface LayoutListener2 {
    void addListener(WordPair word);
    void removeListener(WordPair word);
}
