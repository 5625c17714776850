/*
 * Holds a flat table of named int values, one public static field per name and no methods, so
 * other code reads a value by writing StringResources followed by the field name. The class itself
 * never changes a value: each field gets its literal once, when the class is initialized, and
 * keeps it unless other code assigns to it. Names fall into prefix groups such as home_, lesson_,
 * reminder_, paywall_ and welcome_. Declaration order follows neither the numeric values nor, in
 * many places, the alphabet, so nothing may depend on the position of a field.
 */
package unnamed;

/**
 * Being abstract with only static members, the class is never instantiated to be used; every field
 * is reached through the class name. The implicit no-argument constructor still exists, so a
 * subclass could be declared, but it would add nothing to the fields read here.
 */
public abstract class StringResources {
    /**
     * Every field in this class is static and not final, so none is a constant variable under Java
     * rules. A caller's compiled code reads the field at run time rather than copying the number
     * in, and the first such read triggers class initialization, which runs all the initializers
     * in textual order. For the same reason these fields cannot serve as case labels in a switch;
     * code that branches on them has to compare with if and else.
     */
    public static int language_learning_list = 2132017850;

    /**
     * The title is declared before the desc, yet its value is one higher: 2132018341 against
     * 2132018340. That is harmless, because each field is used only by its name.
     */
    public static int no_internet_dialog_title = 2132018341;
    public static int no_internet_dialog_desc = 2132018340;
    public static int rate_dialog_sub_text = 2132018471;

    /**
     * These three ad_ fields hold the consecutive values 2132017246, 2132017247 and 2132017248. No
     * code here derives one from another, so each literal has to be edited on its own.
     */
    public static int ad_consent = 2132017246;
    public static int ad_failed_body = 2132017247;
    public static int ad_failed_title = 2132017248;

    public static int all_words_learned_desc = 2132017251;
    public static int app_name = 2132017256;

    /**
     * This run of general labels is mostly alphabetical, but the dialog_ fields come after
     * do_you_know_nthese even though their values are lower. Reordering lines changes nothing,
     * because initialization assigns each field its own literal.
     */
    public static int are_you_sure = 2132017272;
    public static int book_reading = 2132017292;
    public static int change_language = 2132017385;
    public static int congrats = 2132017413;
    public static int daily = 2132017454;
    public static int difficult = 2132017504;
    public static int do_you_know_nthese = 2132017506;
    /**
     * Two separate skip fields exist: dialog_skip below and lesson_skip further down. Callers must
     * pick the exact identifier they mean, since the two hold different numbers.
     */
    public static int dialog_back_to_listening = 2132017476;
    public static int dialog_later = 2132017477;
    public static int dialog_leave = 2132017478;

    public static int dialog_skip = 2132017480;
    public static int dialog_stay = 2132017481;
    public static int done = 2132017508;
    public static int exit_question = 2132017530;
    public static int exit_rate_thanks = 2132017531;
    public static int exit_sub_text = 2132017532;
    public static int exit_text = 2132017533;
    public static int flying_words = 2132017704;
    public static int goodbye_title = 2132017706;
    public static int home = 2132017718;
    public static int know = 2132017767;
    public static int known = 2132017768;
    public static int learn = 2132017972;
    public static int learning = 2132017973;
    public static int learning_can_t_listen = 2132017974;
    public static int learning_disable_button_clicked = 2132017975;
    public static int learning_page_choose_desc = 2132017977;

    /**
     * The leave field is distinct from dialog_leave, fast_repeat_exit_leave and lesson_exit_leave.
     * Each has its own value, so swapping one name for another changes the number a caller
     * receives.
     */
    public static int leave = 2132017978;
    public static int loading = 2132018074;

    /**
     * This pair sits apart from the large lesson_ block further down, but its values, 2132017979
     * and 2132017980, sit directly below that block's first value, 2132017981.
     */
    public static int lesson_audio_unavailable = 2132017979;
    public static int lesson_audio_unavailable_label = 2132017980;

    public static int matching_words = 2132018166;
    public static int monthly = 2132018242;
    public static int most_popular = 2132018243;

    public static int next = 2132018335;
    public static int no = 2132018336;
    public static int no_thanks = 2132018343;

    public static int please_wait = 2132018425;
    public static int protected_by_google_play_store = 2132018467;
    public static int rate = 2132018470;
    public static int rate_now = 2132018473;
    public static int remove_ads = 2132018524;
    public static int restore_purchases = 2132018527;
    /**
     * The ten rewarded_dialog_ fields hold the consecutive values 2132018528 through 2132018537,
     * in the same alphabetical order as their declarations. An eleventh field added here would
     * need its own literal, because nothing computes these values.
     */
    public static int rewarded_dialog_close = 2132018528;
    public static int rewarded_dialog_desc = 2132018529;
    public static int rewarded_dialog_desc_2 = 2132018530;
    public static int rewarded_dialog_no_thanks = 2132018531;
    public static int rewarded_dialog_out_of_service = 2132018532;
    public static int rewarded_dialog_retry = 2132018533;
    public static int rewarded_dialog_retry_desc = 2132018534;
    public static int rewarded_dialog_subs = 2132018535;
    public static int rewarded_dialog_title = 2132018536;
    public static int rewarded_dialog_watch_ads = 2132018537;
    public static int save = 2132018545;
    public static int search = 2132018546;

