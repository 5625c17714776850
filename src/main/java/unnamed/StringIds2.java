/*
 * Table of public static int identifiers grouped by name prefix: conv_, category_,
 * speed_bottom_sheet_, str_ and a few standalone names. The fields are not final, so any code may
 * reassign one and later reads see the new value. For the same reason they are not compile-time
 * constants and cannot serve as switch case labels. Across the whole table, values rise with the
 * alphabetical order of the names, from category_accommodations at 2132017318 to your_turn at
 * 2132019057, though the declarations are not in that order.
 */
package unnamed;

public abstract class StringIds2 {
   /**
    * The conv_cd_ block is declared from highest to lowest value, conv_cd_slower 2132017420 down
    * to conv_cd_back 2132017415.
    */
   public static int conv_cd_slower = 2132017420;
   public static int conv_cd_play = 2132017419;
   public static int conv_cd_pause = 2132017418;
   public static int conv_cd_next_line = 2132017417;
   public static int conv_cd_faster = 2132017416;
   public static int conv_cd_back = 2132017415;
   /**
    * conv_role_woman sits one above conv_role_man, 2132017439 against 2132017438, following name
    * order.
    */
   public static int conv_role_woman = 2132017439;
   public static int conv_role_man = 2132017438;
   public static int conv_your_turn = 2132017449;
   public static int conv_who_do_you_want_body = 2132017447;
   public static int conv_who_do_you_want = 2132017446;
   public static int conv_choose_another_topic = 2132017423;
   public static int conv_play_other_role = 2132017437;
   public static int conv_you_play = 2132017448;
   public static int conv_line_of = 2132017431;
   public static int conv_continue_with = 2132017427;
   public static int conv_cd_topics = 2132017421;
   public static int conv_cd_your_role = 2132017422;
   /**
    * In each title/body pair the body value is one below the title, e.g. conv_complete_body
    * 2132017424 and conv_complete_title 2132017425; the error, offline and voice_missing pairs
    * follow the same rule.
    */
   public static int conv_complete_body = 2132017424;
   public static int conv_complete_title = 2132017425;
   public static int conv_error_body = 2132017428;
   public static int conv_error_title = 2132017429;
   public static int conv_offline_body = 2132017433;
   public static int conv_offline_title = 2132017434;
   public static int conv_voice_missing_body = 2132017444;
   public static int conv_voice_missing_title = 2132017445;
   public static int conv_install_voice_pack = 2132017430;
   public static int conv_topic_title = 2132017443;
   public static int conv_pick_conversation_body = 2132017436;
   public static int conv_pick_conversation = 2132017435;
   public static int conv_loading = 2132017432;
   public static int conv_start_as = 2132017442;
   public static int conv_speed_1x = 2132017441;
   public static int conv_continue = 2132017426;
   public static int conv_speaking_practice = 2132017440;
   /**
    * Category values span 2132017318 to 2132017383, below every conv_ value, and are declared out
    * of numeric order; category_transport here is 2132017376.
    */
   public static int category_transport = 2132017376;
   public static int category_travel = 2132017377;
   public static int category_times_and_dates = 2132017375;
   public static int category_technology = 2132017374;
   public static int category_street_life = 2132017373;
   public static int category_hobbies_selection = 2132017347;
   public static int category_shopping = 2132017367;
   public static int category_science = 2132017366;
   public static int category_questions_words = 2132017365;
   public static int category_numbers = 2132017363;
   public static int category_kitchen_and_cooking = 2132017355;
   public static int category_jobs = 2132017353;
   public static int category_introduction_basics = 2132017352;
   public static int category_hobbies_interests = 2132017346;
   public static int category_number_and_money = 2132017362;
   public static int category_greeting = 2132017344;
   public static int category_general_questions = 2132017343;
   public static int category_travel_planning = 2132017379;
   public static int category_weather_daily = 2132017383;
   public static int category_family_social = 2132017338;
   /**
    * The three speed_bottom_sheet_ values are consecutive: done 2132018588, normal 2132018589,
    * title 2132018590.
    */
   public static int speed_bottom_sheet_normal = 2132018589;
   public static int speed_bottom_sheet_done = 2132018588;
   public static int speed_bottom_sheet_title = 2132018590;
   public static int category_accommodations = 2132017318;
   public static int first_fragment_label = 2132017619;
   public static int category_social_media = 2132017368;
   public static int category_internet_support = 2132017351;
   public static int category_sports_activities = 2132017370;
   public static int category_family_roles = 2132017337;
   public static int category_entertainment = 2132017335;
   public static int category_communication = 2132017329;
   /**
    * str_ values run from str_coming_coon_info_message at 2132018605 to str_voice_notification at
    * 2132018655.
    */
   public static int str_congrad = 2132018607;
   public static int str_voice_add_title = 2132018653;
   /**
    * your_turn (2132019057) is a separate field from conv_your_turn (2132017449) and holds the
    * largest value in the table.
    */
   public static int your_turn = 2132019057;
   public static int title_activity_conversation_lingo = 2132018684;
   public static int str_ok = 2132018625;
   public static int str_got_it = 2132018613;
   public static int str_home = 2132018614;
   public static int str_finish = 2132018612;
   /**
    * previous (2132018443) is above next (2132018335) because values follow alphabetical name
    * order.
    */
   public static int previous = 2132018443;
   public static int next = 2132018335;
   public static int category_feelings = 2132017339;
   public static int category_internet_hosting = 2132017350;
   public static int str_try_again = 2132018650;
   public static int str_lingo_yes = 2132018619;
   public static int str_lingo_cancel = 2132018617;
   public static int str_lingo_exit = 2132018618;
   public static int str_start = 2132018638;
   public static int lingo_str_conversation = 2132018073;
   public static int category_travel_directions = 2132017378;
   public static int str_ready_to_practice = 2132018629;
   public static int category_common_expressions = 2132017328;
   public static int str_select_char = 2132018633;
   public static int str_title_select = 2132018647;
   /**
    * second_fragment_label 2132018551 sits far above first_fragment_label 2132017619, again by
    * name order.
    */
   public static int second_fragment_label = 2132018551;
   public static int dialog_list_toolbar_title = 2132017479;
   public static int str_voice_notification = 2132018655;
   public static int str_select_gender = 2132018634;
   public static int str_coming_coon_info_message = 2132018605;
   public static int str_voice_add_title_second = 2132018654;
   public static int str_try_now_desc = 2132018652;
   public static int str_try_now = 2132018651;
   public static int str_ready_to_practice_desc = 2132018630;
   public static int category_colors = 2132017327;
   public static int category_weather_climate = 2132017382;
   public static int category_sports_interests = 2132017371;
   public static int category_education = 2132017334;
   public static int category_classroom = 2132017325;
   /**
    * category_statement (2132017372) comes after the str_ block in the source but holds a value in
    * the category range.
    */
   public static int category_statement = 2132017372;
}
