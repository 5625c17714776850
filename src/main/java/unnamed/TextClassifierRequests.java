/*
 * Creates a TextClassification.Request.Builder over a text with a selection given by its start and
 * end indices.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public abstract class TextClassifierRequests {
    public static TextClassification.Request.Builder newRequestBuilder(CharSequence text, int selectionStartIndex, int selectionEndIndex) {
        return new TextClassification.Request.Builder(text, selectionStartIndex, selectionEndIndex);
    }
}