    public static int settings = 2132018553;
    public static int share = 2132018580;
    public static int share_desc_text = 2132018581;
    public static int skip = 2132018585;
    public static int subcription_management = 2132018659;
    public static int subscribe_now = 2132018660;

    /**
     * The three update-status names below carry different values: not up to date is 2132019052 and
     * up to date is 2132019053. Code that chooses between them by a boolean must name each field
     * explicitly.
     */
    public static int the_latest_update_is_now_available = 2132018676;
    public static int training_days = 2132018693;
    public static int yearly = 2132019049;
    public static int yes = 2132019050;
    public static int you_are_not_up_to_date = 2132019052;
    public static int you_are_up_to_date = 2132019053;
    public static int you_have_the_latest_data = 2132019054;
    public static int you_learned_new_words = 2132019055;

    public static int project_id = 2132018466;

    /**
     * These fields, like google_api_key, google_app_id and google_storage_bucket further down, are
     * ints like every other field here, not strings. Whatever text their names suggest is not
     * stored in this class, so editing these numbers changes only the number a caller reads.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2132017394;
    public static int google_crash_reporting_api_key = 2132017709;
    public static int gcm_defaultSenderId = 2132017705;
    /**
     * The per_ period fields are split across the file: per_day, declared much lower, is
     * 2132018420, and per_month, per_week and per_year are 2132018421, 2132018422 and 2132018423.
     * The declaration order here, month then year then week, does not match those values.
     */
    public static int per_month = 2132018421;
    public static int per_year = 2132018423;
    public static int per_week = 2132018422;
    public static int weekly = 2132019014;
    public static int language_search = 2132017969;
    public static int native_language = 2132018322;
    public static int target_language = 2132018671;
    /**
     * Nine avatar look names are declared in this run. Other avatar_ fields, including
     * avatar_curly_hair and avatar_title, appear further down, so a list of avatar choices cannot
     * be built from this run alone.
     */
    public static int avatar_grey_glasses = 2132017283;
    public static int avatar_bun_glasses = 2132017279;
    public static int avatar_cap = 2132017280;
    public static int avatar_headscarf = 2132017284;
    public static int avatar_blonde = 2132017277;
    public static int avatar_short_black_hair = 2132017288;
    public static int avatar_beard = 2132017276;
    public static int avatar_long_dark_hair = 2132017285;
    public static int avatar_red_curly = 2132017287;
    public static int restore_failed = 2132018526;
    public static int reminder_today = 2132018523;
    public static int reminder_time_label = 2132018520;
    public static int paywall_restore = 2132018412;
    /**
     * The home_ fields are not in alphabetical or numeric order. For example, the three greetings
     * are declared evening, morning, afternoon, with values 2132017741, 2132017742 and 2132017740.
     */
    public static int home_daily_goal = 2132017732;
    public static int home_good_evening = 2132017741;
    public static int home_good_morning = 2132017742;
    public static int home_good_afternoon = 2132017740;
    public static int home_goal_value = 2132017739;
    public static int home_topic_count = 2132017748;
    public static int home_category_percent = 2132017720;
    public static int home_cd_change_language = 2132017722;
    public static int home_cd_premium = 2132017728;
    public static int home_cd_notifications = 2132017727;
    public static int home_cd_category = 2132017721;
    public static int home_categories = 2132017719;
    public static int home_exit = 2132017736;
    public static int home_continue_lesson = 2132017730;
    public static int home_goal_reached = 2132017738;
    public static int home_cd_goal_minutes = 2132017725;
    public static int home_cd_goal = 2132017724;
    public static int home_continue_label = 2132017729;
    public static int home_start_label = 2132017746;
    public static int home_fast_repeat = 2132017737;
    public static int home_see_all = 2132017743;
    public static int home_error_body = 2132017733;
    public static int home_error_title = 2132017735;
    public static int home_error_retry = 2132017734;
    public static int home_speaking_caption = 2132017745;
    public static int home_speaking = 2132017744;
    /**
     * The tutorial names form a grid of three groups with two steps each, and every step has a
     * title and a desc. In step 2_2 the title (2132017756) is declared before the desc
     * (2132017755), unlike the other steps. Code that looks these up by group and step must name
     * each field rather than derive one value from another.
     */
    public static int home_tutorial_1_1_desc = 2132017749;
    public static int home_tutorial_1_1_title = 2132017750;
    public static int home_tutorial_1_2_desc = 2132017751;
    public static int home_tutorial_1_2_title = 2132017752;
    public static int home_tutorial_2_1_desc = 2132017753;
    public static int home_tutorial_2_1_title = 2132017754;
    public static int home_tutorial_2_2_title = 2132017756;
    public static int home_tutorial_2_2_desc = 2132017755;
    public static int home_tutorial_3_1_desc = 2132017757;
    public static int home_tutorial_3_1_title = 2132017758;
    public static int home_tutorial_3_2_desc = 2132017759;
    public static int home_tutorial_3_2_title = 2132017760;
    public static int home_continue_words = 2132017731;
    /**
     * The four tab_ fields are declared learn, profile, progress, practice. By value the order is
     * learn 2132018666, practice 2132018667, profile 2132018668, progress 2132018669, so tab order
     * cannot be taken from either the declarations or the numbers.
     */
    public static int tab_learn = 2132018666;
    public static int tab_profile = 2132018668;
    public static int tab_progress = 2132018669;
    public static int tab_practice = 2132018667;
    public static int home_title = 2132017747;
    /**
     * Further settings_ fields appear in a second block further down, between reminder_title_at
     * and speaking_practice. A maintainer looking for a settings_ name has to search both places.
     */
    public static int settings_rate_us = 2132018570;
    public static int settings_share_friend = 2132018576;
    public static int settings_content_updates = 2132018555;
    public static int settings_notifications = 2132018568;
    public static int settings_ad_preferences = 2132018554;
    public static int settings_go_premium_body = 2132018559;
    public static int settings_version = 2132018579;
    public static int settings_go_premium = 2132018558;
    public static int target_days = 2132018670;
    public static int daily_notification_channel = 2132017455;
    public static int pass_question_dialog_title = 2132018393;
    public static int pass_question_dialog_desc = 2132018392;
    public static int add_new_language = 2132017249;
    /**
     * The leading underscore is needed because a Java identifier cannot start with a digit. Any
     * caller must use the name exactly as written, underscore included.
     */
    public static int _10_minute_language = 2132017217;
    public static int per_day = 2132018420;
    /**
     * The did_you_know_these_ series runs from 22 down to 1, and the values do not step by one
     * along the suffix. Suffix 1 is 2132017482, suffix 2 is 2132017493 and suffix 10 is
     * 2132017483. Code that picks one by index therefore needs an explicit table of these fields,
     * not arithmetic on a base value.
     */
    public static int did_you_know_these_22 = 2132017496;
    public static int did_you_know_these_21 = 2132017495;
    public static int did_you_know_these_20 = 2132017494;
    public static int did_you_know_these_19 = 2132017492;
    public static int did_you_know_these_18 = 2132017491;
    public static int did_you_know_these_17 = 2132017490;
    public static int did_you_know_these_16 = 2132017489;
    public static int did_you_know_these_15 = 2132017488;
    public static int did_you_know_these_14 = 2132017487;
    public static int did_you_know_these_13 = 2132017486;
    public static int did_you_know_these_12 = 2132017485;
    public static int did_you_know_these_11 = 2132017484;
    public static int did_you_know_these_10 = 2132017483;
    public static int did_you_know_these_9 = 2132017503;
    public static int did_you_know_these_8 = 2132017502;
    public static int did_you_know_these_7 = 2132017501;
    public static int did_you_know_these_6 = 2132017500;
    public static int did_you_know_these_5 = 2132017499;
    public static int did_you_know_these_4 = 2132017498;
    public static int did_you_know_these_3 = 2132017497;
    public static int did_you_know_these_2 = 2132017493;
    public static int did_you_know_these_1 = 2132017482;

