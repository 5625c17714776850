/*
 * Holds a flat table of named int values, one public static field per drawable-style key, grouped
 * by name prefix (bg_, category_, ds_, ic_, img_, language_flag_, vc_ and a few others). Fields
 * are declared in character order of their names, and their values rise in the same order, so each
 * value is distinct. There are no methods: callers read a field by name, and the first such read
 * initializes the class, which runs every initializer from top to bottom. The fields form state
 * shared by every reader of the class. None is final, so an assignment anywhere changes what every
 * later read returns, and no field is a compile-time constant.
 */
package unnamed;

/**
 * Every member is static, so the class is used only as DrawableRes.name. Being abstract stops a
 * direct new DrawableRes(), but the implicit constructor still lets a subclass compile. Because
 * the fields are not final, they are not constant variables. Java therefore reads them at run time
 * instead of copying the number into callers, and refuses them as switch case labels, so a caller
 * has to compare values with if/else or a map.
 */
public abstract class DrawableRes {
    /**
     * The three rewarded-dialog backgrounds are separate entries: background_rewarded_dialog is
     * 2131230958, btn_background_rewarded_dialog is 2131231181 and btn_subs_bg_rewarded_dialog is
     * 2131231202. Code that picks a background by name must use the exact field, since a similar
     * name gives an unrelated value.
     */
    public static int background_rewarded_dialog = 2131230958;
    public static int background_window = 2131230959;

