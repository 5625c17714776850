/*
 * Holds one mutable static int, androidx_startup, with a fixed value.
 */
package unnamed;

public abstract class AndroidxStartupIds {
   public static int androidx_startup = 2132017255;
}
