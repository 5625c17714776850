/*
 * Maps color names to integer identifiers held as public non-final static fields, so callers read
 * them by name and any code can reassign them. Values rise steadily in the same order as the
 * alphabetical field names, with gaps where names are skipped; for example bottom_nav_item is
 * 2131099729 and the next field, color_checkbox_language_choose, is 2131099751. The names fall
 * into prefixed groups (color_, ds_, home_, lesson_, reminder_, splash_, welcome_ and a few single
 * names), and within each group the numbers are consecutive except where a name is missing. No
 * field is computed from another; each is a literal.
 */
package unnamed;

public abstract class ColorIds {
   public static int black = 2131099725;
   public static int black_60 = 2131099726;
   public static int black_80 = 2131099727;
   public static int bottom_nav_item = 2131099729;
   public static int color_checkbox_language_choose = 2131099751;
   public static int color_checkbox_target_language = 2131099752;
   public static int color_history_count = 2131099753;
   public static int color_history_name = 2131099754;
   public static int color_keyboard_button_text = 2131099755;
   /**
    * The ds_ group runs consecutively from 2131099852 to 2131099891 with no gaps, forty entries
    * covering background, button, error, focus, game, primary, streak, success, surface and tint
    * names.
    */
   public static int ds_background = 2131099852;
   public static int ds_button_primary_bg = 2131099853;
   public static int ds_button_primary_text = 2131099854;
   public static int ds_disabled_fill = 2131099855;
   public static int ds_divider = 2131099856;
   public static int ds_error = 2131099857;
   public static int ds_error_container = 2131099858;
   public static int ds_error_text = 2131099859;
   public static int ds_focus_ring = 2131099860;
   public static int ds_focus_ring_outline = 2131099861;
   public static int ds_game_background = 2131099862;
   public static int ds_game_on_background_muted = 2131099863;
   public static int ds_handle = 2131099864;
   public static int ds_on_premium = 2131099865;
   public static int ds_on_primary_muted = 2131099866;
   public static int ds_on_surface = 2131099867;
   public static int ds_on_surface_variant = 2131099868;
   public static int ds_outline = 2131099869;
   public static int ds_premium = 2131099870;
   public static int ds_primary = 2131099871;
   public static int ds_primary_container = 2131099872;
   public static int ds_primary_container_deep = 2131099873;
   public static int ds_primary_pressed = 2131099874;
   public static int ds_primary_selected = 2131099875;
   public static int ds_reading_text = 2131099876;
   public static int ds_scrim = 2131099877;
   public static int ds_streak = 2131099878;
   public static int ds_streak_container = 2131099879;
   public static int ds_streak_outline = 2131099880;
   public static int ds_streak_text = 2131099881;
   public static int ds_success = 2131099882;
   public static int ds_success_container = 2131099883;
   public static int ds_success_text = 2131099884;
   public static int ds_surface = 2131099885;
   public static int ds_text_muted = 2131099886;
   public static int ds_tint_blue = 2131099887;
   public static int ds_tint_blue_container = 2131099888;
   public static int ds_tint_orange = 2131099889;
   public static int ds_tint_teal = 2131099890;
   public static int ds_tint_teal_container = 2131099891;
   /**
    * Between this group and ds_tint_teal_container the sequence skips from 2131099891 to
    * 2131099901.
    */
   public static int fast_repeat_timer = 2131099901;
   public static int fast_repeat_timer_track = 2131099902;
   public static int goodbye_icon_bg = 2131099940;
   public static int home_card_shadow = 2131099947;
   public static int home_hero_circle_dark = 2131099948;
   public static int home_hero_circle_light = 2131099949;
   public static int home_tile_success_deep = 2131099950;
   /**
    * The four lesson_ entries are consecutive, 2131100025 to 2131100028.
    */
   public static int lesson_feedback_wrong_text = 2131100025;
   public static int lesson_info_text = 2131100026;
   public static int lesson_snackbar_action = 2131100027;
   public static int lesson_wave_idle = 2131100028;
   /**
    * The jump from lesson_wave_idle at 2131100028 to this value, 2131100943, is the largest gap in
    * the list.
    */
   public static int notification_mark_all_text = 2131100943;
   public static int practice_matching_text = 2131100945;
   /**
    * The reminder_ group is sixteen consecutive values, 2131100957 to 2131100972.
    */
   public static int reminder_accent = 2131100957;
   public static int reminder_accent_dark = 2131100958;
   public static int reminder_card_border = 2131100959;
   public static int reminder_day_selected = 2131100960;
   public static int reminder_dialog_button = 2131100961;
   public static int reminder_dialog_dim = 2131100962;
   public static int reminder_done = 2131100963;
   public static int reminder_missed = 2131100964;
   public static int reminder_primary = 2131100965;
   public static int reminder_switch_track = 2131100966;
   public static int reminder_text = 2131100967;
   public static int reminder_text_muted = 2131100968;
   public static int reminder_text_secondary = 2131100969;
   public static int reminder_tooltip_switch = 2131100970;
   public static int reminder_tooltip_text = 2131100971;
   public static int reminder_week_day_text = 2131100972;
   public static int segment_tab_text = 2131100979;
   public static int settings_switch_track = 2131100980;
   public static int splash_icon_shadow = 2131100985;
   public static int splash_on_primary_muted = 2131100986;
   public static int splash_purple = 2131100987;
   /**
    * The last five fields are consecutive, ending at window_color, 2131101057, the highest value
    * here.
    */
   public static int welcome_option_ink = 2131101053;
   public static int welcome_segment_idle = 2131101054;
   public static int white = 2131101055;
   public static int white_20 = 2131101056;
   public static int window_color = 2131101057;
}