    /**
     * The bg_ group runs from 2131230966 to 2131231165. Neighbours usually differ by one, but not
     * always: bg_avatar_option is 2131230971 and the next field, bg_blur_spotlight, is 2131230973.
     * Adding an offset to one field to reach another therefore only holds inside a run whose
     * values are one apart, and it can produce a number that no field here holds.
     */
    public static int bg_action_icon_white = 2131230966;
    public static int bg_avatar_badge_circle = 2131230967;
    public static int bg_avatar_badge_option = 2131230968;
    public static int bg_avatar_check = 2131230969;
    public static int bg_avatar_edit = 2131230970;
    public static int bg_avatar_option = 2131230971;
    public static int bg_blur_spotlight = 2131230973;
    public static int bg_blur_spotlight_big = 2131230974;
    /**
     * Numbers in these names are part of the key and are compared as characters, not as
     * quantities. bg_border_radius_10, bg_radius_18 and bg_radius_30 are separate entries with
     * separate values, and no field maps a radius to a value.
     */
    public static int bg_border_radius_10 = 2131230975;
    public static int bg_bottom_line_1 = 2131230976;
    public static int bg_bottom_nav = 2131230977;
    public static int bg_btn_paywall = 2131230978;
    /**
     * The three history-button backgrounds take consecutive values 2131230979, 2131230980 and
     * 2131230981 in the alphabetical order difficult, known, learning. That order reflects only
     * the names, so a status mapping must name each field rather than derive one from another.
     */
    public static int bg_button_history_difficult = 2131230979;
    public static int bg_button_history_known = 2131230980;
    public static int bg_button_history_learning = 2131230981;
    public static int bg_button_language_add = 2131230982;
    public static int bg_button_my_process = 2131230983;
    /**
     * The purple button variants are separate entries: plain is 2131230985, bottom_radius is
     * 2131230986 and bottom_right_radius is 2131230987. The negative bottom-right one, 2131230984,
     * sorts before them all because "negative" precedes "purple".
     */
    public static int bg_button_negative_bottom_right_radius = 2131230984;
    public static int bg_button_purple = 2131230985;
    public static int bg_button_purple_bottom_radius = 2131230986;
    public static int bg_button_purple_bottom_right_radius = 2131230987;
    public static int bg_button_yellow = 2131230988;
    public static int bg_category_back = 2131230989;
    public static int bg_category_card = 2131230990;
    public static int bg_category_hero = 2131230991;
    public static int bg_category_hero_icon = 2131230992;
    public static int bg_category_icon = 2131230993;
    public static int bg_category_item_top = 2131230994;
    public static int bg_category_legend_dot = 2131230995;
    public static int bg_category_pill = 2131230996;
    public static int bg_category_sheet = 2131230997;
    public static int bg_category_step = 2131230998;
    public static int bg_check_update = 2131230999;
    public static int bg_checkbox_language_choose = 2131231000;
    public static int bg_congratulations_title = 2131231001;
    public static int bg_custom_paywall_product = 2131231002;
    public static int bg_custom_paywall_product_active = 2131231003;
    public static int bg_dialog_card = 2131231004;
    public static int bg_dialog_icon = 2131231005;
    public static int bg_dialog_no_internet = 2131231006;
    public static int bg_dialog_stat = 2131231007;
    public static int bg_did_you_know_these = 2131231008;
    public static int bg_did_you_know_these_title = 2131231009;
    public static int bg_exit = 2131231010;
    public static int bg_fast_repeat = 2131231011;
    /**
     * The fast-repeat backgrounds for answer, correct and wrong are 2131231012, 2131231013 and
     * 2131231014. They sit right after the plain bg_fast_repeat (2131231011), so a prefix sort
     * keeps the base name first.
     */
    public static int bg_fast_repeat_answer = 2131231012;
    public static int bg_fast_repeat_correct = 2131231013;
    public static int bg_fast_repeat_wrong = 2131231014;
    public static int bg_gradient_top_radius_10 = 2131231016;
    public static int bg_green_gradient_top_radius_10 = 2131231017;
    public static int bg_highlight_border = 2131231018;
    public static int bg_history_day = 2131231019;
    public static int bg_history_word_row = 2131231020;
    public static int bg_home_badge = 2131231021;
    public static int bg_home_badge_dot = 2131231022;
    public static int bg_home_card = 2131231023;
    public static int bg_home_continue = 2131231024;
    public static int bg_home_fast_repeat = 2131231025;
    public static int bg_home_flash_card = 2131231026;
    public static int bg_home_flying_words = 2131231027;
    public static int bg_home_hero = 2131231028;
    public static int bg_home_icon_translucent = 2131231029;
    public static int bg_home_lang_code = 2131231030;
    public static int bg_home_premium = 2131231031;
    public static int bg_home_reading_book = 2131231032;
    public static int bg_home_speaking_practice = 2131231033;
    public static int bg_home_streak = 2131231034;
    public static int bg_home_tile_icon_primary = 2131231035;
    public static int bg_home_tile_icon_success = 2131231036;
    public static int bg_home_tile_primary = 2131231037;
    public static int bg_home_tile_success = 2131231038;
    public static int bg_home_translucent_pill = 2131231039;
    public static int bg_home_translucent_round = 2131231040;
    public static int bg_home_tutorial_button = 2131231041;
    public static int bg_home_tutorial_skip = 2131231042;
    public static int bg_home_video_book = 2131231043;
    public static int bg_home_white_round = 2131231044;
    public static int bg_item_learning_choose = 2131231045;
    public static int bg_item_learning_choose_correct = 2131231046;
    public static int bg_item_learning_choose_wrong = 2131231047;
    public static int bg_keyboard_button = 2131231048;
    public static int bg_language_add = 2131231049;
    public static int bg_language_code = 2131231050;
    public static int bg_language_native = 2131231051;
    public static int bg_language_row_selected = 2131231052;
    public static int bg_language_search = 2131231053;
    public static int bg_lesson_audio_unavailable = 2131231054;
    public static int bg_lesson_card = 2131231055;
    public static int bg_lesson_feedback_correct = 2131231056;
    public static int bg_lesson_feedback_wrong = 2131231057;
    public static int bg_lesson_info = 2131231058;
    public static int bg_lesson_key = 2131231059;
    public static int bg_lesson_mark = 2131231060;
    /**
     * The four lesson-option states take consecutive values in alphabetical order: correct
     * 2131231061, default 2131231062, selected 2131231063, wrong 2131231064. That order does not
     * follow any flow from default to selected to result. Code that moves between states should
     * assign the field for the target state, not step the value up or down.
     */
    public static int bg_lesson_option_correct = 2131231061;
    public static int bg_lesson_option_default = 2131231062;
    public static int bg_lesson_option_selected = 2131231063;
    public static int bg_lesson_option_wrong = 2131231064;
    public static int bg_lesson_result_row = 2131231065;
    public static int bg_lesson_segment = 2131231066;
    /**
     * The slot states current, empty and filled are 2131231067, 2131231068 and 2131231069. As with
     * the option states above, the order comes only from the names.
     */
    public static int bg_lesson_slot_current = 2131231067;
    public static int bg_lesson_slot_empty = 2131231068;
    public static int bg_lesson_slot_filled = 2131231069;
    public static int bg_lesson_stat = 2131231070;
    public static int bg_lesson_stat_streak = 2131231071;
    public static int bg_lesson_tip = 2131231072;
    public static int bg_most_popular_badge = 2131231073;
    public static int bg_notification_read = 2131231074;
    public static int bg_notification_unread = 2131231075;
    /**
     * Within the onboarding backgrounds, band_n is 2131231075 + n for n from 1 to 3, so band_2 is
     * 2131231077. Because bg_onboarding_divider (2131231079) sorts between the bands and the
     * pages, page_1 is 2131231080, two above band_3, not one. page_n is 2131231079 + n.
     */
    public static int bg_onboarding_band_1 = 2131231076;
    public static int bg_onboarding_band_2 = 2131231077;
    public static int bg_onboarding_band_3 = 2131231078;
    public static int bg_onboarding_divider = 2131231079;
    public static int bg_onboarding_page_1 = 2131231080;
    public static int bg_onboarding_page_2 = 2131231081;
    public static int bg_onboarding_page_3 = 2131231082;
    public static int bg_oval_solid = 2131231083;
    public static int bg_paywall_badge = 2131231084;
    public static int bg_paywall_feature = 2131231085;
    public static int bg_paywall_pill = 2131231086;
    public static int bg_paywall_popular = 2131231087;
    /**
     * Character ordering puts skeleton_6 after skeleton_16, because "1" sorts before "6". The
     * values follow that order: _10 is 2131231088, _16 is 2131231089 and _6 is 2131231090. The
     * larger number in the name does not give the larger value.
     */
    public static int bg_paywall_skeleton_10 = 2131231088;
    public static int bg_paywall_skeleton_16 = 2131231089;
    public static int bg_paywall_skeleton_6 = 2131231090;
    public static int bg_practice_flying = 2131231091;
    public static int bg_practice_hero = 2131231092;
    public static int bg_practice_icon_flying = 2131231093;
    public static int bg_practice_icon_movies = 2131231094;
    public static int bg_practice_icon_reading = 2131231095;
    public static int bg_practice_icon_speaking = 2131231096;
    public static int bg_practice_matching = 2131231097;
    public static int bg_practice_movies = 2131231098;
    public static int bg_practice_reading = 2131231099;
    public static int bg_practice_recommended_icon = 2131231100;
    public static int bg_practice_speaking = 2131231101;
    /**
     * The progress-day states are done, missed, today and upcoming, at 2131231102 to 2131231105.
     * The reminder-day states further down are done, locked, missed and today, at 2131231123 to
     * 2131231126. The two sets do not share the same suffixes, so a suffix valid for one prefix is
     * not assured for the other.
     */
    public static int bg_progress_day_done = 2131231102;
    public static int bg_progress_day_missed = 2131231103;
    public static int bg_progress_day_today = 2131231104;
    public static int bg_progress_day_upcoming = 2131231105;
    public static int bg_progress_group = 2131231106;
    public static int bg_progress_hero = 2131231107;
    public static int bg_purple_gradient_radius_10 = 2131231108;
    public static int bg_purple_gradient_with_star = 2131231109;
    public static int bg_radius_12_border_1 = 2131231111;
    public static int bg_radius_18 = 2131231112;
    public static int bg_radius_20_border_1 = 2131231113;
    public static int bg_radius_30 = 2131231114;
    public static int bg_radius_44_border_1 = 2131231115;
    public static int bg_radius_44_gradient = 2131231116;
    public static int bg_reading_book = 2131231117;
    public static int bg_reminder_am_pm = 2131231118;
    public static int bg_reminder_banner = 2131231119;
    public static int bg_reminder_capsule = 2131231120;
    public static int bg_reminder_change = 2131231121;
    public static int bg_reminder_close = 2131231122;
    public static int bg_reminder_day_done = 2131231123;
    public static int bg_reminder_day_locked = 2131231124;
    public static int bg_reminder_day_missed = 2131231125;
    public static int bg_reminder_day_today = 2131231126;
    public static int bg_reminder_dialog = 2131231127;
    public static int bg_reminder_dialog_button = 2131231128;
    public static int bg_reminder_header = 2131231129;
    public static int bg_reminder_primary_button = 2131231130;
    public static int bg_reminder_schedule_icon = 2131231131;
    public static int bg_reminder_time_selection = 2131231132;
    public static int bg_reminder_tooltip = 2131231133;
    /**
     * The tooltip switch thumb (2131231134) and track (2131231135) are separate from swicth_thumb
     * and swicth_track and from thumb_language_choose and track_language_choose near the end of
     * the class. Choosing among them takes the exact field.
     */
    public static int bg_reminder_tooltip_switch_thumb = 2131231134;
    public static int bg_reminder_tooltip_switch_track = 2131231135;
    public static int bg_reminder_week_day = 2131231136;
    public static int bg_segment_tab = 2131231138;
    public static int bg_segmented = 2131231139;
    public static int bg_settings_avatar = 2131231140;
    public static int bg_settings_avatar_premium = 2131231141;
    public static int bg_settings_avatar_ring = 2131231142;
    public static int bg_settings_chip = 2131231143;
    public static int bg_settings_hero = 2131231144;
    public static int bg_settings_icon = 2131231145;
    public static int bg_settings_premium = 2131231146;
    public static int bg_settings_row = 2131231147;
    public static int bg_settings_row_divider = 2131231148;
    public static int bg_settings_try = 2131231149;
    public static int bg_sheet_indicator = 2131231150;
    public static int bg_splash_dot = 2131231151;
    public static int bg_splash_gradient = 2131231152;
    public static int bg_splash_tip = 2131231153;
    public static int bg_text_wrong_write = 2131231154;
    public static int bg_update_button = 2131231157;
    public static int bg_wall_icons = 2131231158;
    public static int bg_welcome_goal_minutes = 2131231159;
    public static int bg_welcome_option_default = 2131231160;
    public static int bg_welcome_option_selected = 2131231161;
    public static int bg_welcome_radio = 2131231162;
    public static int bg_welcome_segment = 2131231163;
    public static int bg_word_card = 2131231164;
    public static int bg_word_image = 2131231165;
    /**
     * The btn_ fields sort after every bg_ field because "bt" follows "bg". That is why the two
     * button backgrounds sit above 2131231165, the last bg_ value.
     */
    public static int btn_background_rewarded_dialog = 2131231181;
    public static int btn_subs_bg_rewarded_dialog = 2131231202;

