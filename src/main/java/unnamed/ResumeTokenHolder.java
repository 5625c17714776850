/*
 * Holds one shared kotlinx Symbol named RESUME_TOKEN, used as a marker value.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public abstract class ResumeTokenHolder {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
