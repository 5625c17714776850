/*
 * Four reasons a view may be treated as obstructed, including a catch-all OTHER.
 */
package unnamed;

public enum ObstructionReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