    /**
     * The category_ group holds 39 entries with consecutive values from 2131231209 to 2131231247,
     * a difference of 38. It includes near-duplicate pairs, each with its own value: art/arts,
     * game_and_toys/game_toys (2131231226/2131231227), jobs/jobs_and_occupations,
     * kitchen/kitchen_and_cooking, and question_words/questions_words. Changing the spelling a
     * caller uses changes the value it gets.
     */
    public static int category_accessories = 2131231209;
    public static int category_adjectives = 2131231210;
    public static int category_animals = 2131231211;
    public static int category_art = 2131231212;
    public static int category_arts = 2131231213;
    public static int category_body = 2131231214;
    public static int category_calendar = 2131231215;
    public static int category_city_life = 2131231216;
    public static int category_clothes = 2131231217;
    public static int category_colors = 2131231218;
    public static int category_communication = 2131231219;
    public static int category_countries = 2131231220;
    public static int category_education = 2131231221;
    public static int category_family = 2131231222;
    public static int category_feelings = 2131231223;
    public static int category_foods_and_beverages = 2131231224;
    public static int category_fruits_and_vegetables = 2131231225;
    public static int category_game_and_toys = 2131231226;
    public static int category_game_toys = 2131231227;
    public static int category_hobbies = 2131231228;
    public static int category_home = 2131231229;
    public static int category_internet = 2131231230;
    public static int category_jobs = 2131231231;
    public static int category_jobs_and_occupations = 2131231232;
    public static int category_kitchen = 2131231233;
    public static int category_kitchen_and_cooking = 2131231234;
    public static int category_nations = 2131231235;
    public static int category_nature = 2131231236;
    public static int category_numbers = 2131231237;
    public static int category_prepositions = 2131231238;
    public static int category_question_words = 2131231239;
    public static int category_questions_words = 2131231240;
    public static int category_science = 2131231241;
    public static int category_shopping = 2131231242;
    public static int category_sport = 2131231243;
    public static int category_transport = 2131231244;
    public static int category_travel = 2131231245;
    public static int category_verbs = 2131231246;
    public static int category_weather = 2131231247;