    /**
     * This day 6 evening field is declared apart from the other daily_notification_day_ fields
     * further down, which cover days 1 to 7 in morning and evening pairs. The full set is fourteen
     * fields, and any code enumerating the days must include this one.
     */
    public static int daily_notification_day_6_evening = 2132017466;
    public static int history_words_cta = 2132017715;
    public static int settings_from = 2132018557;
    public static int settings_profile_chip = 2132018569;
    public static int category_lesson_duration = 2132017359;
    public static int language_edit = 2132017847;
    public static int language_change = 2132017844;

    /**
     * A second mostly alphabetical block starts here and runs to the end of the file. Some
     * prefixes seen above, such as avatar_, home_ and settings_, continue in it.
     */
    public static int are_you_ready = 2132017271;
    public static int avatar_body = 2132017278;
    public static int avatar_change = 2132017281;
    public static int avatar_curly_hair = 2132017282;
    public static int avatar_option_cd = 2132017286;
    public static int avatar_title = 2132017289;
    public static int avatar_use_badge = 2132017290;
    public static int billed = 2132017291;
    /**
     * The category_ topic names share their prefix with non-topic entries, namely the
     * category_complete_ and category_legend_ fields and category_word_list. A list of topics
     * cannot be built by collecting every category_ field.
     */
    public static int category_accessories = 2132017317;
    public static int category_adjectives = 2132017319;
    public static int category_animals = 2132017320;
    public static int category_art = 2132017321;
    public static int category_body = 2132017322;
    public static int category_calendar = 2132017323;
    public static int category_city_life = 2132017324;
    public static int category_clothes = 2132017326;
    public static int category_colors = 2132017327;
    public static int category_communication = 2132017329;
    public static int category_complete_fast_repeat = 2132017330;
    public static int category_complete_new = 2132017331;
    public static int category_complete_title = 2132017332;
    public static int category_countries = 2132017333;
    public static int category_family = 2132017336;
    public static int category_feelings = 2132017339;
    public static int category_foods_and_beverages = 2132017340;
    public static int category_fruits_and_vegetables = 2132017341;
    public static int category_game_and_toys = 2132017342;
    public static int category_hobbies = 2132017345;
    public static int category_home = 2132017348;
    public static int category_internet = 2132017349;
    public static int category_jobs_and_occupations = 2132017354;
    public static int category_kitchen_and_cooking = 2132017355;
    /**
     * The three legend labels are known, learned and tricky, with values 2132017356, 2132017357
     * and 2132017358. The lesson-duration label, category_lesson_duration, is declared much higher
     * in the file, yet its value is 2132017359.
     */
    public static int category_legend_known = 2132017356;
    public static int category_legend_learned = 2132017357;
    public static int category_legend_tricky = 2132017358;
    public static int category_nations = 2132017360;
    public static int category_nature = 2132017361;
    public static int category_numbers = 2132017363;
    public static int category_prepositions = 2132017364;
    public static int category_questions_words = 2132017365;
    public static int category_science = 2132017366;
    public static int category_sports = 2132017369;
    public static int category_transport = 2132017376;
    public static int category_travel = 2132017377;
    public static int category_verbs = 2132017380;
    public static int category_weather = 2132017381;
    public static int category_word_list = 2132017384;
    public static int checking_for_feature_updates = 2132017390;
    public static int congratulations = 2132017414;
    /**
     * With day_6_evening declared elsewhere, this run has thirteen fields. Each day's evening
     * field comes before its morning field, and the evening value is one lower; for day 1, evening
     * is 2132017456 and morning is 2132017457.
     */
    public static int daily_notification_day_1_evening = 2132017456;
    public static int daily_notification_day_1_morning = 2132017457;
    public static int daily_notification_day_2_evening = 2132017458;
    public static int daily_notification_day_2_morning = 2132017459;
    public static int daily_notification_day_3_evening = 2132017460;
    public static int daily_notification_day_3_morning = 2132017461;
    public static int daily_notification_day_4_evening = 2132017462;
    public static int daily_notification_day_4_morning = 2132017463;
    public static int daily_notification_day_5_evening = 2132017464;
    public static int daily_notification_day_5_morning = 2132017465;
    public static int daily_notification_day_6_morning = 2132017467;
    public static int daily_notification_day_7_evening = 2132017468;
    public static int daily_notification_day_7_morning = 2132017469;
    public static int do_you_want_to_update_now = 2132017507;
    /**
     * The fast_repeat_ fields hold 2132017593 to 2132017616, in declaration order. Note that
     * fast_repeat_succes_desc and fast_repeat_success_body are spelled differently, and callers
     * must use each identifier exactly as it stands.
     */
    public static int fast_repeat = 2132017593;
    public static int fast_repeat_close = 2132017594;
    public static int fast_repeat_correct_count = 2132017595;
    public static int fast_repeat_empty_body = 2132017596;
    public static int fast_repeat_empty_cta = 2132017597;
    public static int fast_repeat_empty_title = 2132017598;
    public static int fast_repeat_exit_body = 2132017599;
    public static int fast_repeat_exit_desc = 2132017600;
    public static int fast_repeat_exit_leave = 2132017601;
    public static int fast_repeat_exit_title = 2132017602;
    public static int fast_repeat_fail_body = 2132017603;
    public static int fast_repeat_fail_desc = 2132017604;
    public static int fast_repeat_finish = 2132017605;
    public static int fast_repeat_lives_left = 2132017606;
    public static int fast_repeat_new_round = 2132017607;
    public static int fast_repeat_prompt = 2132017608;
    public static int fast_repeat_rule = 2132017609;
    public static int fast_repeat_seconds = 2132017610;
    public static int fast_repeat_stat_correct = 2132017611;
    public static int fast_repeat_stat_lives = 2132017612;
    public static int fast_repeat_stat_value = 2132017613;
    public static int fast_repeat_succes_desc = 2132017614;
    public static int fast_repeat_success_body = 2132017615;
    public static int fast_repeat_success_partial = 2132017616;
    /**
     * As with the fields named for crash reporting above, these three are plain ints, and their
     * values sit between google_crash_reporting_api_key at 2132017709 and the others nearby.
     */
    public static int google_api_key = 2132017707;
    public static int google_app_id = 2132017708;
    public static int google_storage_bucket = 2132017710;
    public static int history_word_with_category = 2132017714;
    public static int history_words_empty_body = 2132017716;
    public static int history_words_empty_title = 2132017717;
    public static int home_cd_exit = 2132017723;
    public static int home_cd_loading = 2132017726;
    /**
     * Most language_ fields here hold 2132017843 to 2132017856. The remove and tab fields that
     * follow jump to 2132017968 and above, and language_edit and language_change are declared far
     * above, so this prefix spans scattered places.
     */
    public static int language_cd_select = 2132017843;
    public static int language_clear_search = 2132017845;
    public static int language_done = 2132017846;
    public static int language_hint_native = 2132017848;
    public static int language_hint_target = 2132017849;
    public static int language_my_languages = 2132017851;
    public static int language_native_line = 2132017852;
    public static int language_no_match = 2132017853;
    public static int language_no_match_body = 2132017854;
    public static int language_not_started = 2132017855;
    public static int language_picker_title = 2132017856;
    public static int language_remove = 2132017968;
    public static int language_tab_native = 2132017970;
    public static int language_tab_target = 2132017971;
    public static int learning_exit_desc = 2132017976;
    /**
     * From here to lesson_write_title, the values climb by one per line, from 2132017981 to
     * 2132018050, matching the alphabetical declarations. A new lesson_ field inserted mid-block
     * would not fit that pattern unless given a value outside the run.
     */
    public static int lesson_cant_listen = 2132017981;
    public static int lesson_cd_back = 2132017982;
    public static int lesson_cd_close = 2132017983;
    public static int lesson_cd_delete_letter = 2132017984;
    public static int lesson_cd_exit = 2132017985;
    public static int lesson_cd_letter = 2132017986;
    public static int lesson_cd_listen_normal = 2132017987;
    public static int lesson_cd_listen_slow = 2132017988;
    public static int lesson_cd_listen_to_word = 2132017989;
    public static int lesson_cd_listen_word = 2132017990;
    public static int lesson_cd_play_again = 2132017991;
    public static int lesson_cd_progress = 2132017992;
    /**
     * The three pronunciation fields are suffixed a, b and c, not numbered. Code that maps a
     * choice position to one of them has to list all three explicitly: a is 2132017993, b
     * 2132017994, c 2132017995.
     */
    public static int lesson_cd_pronunciation_a = 2132017993;
    public static int lesson_cd_pronunciation_b = 2132017994;
    public static int lesson_cd_pronunciation_c = 2132017995;
    public static int lesson_check = 2132017996;
    public static int lesson_choose_title = 2132017997;
    public static int lesson_complete_title = 2132017998;
    public static int lesson_continue = 2132017999;
    public static int lesson_do_you_know = 2132018000;
    public static int lesson_exit_body = 2132018001;
    public static int lesson_exit_leave = 2132018002;
    public static int lesson_exit_stay = 2132018003;
    public static int lesson_exit_title = 2132018004;
    public static int lesson_feedback_correct = 2132018005;
    public static int lesson_feedback_correct_answer = 2132018006;
    public static int lesson_feedback_difficult = 2132018007;
    public static int lesson_feedback_pair = 2132018008;
    public static int lesson_feedback_voice_correct = 2132018009;
    public static int lesson_feedback_voice_wrong = 2132018010;
    public static int lesson_feedback_wrong = 2132018011;
    public static int lesson_five_of_five = 2132018012;
    public static int lesson_hint = 2132018013;
    public static int lesson_how_it_works = 2132018014;
    public static int lesson_i_know_it = 2132018015;
    public static int lesson_in_this_lesson = 2132018016;
    public static int lesson_learn = 2132018017;
    public static int lesson_listen = 2132018018;
    public static int lesson_listen_title = 2132018019;
    /**
     * The overline names cover listening, new word, pronunciation, recall and writing, five fields
     * with consecutive values 2132018020 to 2132018024.
     */
    public static int lesson_overline_listening = 2132018020;
    public static int lesson_overline_new_word = 2132018021;
    public static int lesson_overline_pronunciation = 2132018022;
    public static int lesson_overline_recall = 2132018023;
    public static int lesson_overline_writing = 2132018024;
    public static int lesson_picked_count = 2132018025;
    public static int lesson_progress_count = 2132018026;
    public static int lesson_ready = 2132018027;
    public static int lesson_ready_body = 2132018028;
    public static int lesson_ready_info = 2132018029;
    public static int lesson_review_missed = 2132018030;
    public static int lesson_skip = 2132018031;
    public static int lesson_slow = 2132018032;
    public static int lesson_slow_speed = 2132018033;
    public static int lesson_start = 2132018034;
    public static int lesson_stat_accuracy = 2132018035;
    public static int lesson_stat_minutes = 2132018036;
    public static int lesson_stat_streak = 2132018037;
    public static int lesson_stat_time = 2132018038;
    /**
     * The step fields come as pick, practice and keep, each with a matching _desc field one value
     * higher; pick is 2132018041 and its desc 2132018042. Alphabetical order puts keep first here,
     * so any step order must be written out by the caller.
     */
    public static int lesson_step_keep = 2132018039;
    public static int lesson_step_keep_desc = 2132018040;
    public static int lesson_step_pick = 2132018041;
    public static int lesson_step_pick_desc = 2132018042;
    public static int lesson_step_practice = 2132018043;
    public static int lesson_step_practice_desc = 2132018044;
    public static int lesson_tip_got_it = 2132018045;
    public static int lesson_tip_hint = 2132018046;
    public static int lesson_voice_choose_title = 2132018047;
    public static int lesson_words_in_topic = 2132018048;
    public static int lesson_words_of = 2132018049;
    public static int lesson_write_title = 2132018050;
    public static int licenses = 2132018071;
    public static int lifelines_over = 2132018072;
    public static int my_process = 2132018318;
    public static int my_words = 2132018319;
    public static int no_content = 2132018337;
    public static int no_content_desc = 2132018338;
    /**
     * The notification_ fields mostly pair a title with a desc or body, and the desc sorts first.
     * The odd ones are notification_mark_all_read and notification_unread, and the bare
     * notification field above them is not part of any pair.
     */
    public static int notification = 2132018346;
    public static int notification_art_desc = 2132018347;
    public static int notification_art_title = 2132018348;
    public static int notification_def_body = 2132018349;
    public static int notification_def_title = 2132018350;
    public static int notification_hobbies_desc = 2132018351;
    public static int notification_hobbies_title = 2132018352;
    public static int notification_home_desc = 2132018353;
    public static int notification_home_title = 2132018354;
    public static int notification_mark_all_read = 2132018357;
    public static int notification_matching_word_desc = 2132018358;
    public static int notification_matching_word_title = 2132018359;
    public static int notification_movies_desc = 2132018360;
    public static int notification_movies_title = 2132018361;
    public static int notification_my_daily_desc = 2132018362;
    public static int notification_my_daily_title = 2132018363;
    public static int notification_reading_book_desc = 2132018364;
    public static int notification_reading_book_title = 2132018365;
    public static int notification_science_desc = 2132018366;
    public static int notification_science_title = 2132018367;
    public static int notification_speaking_practice_desc = 2132018368;
    public static int notification_speaking_practice_title = 2132018369;
    public static int notification_unread = 2132018370;
    public static int ok = 2132018382;
    /**
     * The three onboarding pages each have a desc and a title, with the desc one value lower; page
     * 1 desc is 2132018384 and page 1 title is 2132018385.
     */
    public static int onboarding_getting_ready = 2132018383;
    public static int onboarding_page_1_desc = 2132018384;
    public static int onboarding_page_1_title = 2132018385;
    public static int onboarding_page_2_desc = 2132018386;
    public static int onboarding_page_2_title = 2132018387;
    public static int onboarding_page_3_desc = 2132018388;
    public static int onboarding_page_3_title = 2132018389;
    public static int outgoing_desc = 2132018390;
    public static int outgoing_title = 2132018391;
    /**
     * Three paywall_billed_ fields exist, for monthly, weekly and yearly, but no daily one. The
     * period words per_day and weekly also exist as separate fields elsewhere, with unrelated
     * values.
     */
    public static int paywall_billed_monthly = 2132018399;
    public static int paywall_billed_weekly = 2132018400;
    public static int paywall_billed_yearly = 2132018401;
    public static int paywall_continue_with = 2132018402;
    /**
     * The five paywall_feature_ fields run from 2132018403 to 2132018407, so here suffix n maps to
     * 2132018402 plus n. The shown code does not use that relation, and it holds for these five
     * alone.
     */
    public static int paywall_feature_1 = 2132018403;
    public static int paywall_feature_2 = 2132018404;
    public static int paywall_feature_3 = 2132018405;
    public static int paywall_feature_4 = 2132018406;
    public static int paywall_feature_5 = 2132018407;
    public static int paywall_loading_plans = 2132018408;
    public static int paywall_pending_body = 2132018409;
    public static int paywall_pending_title = 2132018410;
    public static int paywall_premium_badge = 2132018411;
    public static int paywall_secured = 2132018413;
    public static int paywall_secured_short = 2132018414;
    public static int paywall_success_body = 2132018415;
    public static int paywall_success_cta = 2132018416;
    public static int paywall_success_title = 2132018417;
    public static int paywall_terms = 2132018418;
    public static int paywall_title = 2132018419;
    public static int percent_format = 2132018424;
    /**
     * The practice_ fields cover flying words, movies, reading, speaking and word matching, each
     * with a _desc. practice_cd_lives and practice_lives_suffix are separate fields with different
     * values.
     */
    public static int practice_all_modes = 2132018426;
    public static int practice_cd_lives = 2132018427;
    public static int practice_flying_words = 2132018428;
    public static int practice_flying_words_desc = 2132018429;
    public static int practice_lives_suffix = 2132018430;
    public static int practice_movies = 2132018431;
    public static int practice_movies_desc = 2132018432;
    public static int practice_reading = 2132018433;
    public static int practice_reading_desc = 2132018434;
    public static int practice_recommended = 2132018435;
    public static int practice_speaking = 2132018436;
    public static int practice_speaking_desc = 2132018437;
    public static int practice_start_fast_repeat = 2132018438;
    public static int practice_subtitle = 2132018439;
    public static int practice_word_matching = 2132018440;
    public static int practice_word_matching_desc = 2132018441;
    /**
     * The four day-state names are done, missed, today and upcoming, with values 2132018446 to
     * 2132018449.
     */
    public static int progress_cd_day_done = 2132018446;
    public static int progress_cd_day_missed = 2132018447;
    public static int progress_cd_day_today = 2132018448;
    public static int progress_cd_day_upcoming = 2132018449;
    public static int progress_day_streak = 2132018450;
    public static int progress_empty_body = 2132018451;
    public static int progress_empty_cta = 2132018452;
    public static int progress_empty_title = 2132018453;
    public static int progress_known = 2132018454;
    public static int progress_learning = 2132018455;
    public static int progress_my_words = 2132018456;
    public static int progress_review_tricky = 2132018457;
    public static int progress_start_lesson = 2132018458;
    public static int progress_streak_first = 2132018459;
    public static int progress_streak_hint = 2132018460;
    public static int progress_streak_kept = 2132018461;
    public static int progress_training_days = 2132018462;
    public static int progress_training_of = 2132018463;
    public static int progress_tricky = 2132018464;
    public static int progress_tricky_caption = 2132018465;
    public static int rate_dialog_text = 2132018472;
    public static int reading_book = 2132018474;
    /**
     * The reminder_ block is the largest in the file, running from 2132018475 to 2132018522 with
     * reminder_today and reminder_time_label declared far above. reminder_title_almost and
     * reminder_title_at come after reminder_time because of alphabetical order, and their values,
     * 2132018521 and 2132018522, sit on either side of reminder_time_label's 2132018520.
     */
    public static int reminder_allow_notifications = 2132018475;
    public static int reminder_change = 2132018476;
    public static int reminder_channel = 2132018477;
    public static int reminder_channel_silent = 2132018478;
    public static int reminder_daily = 2132018479;
    public static int reminder_daily_body = 2132018480;
    public static int reminder_daily_practice = 2132018481;
    public static int reminder_daily_streak = 2132018482;
    public static int reminder_daily_title = 2132018483;
    public static int reminder_days_at = 2132018484;
    public static int reminder_desc_almost = 2132018485;
    public static int reminder_desc_at = 2132018486;
    public static int reminder_done = 2132018487;
    public static int reminder_every_day_at = 2132018488;
    public static int reminder_landing_body = 2132018489;
    public static int reminder_landing_title = 2132018490;
    public static int reminder_missed = 2132018491;
    public static int reminder_notification_sound = 2132018492;
    public static int reminder_notifications_blocked = 2132018493;
    public static int reminder_notifications_blocked_body = 2132018494;
    public static int reminder_notifications_off = 2132018495;
    public static int reminder_notifications_off_body = 2132018496;
    public static int reminder_open_settings = 2132018497;
    public static int reminder_permission_later = 2132018498;
    public static int reminder_permission_message = 2132018499;
    public static int reminder_permission_open_settings = 2132018500;
    public static int reminder_permission_title = 2132018501;
    public static int reminder_permission_tooltip = 2132018502;
    public static int reminder_pick_day = 2132018503;
    public static int reminder_practise_now = 2132018504;
    public static int reminder_remind_in_hour = 2132018505;
    public static int reminder_repeat = 2132018506;
    public static int reminder_repeat_label = 2132018507;
    public static int reminder_save = 2132018508;
    public static int reminder_schedule_preference = 2132018509;
    public static int reminder_select_all = 2132018510;
    public static int reminder_select_day_warning = 2132018511;
    public static int reminder_session = 2132018512;
    public static int reminder_session_chip = 2132018513;
    /**
     * The session names are evening, midday and morning in alphabetical order, as are the
     * welcome_time_ fields near the end of the file. The two sets hold different values, so one
     * cannot stand in for the other.
     */
    public static int reminder_session_evening = 2132018514;
    public static int reminder_session_midday = 2132018515;
    public static int reminder_session_morning = 2132018516;
    public static int reminder_set_title = 2132018517;
    public static int reminder_summary_every_day = 2132018518;
    public static int reminder_time = 2132018519;
    public static int reminder_title_almost = 2132018521;
    public static int reminder_title_at = 2132018522;
    public static int settings_daily_goal = 2132018556;
    public static int settings_goal_title = 2132018560;
    public static int settings_group_app = 2132018561;
    public static int settings_group_learning = 2132018562;
    public static int settings_group_support = 2132018563;
    public static int settings_language = 2132018564;
    public static int settings_language_pair = 2132018565;
    public static int settings_learning = 2132018566;
    public static int settings_manage_subscription = 2132018567;
    public static int settings_reminder = 2132018571;
    public static int settings_reminder_days = 2132018572;
    public static int settings_reminder_every_day = 2132018573;
    public static int settings_reminder_off = 2132018574;
    public static int settings_reminder_weekdays = 2132018575;
    public static int settings_try = 2132018577;
    public static int settings_up_to_date = 2132018578;
    public static int speaking_practice = 2132018587;
    /**
     * The splash_ fields hold 2132018591 to 2132018594, and the three spotlight_ fields that
     * follow hold 2132018595 to 2132018597.
     */
    public static int splash_cd_tip = 2132018591;
    public static int splash_did_you_know = 2132018592;
    public static int splash_loading_content = 2132018593;
    public static int splash_tagline = 2132018594;
    public static int spotlight_daily_process = 2132018595;
    public static int spotlight_fast_repeat = 2132018596;
    public static int spotlight_my_process = 2132018597;
    public static int start = 2132018598;
    /**
     * The six time_picker_ fields run from 2132018677 to 2132018682, with the two _cd_ names for
     * hour and minute in between.
     */
    public static int time_picker_24h = 2132018677;
    public static int time_picker_cd_hour = 2132018678;
    public static int time_picker_cd_minute = 2132018679;
    public static int time_picker_hint = 2132018680;
    public static int time_picker_set = 2132018681;
    public static int time_picker_title = 2132018682;
    public static int try_again = 2132018698;
    /**
     * The four update_ fields are separate from do_you_want_to_update_now and
     * the_latest_update_is_now_available declared above. Each of those has its own unrelated
     * value.
     */
    public static int update_downloading = 2132018859;
    public static int update_now = 2132018860;
    public static int update_updating_body = 2132018861;
    public static int update_updating_title = 2132018862;
    public static int video_book = 2132018866;
    public static int welcome_cd_skip = 2132019015;
    public static int welcome_cd_step = 2132019016;
    public static int welcome_continue = 2132019017;
    public static int welcome_custom_time = 2132019018;
    public static int welcome_global_language = 2132019019;
    public static int welcome_goal_body = 2132019020;
    /**
     * The welcome goals are declared casual, intense, regular, serious, and each is followed by
     * its _sub field one value higher; casual is 2132019021 and casual_sub 2132019022. Any ranking
     * of goal levels has to be written by the caller, since neither the declaration order nor the
     * values express it.
     */
    public static int welcome_goal_casual = 2132019021;
    public static int welcome_goal_casual_sub = 2132019022;
    public static int welcome_goal_intense = 2132019023;
    public static int welcome_goal_intense_sub = 2132019024;
    public static int welcome_goal_minutes = 2132019025;
    public static int welcome_goal_regular = 2132019026;
    public static int welcome_goal_regular_sub = 2132019027;
    public static int welcome_goal_serious = 2132019028;
    public static int welcome_goal_serious_sub = 2132019029;
    public static int welcome_goal_title = 2132019030;
    public static int welcome_language_body = 2132019031;
    public static int welcome_language_title = 2132019032;
    public static int welcome_not_now = 2132019033;
    public static int welcome_permission_note = 2132019034;
    public static int welcome_recommended = 2132019035;
    public static int welcome_reminder_body = 2132019036;
    public static int welcome_reminder_title = 2132019037;
    /**
     * The three welcome_step_ fields are 2132019038, 2132019039 and 2132019040, in suffix order.
     * welcome_cd_step is a separate field with its own value.
     */
    public static int welcome_step_1 = 2132019038;
    public static int welcome_step_2 = 2132019039;
    public static int welcome_step_3 = 2132019040;
    public static int welcome_time_evening = 2132019041;
    public static int welcome_time_midday = 2132019042;
    public static int welcome_time_morning = 2132019043;
    public static int welcome_turn_on = 2132019044;
    /**
     * The last five fields close the file with values 2132019045 to 2132019048 and then
     * 2132019056. you_re_learning's value falls just after you_learned_new_words, declared much
     * higher up, and not after the fields near it here.
     */
    public static int word_pick_ready = 2132019045;
    public static int words_helper_text = 2132019046;
    public static int words_summary_desc = 2132019047;
    public static int wrong_answer_dialog_desc = 2132019048;
    public static int you_re_learning = 2132019056;
}
