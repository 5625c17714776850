/*
 * Holds one non-final static tag string that other code can share.
 */
package unnamed;

public abstract class TagConstants {
    public static String TAG = "ft5";
}