    /**
     * The two checkbox entries are consecutive, 2131231254 and 2131231255. They sort before
     * checkbox-like backgrounds such as bg_checkbox_language_choose, which belongs to the bg_ run.
     */
    public static int checkbox_language_choose = 2131231254;
    public static int checkbox_target_language = 2131231255;

    public static int did_you_know_these_question_mark = 2131231348;
    public static int div_70_1 = 2131231349;

    /**
     * As with the skeleton entries, dot_10 (2131231352) sorts before dot_5 (2131231353) because
     * the comparison is by character. Larger value does not mean larger dot.
     */
    public static int dot_10 = 2131231352;
    public static int dot_5 = 2131231353;
    public static int dot_history_button = 2131231355;
    /**
     * Two-digit suffixes keep the numbered avatars in numeric order, so ds_avatar_n is 2131231355
     * + n for n from 1 to 10. For example, ds_avatar_07 is 2131231355 + 7 = 2131231362.
     * ds_avatar_man (2131231366) and ds_avatar_woman (2131231367) follow directly after
     * ds_avatar_10.
     */
    public static int ds_avatar_01 = 2131231356;
    public static int ds_avatar_02 = 2131231357;
    public static int ds_avatar_03 = 2131231358;
    public static int ds_avatar_04 = 2131231359;
    public static int ds_avatar_05 = 2131231360;
    public static int ds_avatar_06 = 2131231361;
    public static int ds_avatar_07 = 2131231362;
    public static int ds_avatar_08 = 2131231363;
    public static int ds_avatar_09 = 2131231364;
    public static int ds_avatar_10 = 2131231365;
    public static int ds_avatar_man = 2131231366;
    public static int ds_avatar_woman = 2131231367;
    /**
     * The ds_bg_ entries run from 2131231368 to 2131231386 with no breaks. ds_bg_outline_small and
     * ds_bg_outline_small_ripple are consecutive separate values, not one entry with a flag.
     */
    public static int ds_bg_banner_neutral = 2131231368;
    public static int ds_bg_card = 2131231369;
    public static int ds_bg_card_large = 2131231370;
    public static int ds_bg_cover = 2131231371;
    public static int ds_bg_dialog = 2131231372;
    public static int ds_bg_handle = 2131231373;
    public static int ds_bg_icon_tile_error = 2131231374;
    public static int ds_bg_icon_tile_neutral = 2131231375;
    public static int ds_bg_icon_tile_primary = 2131231376;
    public static int ds_bg_icon_tile_streak = 2131231377;
    public static int ds_bg_icon_tile_success = 2131231378;
    public static int ds_bg_outline_small = 2131231379;
    public static int ds_bg_outline_small_ripple = 2131231380;
    public static int ds_bg_round_neutral = 2131231381;
    public static int ds_bg_segment_selected = 2131231382;
    public static int ds_bg_segmented = 2131231383;
    public static int ds_bg_sheet_preview = 2131231384;
    public static int ds_bg_skeleton = 2131231385;
    public static int ds_bg_word_highlight = 2131231386;
    public static int ds_divider_horizontal = 2131231387;
    /**
     * The ds_hero_ group holds 32 consecutive values from 2131231388 to 2131231419. Its suffixes
     * are shorter than the category_ ones: city rather than city_life, food rather than
     * foods_and_beverages, games, questions, and sports rather than sport. A category_ suffix
     * cannot be reused here unchanged.
     */
    public static int ds_hero_accessories = 2131231388;
    public static int ds_hero_adjectives = 2131231389;
    public static int ds_hero_animals = 2131231390;
    public static int ds_hero_art = 2131231391;
    public static int ds_hero_body = 2131231392;
    public static int ds_hero_calendar = 2131231393;
    public static int ds_hero_city = 2131231394;
    public static int ds_hero_clothes = 2131231395;
    public static int ds_hero_colors = 2131231396;
    public static int ds_hero_communication = 2131231397;
    public static int ds_hero_countries = 2131231398;
    public static int ds_hero_family = 2131231399;
    public static int ds_hero_feelings = 2131231400;
    public static int ds_hero_food = 2131231401;
    public static int ds_hero_fruits = 2131231402;
    public static int ds_hero_games = 2131231403;
    public static int ds_hero_hobbies = 2131231404;
    public static int ds_hero_home = 2131231405;
    public static int ds_hero_internet = 2131231406;
    public static int ds_hero_jobs = 2131231407;
    public static int ds_hero_kitchen = 2131231408;
    public static int ds_hero_nations = 2131231409;
    public static int ds_hero_nature = 2131231410;
    public static int ds_hero_numbers = 2131231411;
    public static int ds_hero_prepositions = 2131231412;
    public static int ds_hero_questions = 2131231413;
    public static int ds_hero_science = 2131231414;
    public static int ds_hero_sports = 2131231415;
    public static int ds_hero_transport = 2131231416;
    public static int ds_hero_travel = 2131231417;
    public static int ds_hero_verbs = 2131231418;
    public static int ds_hero_weather = 2131231419;
    /**
     * The ds_ic_ icons (other than the ds_ic_cat_ run) take values from 2131231420 to 2131231514.
     * Outline and filled pairs sit next to each other, so in these declarations the filled value
     * is the outline value plus one. For example, ds_ic_heart is 2131231473 and ds_ic_heart_filled
     * is 2131231474.
     */
    public static int ds_ic_alert = 2131231420;
    public static int ds_ic_arrow_right = 2131231421;
    public static int ds_ic_back = 2131231422;
    public static int ds_ic_backspace = 2131231423;
    public static int ds_ic_bell = 2131231424;
    public static int ds_ic_book = 2131231425;
    public static int ds_ic_bookmark = 2131231426;
    public static int ds_ic_calendar = 2131231427;
    /**
     * The ds_ic_cat_ group holds 32 consecutive values from 2131231428 to 2131231459. Its suffixes
     * differ again from both other category sets. Food is food_and_drinks here,
     * foods_and_beverages under category_ and food under ds_hero_. Sports is sports here and under
     * ds_hero_ but sport under category_.
     */
    public static int ds_ic_cat_accessories = 2131231428;
    public static int ds_ic_cat_adjectives = 2131231429;
    public static int ds_ic_cat_animals = 2131231430;
    public static int ds_ic_cat_art = 2131231431;
    public static int ds_ic_cat_body = 2131231432;
    public static int ds_ic_cat_calendar = 2131231433;
    public static int ds_ic_cat_city_life = 2131231434;
    public static int ds_ic_cat_clothes = 2131231435;
    public static int ds_ic_cat_colors = 2131231436;
    public static int ds_ic_cat_communication = 2131231437;
    public static int ds_ic_cat_countries = 2131231438;
    public static int ds_ic_cat_family = 2131231439;
    public static int ds_ic_cat_feelings = 2131231440;
    public static int ds_ic_cat_food_and_drinks = 2131231441;
    public static int ds_ic_cat_fruits_and_vegetables = 2131231442;
    public static int ds_ic_cat_games_and_toys = 2131231443;
    public static int ds_ic_cat_hobbies = 2131231444;
    public static int ds_ic_cat_home = 2131231445;
    public static int ds_ic_cat_internet = 2131231446;
    public static int ds_ic_cat_jobs = 2131231447;
    public static int ds_ic_cat_kitchen_and_cooking = 2131231448;
    public static int ds_ic_cat_nations = 2131231449;
    public static int ds_ic_cat_nature = 2131231450;
    public static int ds_ic_cat_numbers = 2131231451;
    public static int ds_ic_cat_prepositions = 2131231452;
    public static int ds_ic_cat_question_words = 2131231453;
    public static int ds_ic_cat_science = 2131231454;
    public static int ds_ic_cat_sports = 2131231455;
    public static int ds_ic_cat_transport = 2131231456;
    public static int ds_ic_cat_travel = 2131231457;
    public static int ds_ic_cat_verbs = 2131231458;
    public static int ds_ic_cat_weather = 2131231459;
    public static int ds_ic_chat = 2131231460;
    public static int ds_ic_check = 2131231461;
    public static int ds_ic_chevron_down = 2131231462;
    public static int ds_ic_chevron_right = 2131231463;
    public static int ds_ic_clock = 2131231464;
    public static int ds_ic_close = 2131231465;
    public static int ds_ic_download = 2131231466;
    public static int ds_ic_edit = 2131231467;
    public static int ds_ic_film = 2131231468;
    public static int ds_ic_flame = 2131231469;
    public static int ds_ic_forward = 2131231470;
    public static int ds_ic_globe = 2131231471;
    public static int ds_ic_grid = 2131231472;
    public static int ds_ic_heart = 2131231473;
    public static int ds_ic_heart_filled = 2131231474;
    public static int ds_ic_hint = 2131231475;
    public static int ds_ic_image = 2131231476;
    public static int ds_ic_info = 2131231477;
    public static int ds_ic_learn = 2131231478;
    public static int ds_ic_lock = 2131231479;
    public static int ds_ic_logout = 2131231480;
    public static int ds_ic_mail = 2131231481;
    public static int ds_ic_mic = 2131231482;
    public static int ds_ic_minus = 2131231483;
    public static int ds_ic_music = 2131231484;
    public static int ds_ic_pause = 2131231485;
    public static int ds_ic_pause_filled = 2131231486;
    public static int ds_ic_play = 2131231487;
    public static int ds_ic_play_filled = 2131231488;
    public static int ds_ic_plus = 2131231489;
    public static int ds_ic_practice = 2131231490;
    public static int ds_ic_premium = 2131231491;
    public static int ds_ic_profile = 2131231492;
    public static int ds_ic_progress = 2131231493;
    public static int ds_ic_refresh = 2131231494;
    public static int ds_ic_repeat = 2131231495;
    public static int ds_ic_rewind = 2131231496;
    public static int ds_ic_search = 2131231497;
    public static int ds_ic_settings = 2131231498;
    public static int ds_ic_share = 2131231499;
    public static int ds_ic_shield = 2131231500;
    public static int ds_ic_skip = 2131231501;
    public static int ds_ic_speed = 2131231502;
    public static int ds_ic_star = 2131231503;
    public static int ds_ic_star_filled = 2131231504;
    public static int ds_ic_swap = 2131231505;
    public static int ds_ic_target = 2131231506;
    public static int ds_ic_text_size = 2131231507;
    public static int ds_ic_timer = 2131231508;
    public static int ds_ic_translate = 2131231509;
    public static int ds_ic_trash = 2131231510;
    public static int ds_ic_trophy = 2131231511;
    public static int ds_ic_volume = 2131231512;
    public static int ds_ic_volume_slow = 2131231513;
    public static int ds_ic_wifi_off = 2131231514;
    /**
     * The ds_illus_ entries are 2131231515 to 2131231530. The three onboarding illustrations here
     * are distinct from img_onboarding_1..3 and bg_onboarding_page_1..3, so each of the three
     * onboarding sets must be picked by its own prefix.
     */
    public static int ds_illus_empty_songs = 2131231515;
    public static int ds_illus_empty_words = 2131231516;
    public static int ds_illus_error = 2131231517;
    public static int ds_illus_fast_repeat_empty = 2131231518;
    public static int ds_illus_goal = 2131231519;
    public static int ds_illus_need_words = 2131231520;
    public static int ds_illus_onboarding_1 = 2131231521;
    public static int ds_illus_onboarding_2 = 2131231522;
    public static int ds_illus_onboarding_3 = 2131231523;
    public static int ds_illus_paywall = 2131231524;
    public static int ds_illus_paywall_back = 2131231525;
    public static int ds_illus_paywall_front = 2131231526;
    public static int ds_illus_progress = 2131231527;
    public static int ds_illus_reminder = 2131231528;
    public static int ds_illus_trophy = 2131231529;
    public static int ds_illus_word_matching = 2131231530;
    /**
     * The ic_ group starts at 2131231742, 212 above the last ds_ value (2131231530). Subtracting
     * values across prefixes says nothing about how many fields lie between them.
     */
    public static int ic_ad_close = 2131231742;
    public static int ic_add_language = 2131231743;
    public static int ic_arrow_right = 2131231748;
    public static int ic_arrow_right_video_book = 2131231749;
    public static int ic_back_button = 2131231750;
    public static int ic_category_process_indicator = 2131231757;
    public static int ic_check_circle = 2131231758;
    public static int ic_check_update = 2131231759;
    public static int ic_close = 2131231762;
    public static int ic_empty_button = 2131231764;
    public static int ic_exit = 2131231765;
    public static int ic_exit_sign = 2131231766;
    /**
     * ic_fast_repeat (2131231769) and ic_home_fast_repeat (2131231772) are separate from
     * bg_fast_repeat, vc_fast_repeat and vc_home_fast_repeat. Five fields share the fast_repeat
     * stem, and each returns a different number.
     */
    public static int ic_fast_repeat = 2131231769;
    public static int ic_goodbye_smile = 2131231770;
    public static int ic_green_tick = 2131231771;
    public static int ic_home_fast_repeat = 2131231772;
    public static int ic_home_flame = 2131231773;
    public static int ic_home_flash_card = 2131231774;
    public static int ic_home_flying_words = 2131231775;
    public static int ic_home_reading_book = 2131231776;
    public static int ic_home_speaking_practice = 2131231777;
    public static int ic_home_video_book = 2131231778;
    public static int ic_language_close = 2131231780;
    public static int ic_language_converter = 2131231781;
    public static int ic_language_delete = 2131231782;
    public static int ic_language_edit = 2131231783;
    public static int ic_language_search = 2131231784;
    /**
     * The two launcher entries are consecutive, background at 2131231785 and foreground at
     * 2131231786.
     */
    public static int ic_launcher_background = 2131231785;
    public static int ic_launcher_foreground = 2131231786;
    public static int ic_learning_congratulations = 2131231787;
    public static int ic_learning_congratulations_starts = 2131231788;
    public static int ic_lesson_exclaim = 2131231789;
    public static int ic_lesson_info = 2131231790;
    public static int ic_lesson_tip_arrow = 2131231791;
    /**
     * The wave icons are consecutive, so ic_lesson_wave_n is 2131231791 + n for n from 1 to 3. For
     * example, wave_2 is 2131231793.
     */
    public static int ic_lesson_wave_1 = 2131231792;
    public static int ic_lesson_wave_2 = 2131231793;
    public static int ic_lesson_wave_3 = 2131231794;
    public static int ic_my_process = 2131231803;
    public static int ic_nav_button = 2131231804;
    public static int ic_notification_bell = 2131231805;
    public static int ic_paywall_close = 2131231806;
    public static int ic_paywall_shield = 2131231807;
    public static int ic_play_store_payment = 2131231808;
    public static int ic_rate_dialog = 2131231811;
    /**
     * The rate icons come in two pairs with opposite suffix order. The heart entries go selected
     * (2131231812) then unselected (2131231813), while the star entries go off (2131231814) then
     * on (2131231815). A toggle therefore cannot assume "on" is always the lower value.
     */
    public static int ic_rate_heart_selected = 2131231812;
    public static int ic_rate_heart_unselected = 2131231813;
    public static int ic_rate_star_off = 2131231814;
    public static int ic_rate_star_on = 2131231815;
    public static int ic_reminder = 2131231817;
    public static int ic_reminder_alert = 2131231818;
    public static int ic_reminder_back = 2131231819;
    public static int ic_reminder_clock = 2131231820;
    public static int ic_rewarded_subs = 2131231821;
    public static int ic_settings = 2131231823;
    public static int ic_settings_consent = 2131231824;
    public static int ic_settings_flame = 2131231825;
    public static int ic_settings_licenses = 2131231826;
    public static int ic_settings_notification = 2131231827;
    public static int ic_settings_rate = 2131231828;
    public static int ic_settings_share = 2131231829;
    public static int ic_sign_exit = 2131231830;
    public static int ic_small_app_icon = 2131231831;
    public static int ic_space_button = 2131231832;
    public static int ic_splash_hint = 2131231833;
    public static int ic_splash_mark = 2131231834;
    public static int ic_status_notification = 2131231835;
    public static int ic_subs_diamond = 2131231836;
    public static int ic_subs_management = 2131231837;
    /**
     * The normal and slow speech icons are consecutive at 2131231838 and 2131231839, separate from
     * ds_ic_volume and ds_ic_volume_slow higher up.
     */
    public static int ic_tts_normal = 2131231838;
    public static int ic_tts_slow = 2131231839;
    public static int ic_update_available_tile = 2131231840;
    public static int ic_update_done_tile = 2131231841;
    public static int ic_watch_ads = 2131231842;
    public static int ic_welcome_check_white = 2131231843;
    public static int ic_welcome_radio_check = 2131231844;
    public static int ic_words_summary = 2131231847;
    public static int ic_write_tooltip = 2131231848;
    public static int image_no_internet = 2131231858;
    public static int img_all_words_learned = 2131231859;
    public static int img_app_rewarded = 2131231860;
    public static int img_balloon = 2131231861;
    public static int img_bg_outgoing = 2131231862;
    public static int img_congratulations = 2131231864;
    /**
     * The tutorial images follow img_home_tutorial_i_j = 2131231865 + 2*(i-1) + (j-1) for i from 1
     * to 3 and j from 1 to 2. For example, 2_2 gives 2131231865 + 2 + 1 = 2131231868, and 3_2
     * gives 2131231870. The tutorial background comes next at 2131231871.
     */
    public static int img_home_tutorial_1_1 = 2131231865;
    public static int img_home_tutorial_1_2 = 2131231866;
    public static int img_home_tutorial_2_1 = 2131231867;
    public static int img_home_tutorial_2_2 = 2131231868;
    public static int img_home_tutorial_3_1 = 2131231869;
    public static int img_home_tutorial_3_2 = 2131231870;
    public static int img_home_tutorial_bg = 2131231871;
    public static int img_language_reading_rewarded_dialog = 2131231872;
    public static int img_onboarding_1 = 2131231878;
    public static int img_onboarding_2 = 2131231879;
    public static int img_onboarding_3 = 2131231880;
    public static int img_pass_question = 2131231881;
    public static int img_paywall = 2131231882;
    public static int img_paywall_loading = 2131231883;
    public static int img_paywall_small = 2131231884;
    public static int img_plane = 2131231885;
    public static int img_reading_book = 2131231886;
    /**
     * The language_flag_ group holds 52 consecutive values from 2131231985 to 2131232036, a
     * difference of 51. Suffixes are two or three lowercase letters, matched exactly as spelled.
     * Both fil (2131231994) and tl (2131232029) exist as separate entries, as do in and iw, so a
     * lookup has to use the same spelling as these suffixes.
     */
    public static int language_flag_ar = 2131231985;
    public static int language_flag_az = 2131231986;
    public static int language_flag_bho = 2131231987;
    public static int language_flag_bn = 2131231988;
    public static int language_flag_de = 2131231989;
    public static int language_flag_el = 2131231990;
    public static int language_flag_en = 2131231991;
    public static int language_flag_es = 2131231992;
    public static int language_flag_fa = 2131231993;
    public static int language_flag_fil = 2131231994;
    public static int language_flag_fr = 2131231995;
    public static int language_flag_gu = 2131231996;
    public static int language_flag_ha = 2131231997;
    public static int language_flag_hi = 2131231998;
    public static int language_flag_in = 2131231999;
    public static int language_flag_it = 2131232000;
    public static int language_flag_iw = 2131232001;
    public static int language_flag_ja = 2131232002;
    public static int language_flag_jv = 2131232003;
    public static int language_flag_ka = 2131232004;
    public static int language_flag_kk = 2131232005;
    public static int language_flag_km = 2131232006;
    public static int language_flag_kn = 2131232007;
    public static int language_flag_ko = 2131232008;
    public static int language_flag_mai = 2131232009;
    public static int language_flag_ml = 2131232010;
    public static int language_flag_mn = 2131232011;
    public static int language_flag_mr = 2131232012;
    public static int language_flag_ms = 2131232013;
    public static int language_flag_my = 2131232014;
    public static int language_flag_nl = 2131232015;
    public static int language_flag_or = 2131232016;
    public static int language_flag_pa = 2131232017;
    public static int language_flag_pl = 2131232018;
    public static int language_flag_ps = 2131232019;
    public static int language_flag_pt = 2131232020;
    public static int language_flag_ro = 2131232021;
    public static int language_flag_ru = 2131232022;
    public static int language_flag_sd = 2131232023;
    public static int language_flag_sr = 2131232024;
    public static int language_flag_sw = 2131232025;
    public static int language_flag_ta = 2131232026;
    public static int language_flag_te = 2131232027;
    public static int language_flag_th = 2131232028;
    public static int language_flag_tl = 2131232029;
    public static int language_flag_tr = 2131232030;
    public static int language_flag_uk = 2131232031;
    public static int language_flag_ur = 2131232032;
    public static int language_flag_uz = 2131232033;
    public static int language_flag_vi = 2131232034;
    public static int language_flag_yo = 2131232035;
    public static int language_flag_zh = 2131232036;
    public static int outline_backspace_24 = 2131232489;
    /**
     * rate_dialog_selector_star (2131232509) and selector_rate_star (2131232528) are two different
     * entries whose names use the same words in a different order. They also differ from
     * ic_rate_star_on and ic_rate_star_off.
     */
    public static int rate_dialog_selector_star = 2131232509;

