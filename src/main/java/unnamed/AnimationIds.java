/*
 * Holds integer identifiers for slide animations, looked up by field name; the fields are
 * non-final statics, so other code can reassign them.
 */
package unnamed;

public abstract class AnimationIds {
   public static int core_slide_out_bottom = 2130771998;
   public static int nav_slide_in_left = 2130772035;
   public static int nav_slide_in_right = 2130772036;
   public static int nav_slide_out_left = 2130772037;
   public static int nav_slide_out_right = 2130772038;
}
