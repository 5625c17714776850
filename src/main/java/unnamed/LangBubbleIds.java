/*
 * Holds named int constants as static, non-final fields of an abstract class with no other
 * members, so any code may read or reassign them by name. The values run from 2131231912 to
 * 2131231984 with no gaps, rising by one per field in the order listed, so all 73 starting values
 * differ.
 */
package unnamed;

public abstract class LangBubbleIds {
    /**
     * best_score_big comes before the bg_ group and has the lowest value, 2131231912.
     */
    public static int lang_bubble_best_score_big = 2131231912;
    /**
     * The lang_bubble_bg_ group covers 2131231913 through 2131231936, twenty-four consecutive
     * values.
     */
    public static int lang_bubble_bg_badge = 2131231913;
    public static int lang_bubble_bg_band = 2131231914;
    public static int lang_bubble_bg_btn_purple = 2131231915;
    public static int lang_bubble_bg_feedback = 2131231916;
    public static int lang_bubble_bg_full_radius = 2131231917;
    public static int lang_bubble_bg_gradient_red = 2131231918;
    public static int lang_bubble_bg_lang_chip = 2131231919;
    public static int lang_bubble_bg_nav_btn = 2131231920;
    public static int lang_bubble_bg_night = 2131231921;
    public static int lang_bubble_bg_primary_button = 2131231922;
    public static int lang_bubble_bg_primary_button_full_radius = 2131231923;
    public static int lang_bubble_bg_primary_button_oval = 2131231924;
    public static int lang_bubble_bg_prompt_pill = 2131231925;
    public static int lang_bubble_bg_radius_28 = 2131231926;
    public static int lang_bubble_bg_radius_36 = 2131231927;
    public static int lang_bubble_bg_secondary_button = 2131231928;
    public static int lang_bubble_bg_stat = 2131231929;
    public static int lang_bubble_bg_stat_streak = 2131231930;
    public static int lang_bubble_bg_step = 2131231931;
    public static int lang_bubble_bg_steps = 2131231932;
    public static int lang_bubble_bg_swap = 2131231933;
    public static int lang_bubble_bg_translucent_pill = 2131231934;
    public static int lang_bubble_bg_translucent_round = 2131231935;
    public static int lang_bubble_bg_trophy = 2131231936;
    /**
     * The two lang_bubble_cb_ entries follow the bg_ group at 2131231937 and 2131231938.
     */
    public static int lang_bubble_cb_game_state = 2131231937;
    public static int lang_bubble_cb_pause = 2131231938;
    /**
     * change_small follows the cb_ pair at 2131231939, just before the ds_ group.
     */
    public static int lang_bubble_change_small = 2131231939;
    /**
     * The lang_bubble_ds_ group covers 2131231940 through 2131231950, eleven values, including its
     * ic_ and illus_ names.
     */
    public static int lang_bubble_ds_bg_card = 2131231940;
    public static int lang_bubble_ds_bg_card_large = 2131231941;
    public static int lang_bubble_ds_bg_dialog = 2131231942;
    public static int lang_bubble_ds_bg_icon_tile_primary = 2131231943;
    public static int lang_bubble_ds_ic_back = 2131231944;
    public static int lang_bubble_ds_ic_close = 2131231945;
    public static int lang_bubble_ds_ic_pause_filled = 2131231946;
    public static int lang_bubble_ds_ic_play_filled = 2131231947;
    public static int lang_bubble_ds_ic_swap = 2131231948;
    public static int lang_bubble_ds_ic_trophy = 2131231949;
    public static int lang_bubble_ds_illus_need_words = 2131231950;
    /**
     * The three heart_ names, active, disable and lose, take 2131231951 to 2131231953; the
     * ic_heart_ names further down hold separate values.
     */
    public static int lang_bubble_heart_active = 2131231951;
    public static int lang_bubble_heart_disable = 2131231952;
    public static int lang_bubble_heart_lose = 2131231953;
    /**
     * The lang_bubble_ic_ group covers 2131231954 through 2131231962, nine values.
     */
    public static int lang_bubble_ic_game_over = 2131231954;
    public static int lang_bubble_ic_hand_tap = 2131231955;
    public static int lang_bubble_ic_heart_empty = 2131231956;
    public static int lang_bubble_ic_heart_full = 2131231957;
    public static int lang_bubble_ic_heart_lost = 2131231958;
    public static int lang_bubble_ic_pause_white = 2131231959;
    public static int lang_bubble_ic_play_white = 2131231960;
    public static int lang_bubble_ic_star_gold = 2131231961;
    public static int lang_bubble_ic_swap_white = 2131231962;
    /**
     * The img_ names and last_best_score take 2131231963 to 2131231965.
     */
    public static int lang_bubble_img_best_score = 2131231963;
    public static int lang_bubble_img_welcome = 2131231964;
    public static int lang_bubble_last_best_score = 2131231965;
    /**
     * The lang_bubble_vc_ group comes last and covers 2131231966 through 2131231984, nineteen
     * values; step_1 to step_3 sit at 2131231980 to 2131231982.
     */
    public static int lang_bubble_vc_accuracy = 2131231966;
    public static int lang_bubble_vc_arrow_left = 2131231967;
    public static int lang_bubble_vc_arrow_right = 2131231968;
    public static int lang_bubble_vc_change_lang = 2131231969;
    public static int lang_bubble_vc_dialog_exit = 2131231970;
    public static int lang_bubble_vc_exit_dialog = 2131231971;
    public static int lang_bubble_vc_game_count = 2131231972;
    public static int lang_bubble_vc_heart = 2131231973;
    public static int lang_bubble_vc_home = 2131231974;
    public static int lang_bubble_vc_new_best_small = 2131231975;
    public static int lang_bubble_vc_pause = 2131231976;
    public static int lang_bubble_vc_play = 2131231977;
    public static int lang_bubble_vc_restart = 2131231978;
    public static int lang_bubble_vc_star = 2131231979;
    public static int lang_bubble_vc_step_1 = 2131231980;
    public static int lang_bubble_vc_step_2 = 2131231981;
    public static int lang_bubble_vc_step_3 = 2131231982;
    public static int lang_bubble_vc_streak = 2131231983;
    public static int lang_bubble_vc_words = 2131231984;
}