    public static int rate_now_button_bg = 2131232510;
    public static int round_check_circle_82 = 2131232513;
    public static int round_close_24 = 2131232515;
    public static int scroll_thumb_history = 2131232523;
    public static int scroll_track_history = 2131232524;
    public static int selector_rate_star = 2131232528;
    /**
     * swicth_thumb and swicth_track are consecutive, 2131232547 and 2131232548. The names are used
     * exactly as written, so a reference with any other spelling is not one of these fields.
     */
    public static int swicth_thumb = 2131232547;
    public static int swicth_track = 2131232548;
    public static int thumb_language_choose = 2131232561;
    public static int track_language_choose = 2131232571;
    /**
     * The vc_ group runs from 2131232807 to 2131232839 and is the last block. Several stems repeat
     * from other prefixes with different values: vc_check_update here versus ic_check_update
     * (2131231759) and bg_check_update (2131230999).
     */
    public static int vc_check_update = 2131232807;
    public static int vc_cross = 2131232808;
    public static int vc_fast_repeat = 2131232809;
    public static int vc_fast_repeat_heart = 2131232810;
    public static int vc_hamburger_icon = 2131232811;
    public static int vc_hightlight_tips = 2131232812;
    public static int vc_history_today = 2131232813;
    public static int vc_home_fast_repeat = 2131232814;
    public static int vc_home_flash_card = 2131232815;
    public static int vc_home_flying_words = 2131232816;
    public static int vc_home_notification = 2131232817;
    public static int vc_home_reading_book = 2131232818;
    public static int vc_home_speaking_practice = 2131232819;
    public static int vc_home_tutorial_home = 2131232820;
    public static int vc_home_tutorial_right_arrow = 2131232821;
    public static int vc_home_video_book = 2131232822;
    public static int vc_language_download = 2131232823;
    public static int vc_language_downloaded = 2131232824;
    public static int vc_my_process = 2131232825;
    public static int vc_reminder_arrow_right = 2131232826;
    public static int vc_reminder_back = 2131232827;
    public static int vc_reminder_bell = 2131232828;
    public static int vc_reminder_check = 2131232829;
    public static int vc_reminder_clock = 2131232830;
    public static int vc_reminder_save_check = 2131232831;
    public static int vc_reminder_schedule = 2131232832;
    /**
     * vc_right_chev (2131232833), vc_right_chevron (2131232834) and vc_right_chevron_54
     * (2131232835) are three separate values. The longer names are not aliases of the shorter one.
     */
    public static int vc_right_chev = 2131232833;
    public static int vc_right_chevron = 2131232834;
    public static int vc_right_chevron_54 = 2131232835;
    public static int vc_star_small = 2131232836;
    public static int vc_subs_management = 2131232838;
    /**
     * vc_tip_indicator_top is the final and highest value, 2131232839, because the vc_ prefix
     * sorts after every other prefix here. This class gives no way to enumerate the fields, so
     * code that needs every entry has to list the names itself.
     */
    public static int vc_tip_indicator_top = 2131232839;
}
