/*
 * Returns a TextSource's text, or null when the source is null.
 */
package unnamed;

public abstract class NullableStrings {
    public static final String textOrNull(TextSource textSource) {
        return textSource != null ? textSource.getText() : null;
    }
}
