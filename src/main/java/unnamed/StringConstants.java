/*
 * Holds a single public static string tag that any code may reassign at run time.
 */
package unnamed;

public abstract class StringConstants {

    public static String tag = "lgb";
}
