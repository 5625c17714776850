/*
 * Exception that carries a Uri and an immutable list of sniff failures. getMessage adds the list
 * to the base message when it is not empty.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class SniffFailureException extends ExceptionBase {
    public final ImmutableList failures;
    public final Uri uri;

    public SniffFailureException(String str, Uri uri, List list) {
        super(str, null, false, 1);
        this.uri = uri;
        // The list is copied, so later changes to the caller's list don't appear in the exception.
        this.failures = ImmutableList.copyOf(list);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // With no failures the base message is returned unchanged. Otherwise, for example, "msg"
        // becomes "msg\nsniff failures: [a, b]".
        if (this.failures.isEmpty()) {
            return message;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append("\nsniff failures: ");
        sb.append(this.failures);
        return sb.toString();
    }
}
