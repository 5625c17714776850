/*
 * Mutable static int identifiers for the bubble screens and dialogs; values rise with the
 * alphabetical order of the names, from 2131558583 to 2131558589.
 */
package unnamed;

public abstract class BubbleStringIds {
   public static int lang_bubble_dialog_game_over = 2131558585;
   public static int lang_bubble_dialog_game_exit = 2131558584;
   public static int lang_bubble_fragment_score = 2131558587;
   public static int lang_bubble_fragment_bubble = 2131558586;
   public static int lang_bubble_fragment_tutorial = 2131558588;
   public static int lang_bubble_fragment_welcome = 2131558589;
   public static int lang_bubble_activity_main = 2131558583;
}
