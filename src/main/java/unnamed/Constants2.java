/*
 * Holds one public static string, TAG, which any code can reassign.
 */
package unnamed;

public abstract class Constants2 {

    public static String TAG = "wq8";
}
