/*
 * Pairs a styleable array holding android's checked attribute with that attribute's index, 0.
 */
package unnamed;

public abstract class ToggleImageButtonStyleable {
   public static int[] ToggleImageButton = new int[]{android.R.attr.checked};
   public static int ToggleImageButton_android_checked = 0;
}
