/*
 * Supplies a flat table of named int identifiers as public static fields of an abstract class, so
 * they are read by class name and never through an instance. The class has no methods, and class
 * loading assigns every field its literal value before the first read, so no call order has to be
 * kept. Fields are declared in ascending code-point order of their names, and their values rise
 * strictly in that same order, with gaps between many neighbours. Because no field is final, each
 * read fetches the current value at run time, and any code in the program may overwrite it.
 */
package unnamed;

/**
 * Being abstract only stops direct instantiation with new; it declares no abstract members, so a
 * subclass could still be declared and instantiated. Since every field is static, no instance is
 * ever needed to read one.
 */
public abstract class ResourceIds2 {
        /**
         * Sorts first because uppercase letters come before lowercase ones in code-point order.
         * Its value 2131361796 is the smallest in the table, and the next field, about_libraries,
         * is 23 higher at 2131361819.
         */
        public static int ConversationFragment = 2131361796;

        /**
         * These two neighbours differ by exactly one (2131361819 and 2131361820), but the step to
         * the next field is 40, up to 2131361860. Neighbouring values are therefore no guide to
         * one another, and each field has to be read by name.
         */
        public static int about_libraries = 2131361819;

        public static int about_libraries_dest = 2131361820;

        /**
         * Precedes action_categoriesFragment_to_categorySummaryFragment because uppercase 'C'
         * sorts before lowercase 'c'. Being non-final, the field is not a constant expression: it
         * cannot be a case label in a switch statement, and its value is loaded from the field at
         * each use rather than copied into the calling code when compiled.
         */
        public static int action_ConversationFragment_to_dialogListFragment = 2131361860;

        public static int action_categoriesFragment_to_categorySummaryFragment = 2131361868;

        public static int action_categoriesFragment_to_fastRepeatFragment = 2131361869;

        public static int action_categoriesFragment_to_historyFragment = 2131361870;

        public static int action_categoriesFragment_to_notificationListFragment = 2131361871;

        public static int action_categorySummaryFragment_to_wordsChooseFragment = 2131361872;

        public static int action_container = 2131361874;

        public static int action_dialogListFragment_to_ConversationFragment = 2131361876;

        /**
         * This field and the five action_global_ fields after it, through
         * action_global_settingsFragment, take the unbroken run 2131361878 to 2131361883, one
         * value per field in declaration order.
         */
        public static int action_global_learningChooseFragment = 2131361878;

        public static int action_global_learningChooseVoiceFragment = 2131361879;

        public static int action_global_learningSummaryFragment = 2131361880;

        public static int action_global_learningVoiceFragment = 2131361881;

        public static int action_global_learningWriteFragment = 2131361882;

        public static int action_global_settingsFragment = 2131361883;

        public static int action_historyFragment_to_historyWordsFragment = 2131361884;

        public static int action_historyWordsFragment_to_fastRepeatFragment = 2131361885;

        public static int action_notificationListFragment_to_categorySummaryFragment = 2131361893;

        public static int action_notificationListFragment_to_historyFragment = 2131361894;

        public static int action_wordsChooseFragment_to_wordsSummaryFragment = 2131361897;

        /**
         * The numeric suffix follows the order of the values: answer_1 at 2131361960 is one less
         * than answer_2 and three less than answer_4 at 2131361963. Reaching answer_n by adding n
         * - 1 to answer_1 gives the right field only while these four stay consecutive as written.
         */
        public static int answer_1 = 2131361960;

        public static int answer_2 = 2131361961;

        public static int answer_3 = 2131361962;

        public static int answer_4 = 2131361963;

        public static int app_name = 2131361976;

        public static int appbar = 2131361979;

        public static int arrow_lottie = 2131362001;

        public static int audio_unavailable = 2131362004;

        public static int auto_renewable = 2131362012;

        public static int avatar = 2131362017;

        public static int avatars = 2131362018;

        public static int back = 2131362021;

        public static int backspace = 2131362026;

        public static int badge = 2131362027;

        public static int badge_code = 2131362028;

        public static int band = 2131362030;

        public static int bank = 2131362031;

        public static int barrier = 2131362039;

        public static int billed = 2131362049;

        public static int body = 2131362051;

        public static int bottom_bar = 2131362055;

        public static int bottom_indicator = 2131362056;

        public static int bottom_nav = 2131362057;

        public static int box = 2131362062;

        /**
         * btn_no at 2131362093 sorts before btn_no_thanks at 2131362094 because a name that is a
         * prefix of another comes first. The same prefix rule decides the order of related names
         * everywhere in the table.
         */
        public static int btn_no = 2131362093;

        public static int btn_no_thanks = 2131362094;

        public static int btn_ok = 2131362096;

        public static int btn_rate_now = 2131362098;

        public static int btn_retry = 2131362099;

        public static int btn_start_lesson = 2131362113;

        public static int btn_subs = 2131362118;

        public static int btn_watch_ads = 2131362126;

        public static int btn_yes = 2131362127;

        public static int button = 2131362129;

        public static int button_difficult = 2131362132;

        public static int button_known = 2131362134;

        public static int button_learning = 2131362135;

        public static int card = 2131362141;

        public static int categories = 2131362152;

        public static int categoriesFragment = 2131362153;

        public static int categorySummaryFragment = 2131362154;

        public static int category_count = 2131362155;

        public static int celebration = 2131362156;

        public static int change_native = 2131362166;

        public static int check = 2131362167;

        public static int clear_search = 2131362173;

        public static int close = 2131362178;

        public static int code = 2131362189;

        /**
         * The fields are neither final nor volatile. Under the Java memory model, a value written
         * by one thread is not guaranteed to be seen by another unless some other synchronization
         * orders the two.
         */
        public static int container = 2131362201;

        public static int content = 2131362204;

        public static int content_container = 2131362206;

        public static int continue_icon = 2131362209;

        public static int continue_label = 2131362210;

        public static int continue_lesson = 2131362211;

        public static int continue_title = 2131362212;

        public static int continue_txt = 2131362213;

        public static int countdown = 2131362222;

        public static int counter = 2131362223;

        public static int cta_container = 2131362226;

        public static int custom_time = 2131362232;

        /**
         * dayName (2131362238) sorts before day_name (2131362239) because 'N' (78) comes before
         * '_' (95). They are separate fields, so using one spelling in place of the other reads
         * the neighbouring value and raises no compile error.
         */
        public static int dayName = 2131362238;

        public static int day_name = 2131362239;

        public static int day_of_week = 2131362240;

        public static int days = 2131362241;

        public static int delete = 2131362246;

        public static int desc = 2131362249;

        public static int desc_1 = 2131362250;

        public static int desc_2 = 2131362251;

        public static int description = 2131362252;

        public static int dialogListFragment = 2131362260;

        public static int difficult_count = 2131362265;

        public static int divider = 2131362274;

        /**
         * dot_0 through dot_5 occupy 2131362277 to 2131362282, and dot_indicator follows directly
         * at 2131362283. The suffix therefore equals the offset from dot_0; for example dot_3 is
         * 2131362277 + 3 = 2131362280.
         */
        public static int dot_0 = 2131362277;

        public static int dot_1 = 2131362278;

        public static int dot_2 = 2131362279;

        public static int dot_3 = 2131362280;

        public static int dot_4 = 2131362281;

        public static int dot_5 = 2131362282;

        public static int dot_indicator = 2131362283;

        public static int download = 2131362284;

        public static int downloading = 2131362285;

        public static int edit = 2131362303;

        public static int empty = 2131362309;

        public static int empty_title = 2131362313;

        public static int enabled = 2131362314;

        public static int error_retry = 2131362322;

        public static int error_state = 2131362323;

        public static int exit = 2131362327;

        public static int exit_container = 2131362329;

        /**
         * A gap of 61 separates this field from exit_container at 2131362329. fastRepeatFragment
         * comes before fast_repeat because 'R' sorts before '_', and the five fast-repeat fields
         * run without a gap from 2131362390 to 2131362394.
         */
        public static int fastRepeatFragment = 2131362390;

        public static int fast_repeat = 2131362391;

        public static int fast_repeat_caption = 2131362392;

        public static int fast_repeat_count = 2131362393;

        public static int fast_repeat_start = 2131362394;

        public static int feedback = 2131362397;

        public static int feedback_body = 2131362398;

        public static int feedback_continue = 2131362399;

        public static int feedback_icon = 2131362400;

        public static int feedback_title = 2131362401;

        /**
         * The twelve flash_cards_ fields, from this one through flash_cards_nav_graph_xml, fill
         * 2131362416 to 2131362427 with no gap. The six fields containing _action_ sort ahead of
         * the five fragment names because 'a' comes before 'f'.
         */
        public static int flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsallwordsfragment = 2131362416;

        public static int flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardsintrofragment = 2131362417;

        public static int flash_cards_action_flash_cards_flashcardsgamefragment_to_flash_cards_flashcardssummaryfragment = 2131362418;

        public static int flash_cards_action_flash_cards_flashcardsintrofragment_to_flash_cards_flashcardsgamefragment = 2131362419;

        public static int flash_cards_action_flash_cards_flashcardssummaryfragment_to_flash_cards_flashcardsgamefragment = 2131362420;

        public static int flash_cards_action_flash_cards_flashcardssummaryfragment_to_flash_cards_flashcardsintrofragment = 2131362421;

        public static int flash_cards_flashcardsallwordsfragment = 2131362422;

        public static int flash_cards_flashcardsgamefragment = 2131362423;

        public static int flash_cards_flashcardsintrofragment = 2131362424;

        public static int flash_cards_flashcardsnotenoughwordsfragment = 2131362425;

        public static int flash_cards_flashcardssummaryfragment = 2131362426;

        public static int flash_cards_nav_graph_xml = 2131362427;

        public static int go_to_app = 2131362446;

        public static int go_to_app_container = 2131362447;

        /**
         * goal_caption through goals take 2131362448 to 2131362453 one after another. goals comes
         * last since a shorter prefix such as goal sorts first only when it is followed by
         * nothing, and here it is followed by 's', which sorts after '_'.
         */
        public static int goal_caption = 2131362448;

        public static int goal_continue = 2131362449;

        public static int goal_ring = 2131362450;

        public static int goal_ring_container = 2131362451;

        public static int goal_value = 2131362452;

        public static int goals = 2131362453;

        public static int header = 2131362464;

        public static int header_content = 2131362465;

        public static int hero = 2131362472;

        public static int hero_illustration = 2131362473;

        public static int hint = 2131362479;

        public static int historyFragment = 2131362480;

        public static int historyWordsFragment = 2131362481;

        public static int home = 2131362482;

        public static int hours = 2131362487;

        public static int i_cant_listen = 2131362489;

        public static int icon = 2131362497;

        public static int icon_container = 2131362498;

        public static int illustration = 2131362505;

        public static int image = 2131362506;

        public static int image_back = 2131362508;

        public static int img = 2131362510;

        public static int img_hands = 2131362524;

        public static int indicator = 2131362543;

        public static int items = 2131362560;

        public static int know = 2131362579;

        public static int know_count = 2131362580;

        /**
         * The ten lang_bubble_ fields, from this one through lang_bubble_welcomefragment, span
         * 2131362582 to 2131362591 without a gap. lang_bubble_nav_graph falls between the fragment
         * names at 2131362588 purely by its spelling.
         */
        public static int lang_bubble_action_lang_bubble_bubblefragment_to_lang_bubble_scorefragment = 2131362582;

        public static int lang_bubble_action_lang_bubble_scorefragment_to_lang_bubble_bubblefragment = 2131362583;

        public static int lang_bubble_action_lang_bubble_tutorialfragment_to_lang_bubble_bubblefragment = 2131362584;

        public static int lang_bubble_action_lang_bubble_welcomefragment_to_lang_bubble_bubblefragment = 2131362585;

        public static int lang_bubble_action_lang_bubble_welcomefragment_to_lang_bubble_tutorialfragment = 2131362586;

        public static int lang_bubble_bubblefragment = 2131362587;

        public static int lang_bubble_nav_graph = 2131362588;

        public static int lang_bubble_scorefragment = 2131362589;

        public static int lang_bubble_tutorialfragment = 2131362590;

        public static int lang_bubble_welcomefragment = 2131362591;

        public static int language = 2131362594;

        public static int language_continue = 2131362596;

        public static int language_manager = 2131362597;

        /**
         * The eight language_reading_module_ fields run from 2131362598 to 2131362605.
         * language_manager, just before them at 2131362597, continues the same unbroken sequence.
         */
        public static int language_reading_module_action_language_reading_module_bookfragment_to_language_reading_module_translationfragment = 2131362598;

        public static int language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_bookfragment = 2131362599;

        public static int language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_learnfragment = 2131362600;

        public static int language_reading_module_bookfragment = 2131362601;

        public static int language_reading_module_homepagefragment = 2131362602;

        public static int language_reading_module_learnfragment = 2131362603;

        public static int language_reading_module_nav_graph = 2131362604;

        public static int language_reading_module_translationfragment = 2131362605;

        public static int language_type = 2131362606;

        public static int language_video_book_homepagefragment = 2131362607;

        public static int languages = 2131362608;

        public static int later = 2131362609;

        public static int layout_content = 2131362615;

        public static int learn = 2131362629;

        public static int learn_track = 2131362630;

        /**
         * The camel-case learning fields (2131362631 to 2131362635) come before
         * learning_app_nav_graph at 2131362636 because every uppercase letter sorts before '_'.
         */
        public static int learningChooseFragment = 2131362631;

        public static int learningChooseVoiceFragment = 2131362632;

        public static int learningSummaryFragment = 2131362633;

        public static int learningVoiceFragment = 2131362634;

        public static int learningWriteFragment = 2131362635;

        public static int learning_app_nav_graph = 2131362636;

        public static int learning_count = 2131362637;

        public static int leave_btn = 2131362639;

        public static int legend = 2131362643;

        public static int legend_known = 2131362644;

        public static int legend_learned = 2131362645;

        public static int legend_tricky = 2131362646;

        public static int lesson_skeleton = 2131362647;

        public static int lesson_skeleton_blocks = 2131362648;

        public static int letters_count = 2131362649;

        /**
         * life_1, life_2 and life_3 are consecutive at 2131362659 to 2131362661. The suffix minus
         * one is the offset from life_1.
         */
        public static int life_1 = 2131362659;

        public static int life_2 = 2131362660;

        public static int life_3 = 2131362661;

        public static int listen = 2131362670;

        public static int lives = 2131362671;

        public static int loading = 2131362676;

        public static int loading_container = 2131362677;

        public static int loading_percent = 2131362678;

        public static int main = 2131362687;

        public static int mark = 2131362689;

        public static int mark_all_read = 2131362690;

        /**
         * mark_all_read at 2131362690 is followed here by 2131362907, a gap of 217, the widest
         * between any two neighbours in the table. The menu_ fields then run with no gap from
         * 2131362907 for menu_accessories to 2131362946 for menu_weather, one value per field in
         * alphabetical order.
         */
        public static int menu_accessories = 2131362907;

        public static int menu_adjectives = 2131362908;

        public static int menu_animals = 2131362909;

        public static int menu_art = 2131362910;

        public static int menu_body = 2131362911;

        public static int menu_calendar = 2131362912;

        public static int menu_city_life = 2131362913;

        public static int menu_clothes = 2131362914;

        public static int menu_colors = 2131362915;

        public static int menu_communication = 2131362916;

        public static int menu_countries = 2131362917;

        public static int menu_family = 2131362918;

        public static int menu_fast_repeat = 2131362919;

        public static int menu_feelings = 2131362920;

        public static int menu_flash_card = 2131362921;

        public static int menu_flying_words = 2131362922;

        public static int menu_foods_and_beverages = 2131362923;

        public static int menu_fruits_and_vegetables = 2131362924;

        public static int menu_game_and_toys = 2131362925;

        public static int menu_hobbies = 2131362926;

        public static int menu_home = 2131362927;

        public static int menu_internet = 2131362928;

        public static int menu_jobs_and_occupations = 2131362929;

        public static int menu_kitchen_and_cooking = 2131362930;

        public static int menu_my_process = 2131362931;

        public static int menu_nations = 2131362932;

        public static int menu_nature = 2131362933;

        public static int menu_numbers = 2131362934;

        public static int menu_prepositions = 2131362935;

        public static int menu_questions_words = 2131362936;

        public static int menu_reading_book = 2131362937;

        public static int menu_science = 2131362938;

        public static int menu_settings = 2131362939;

        public static int menu_speaking_practice = 2131362940;

        public static int menu_sport = 2131362941;

        public static int menu_transport = 2131362942;

        public static int menu_travel = 2131362943;

        public static int menu_verbs = 2131362944;

        public static int menu_video_book = 2131362945;

        public static int menu_weather = 2131362946;

        public static int minutes = 2131362951;

        public static int mode_flying = 2131362952;

        public static int mode_matching = 2131362953;

        public static int mode_movies = 2131362954;

        public static int mode_reading = 2131362955;

        public static int mode_speaking = 2131362956;

        /**
         * A gap of 38 separates this field from mode_speaking at 2131362956. The five mode_ fields
         * before it run consecutively from 2131362952.
         */
        public static int name = 2131362994;

        public static int native_container = 2131362997;

        public static int native_language = 2131363000;

        public static int native_word = 2131363003;

        public static int nav_graph = 2131363005;

        public static int nav_host_fragment_container = 2131363006;

        public static int next = 2131363031;

        public static int no = 2131363032;

        public static int no_content = 2131363041;

        public static int no_content_anim = 2131363042;

        public static int no_content_learn = 2131363043;

        public static int not_now = 2131363047;

        public static int notificationListFragment = 2131363048;

        public static int notification_badge = 2131363050;

        public static int notification_container = 2131363051;

        public static int number = 2131363055;

        public static int open_settings = 2131363083;

        /**
         * option1 through option4 (2131363084 to 2131363087) and option_1 through option_4
         * (2131363088 to 2131363091) are eight distinct fields. The digit forms come first since
         * '1' sorts before '_', so a one-character slip between the spellings silently selects a
         * value four away, as with option1 against option_1.
         */
        public static int option1 = 2131363084;

        public static int option2 = 2131363085;

        public static int option3 = 2131363086;

        public static int option4 = 2131363087;

        public static int option_1 = 2131363088;

        public static int option_2 = 2131363089;

        public static int option_3 = 2131363090;

        public static int option_4 = 2131363091;

        public static int outgoing_content = 2131363093;

        public static int outgoing_root = 2131363094;

        public static int overline = 2131363098;

        public static int page_1 = 2131363101;

        public static int page_2 = 2131363102;

        public static int pages = 2131363104;

        public static int paywall_title = 2131363114;

        public static int percent = 2131363116;

        public static int percent_text = 2131363117;

        public static int permission = 2131363118;

        public static int permission_allow = 2131363119;

        public static int permission_banner = 2131363120;

        public static int permission_body = 2131363121;

        public static int permission_note = 2131363122;

        public static int permission_title = 2131363123;

        public static int pick_actions = 2131363125;

        public static int placeholder = 2131363127;

        public static int play_option1 = 2131363131;

        public static int play_option2 = 2131363132;

        public static int play_option3 = 2131363133;

        public static int play_text = 2131363135;

        public static int practiceFragment = 2131363141;

        public static int practise_now = 2131363142;

        public static int premium_banner = 2131363146;

        public static int premium_try = 2131363147;

        /**
         * The nine preset_ fields, from preset_evening through preset_morning_time, take
         * 2131363148 to 2131363156 consecutively. Each preset's name and time fields sit at its
         * own value plus one and plus two.
         */
        public static int preset_evening = 2131363148;

        public static int preset_evening_name = 2131363149;

        public static int preset_evening_time = 2131363150;

        public static int preset_midday = 2131363151;

        public static int preset_midday_name = 2131363152;

        public static int preset_midday_time = 2131363153;

        public static int preset_morning = 2131363154;

        public static int preset_morning_name = 2131363155;

        public static int preset_morning_time = 2131363156;

        public static int preview = 2131363158;

        public static int preview_badge = 2131363159;

        public static int price = 2131363160;

        public static int primary = 2131363161;

        public static int products_container = 2131363172;

        public static int profile_avatar = 2131363173;

        public static int profile_avatar_button = 2131363174;

        public static int profile_flag = 2131363175;

        public static int profile_streak = 2131363176;

        public static int profile_subtitle = 2131363177;

        public static int profile_title = 2131363178;

        public static int progress = 2131363179;

        public static int progress_text = 2131363185;

        public static int questions = 2131363187;

        public static int radio = 2131363188;

        public static int rate_card_view = 2131363191;

        public static int rate_container = 2131363192;

        public static int rate_dialog_container = 2131363193;

        public static int ready = 2131363195;

        public static int ready_info = 2131363196;

        public static int recommended = 2131363197;

        public static int remind_later = 2131363213;

        public static int reminderTimeFragment = 2131363214;

        public static int reminder_nav_graph = 2131363215;

        public static int reminder_nav_host = 2131363216;

        public static int repeat_card = 2131363217;

        public static int restore = 2131363221;

        public static int review = 2131363226;

        public static int review_tricky = 2131363227;

        public static int review_tricky_caption = 2131363228;

        public static int root = 2131363246;

        public static int row = 2131363248;

        public static int rule = 2131363253;

        public static int save = 2131363256;

        public static int scroll = 2131363264;

        public static int search = 2131363276;

        public static int secondary = 2131363287;

        public static int seg_1 = 2131363299;

        public static int seg_2 = 2131363300;

        public static int seg_3 = 2131363301;

        public static int segments = 2131363302;

        public static int select_all = 2131363303;

        public static int session_chip = 2131363307;

        public static int set = 2131363308;

        /**
         * settings at 2131363309, settingsFragment at 2131363310 and the fifteen settings_ fields
         * after them form one unbroken run ending at settings_updates_value, 2131363325.
         */
        public static int settings = 2131363309;

        public static int settingsFragment = 2131363310;

        public static int settings_consent = 2131363311;

        public static int settings_goal = 2131363312;

        public static int settings_goal_value = 2131363313;

        public static int settings_language = 2131363314;

        public static int settings_language_value = 2131363315;

        public static int settings_licenses = 2131363316;

        public static int settings_notification = 2131363317;

        public static int settings_notification_row = 2131363318;

        public static int settings_rate = 2131363319;

        public static int settings_reminder = 2131363320;

        public static int settings_reminder_value = 2131363321;

        public static int settings_share = 2131363322;

        public static int settings_subs = 2131363323;

        public static int settings_updates = 2131363324;

        public static int settings_updates_value = 2131363325;

        public static int shapes = 2131363326;

        public static int skeleton = 2131363337;

        public static int skip = 2131363339;

        public static int skip_space = 2131363341;

        public static int slots = 2131363346;

        public static int smile = 2131363347;

        public static int speaking_caption = 2131363359;

        public static int speaking_practice = 2131363360;

        public static int splash = 2131363369;

        public static int star_rate_lottie = 2131363381;

        public static int start = 2131363382;

        /**
         * The stat_ fields occupy 2131363388 to 2131363392, and stats comes six later at
         * 2131363398.
         */
        public static int stat_accuracy = 2131363388;

        public static int stat_correct = 2131363389;

        public static int stat_lives = 2131363390;

        public static int stat_streak = 2131363391;

        public static int stat_time = 2131363392;

        public static int stats = 2131363398;

        public static int step_goal = 2131363401;

        public static int step_language = 2131363402;

        public static int step_reminder = 2131363404;

        public static int steps = 2131363405;

        public static int streak = 2131363407;

        public static int streak_count = 2131363408;

        public static int streak_footer = 2131363409;

        public static int streak_hint = 2131363410;

        public static int sub = 2131363412;

        public static int subs_diamond = 2131363415;

        public static int subtitle = 2131363416;

        public static int subtitle_text = 2131363417;

        public static int success = 2131363418;

        public static int success_start = 2131363419;

        public static int summary = 2131363420;

        public static int switcher = 2131363426;

        /**
         * Each tab_ field is directly followed by its _count or _value partner at one higher, for
         * example tab_difficult 2131363431 and tab_difficult_count 2131363432. The pairs
         * themselves are separated by gaps of two or three.
         */
        public static int tab_difficult = 2131363431;

        public static int tab_difficult_count = 2131363432;

        public static int tab_known = 2131363434;

        public static int tab_known_count = 2131363435;

        public static int tab_learning = 2131363436;

        public static int tab_learning_count = 2131363437;

        public static int tab_native = 2131363439;

        public static int tab_native_value = 2131363440;

        public static int tab_target = 2131363443;

        public static int tab_target_value = 2131363444;

        public static int tabs = 2131363447;

        public static int tag_option1 = 2131363456;

        public static int tag_option2 = 2131363457;

        public static int tag_option3 = 2131363458;

        public static int target_day = 2131363466;

        public static int target_day_counter = 2131363467;

        public static int target_lang = 2131363468;

        public static int target_lang_name = 2131363469;

        public static int target_word = 2131363470;

        public static int text = 2131363472;

        public static int time = 2131363497;

        public static int time_card = 2131363498;

        public static int timer_label = 2131363499;

        public static int timer_row = 2131363500;

        public static int tip = 2131363501;

        public static int tip_arrow = 2131363503;

        public static int tip_dots = 2131363504;

        public static int tip_got_it = 2131363505;

        public static int tip_text = 2131363506;

        public static int title = 2131363507;

        public static int title_1 = 2131363510;

        public static int title_2 = 2131363511;

        public static int title_text = 2131363514;

        public static int today = 2131363516;

        public static int toggle_row = 2131363518;

        public static int toolbar = 2131363519;

        public static int tooltip = 2131363523;

        public static int tooltip_card = 2131363524;

        public static int tooltip_hint = 2131363525;

        public static int top_bar = 2131363530;

        public static int top_indicator = 2131363532;

        public static int training_day = 2131363534;

        public static int training_day_counter = 2131363535;

        public static int training_progress = 2131363536;

        public static int translated = 2131363547;

        public static int translated_word = 2131363548;

        public static int try_again = 2131363551;

        public static int tts = 2131363552;

        public static int tts_normal = 2131363553;

        public static int tts_normal_icon = 2131363554;

        public static int tts_slow = 2131363555;

        public static int turn_on = 2131363556;

        public static int txt = 2131363573;

        public static int txt_greeting = 2131363593;

        public static int txt_version = 2131363634;

        public static int update_body = 2131363643;

        public static int update_later = 2131363644;

        public static int update_linear = 2131363645;

        public static int use_badge = 2131363647;

        /**
         * The uppercase 'A' and 'S' after video_book_module make these two fields (2131363652 and
         * 2131363653) sort ahead of the video_book_module_ fields that begin at 2131363654.
         */
        public static int video_book_moduleAction_video_book_modulestartfragment_to_language_video_book_homepagefragment = 2131363652;

        public static int video_book_moduleStartfragment = 2131363653;

        public static int video_book_module_action_songs_list_to_language_fragment = 2131363654;

        public static int video_book_module_action_songs_list_to_video_player_fragment = 2131363655;

        public static int video_book_module_action_startfragment_to_songs_list_fragment = 2131363656;

        public static int video_book_module_action_startfragment_to_video_list_fragment = 2131363657;

        public static int video_book_module_action_video_book_module_bookfragment_to_video_book_module_translationfragment = 2131363658;

        public static int video_book_module_action_video_book_module_homepagefragment_to_video_book_module_bookfragment = 2131363659;

        public static int video_book_module_action_video_book_module_homepagefragment_to_video_book_module_learnfragment = 2131363660;

        public static int video_book_module_action_video_list_to_book_fragment = 2131363661;

        public static int video_book_module_action_video_list_to_language_fragment = 2131363662;

        public static int video_book_module_action_video_list_to_learn_fragment = 2131363663;

        public static int video_book_module_action_video_list_to_video_player_fragment = 2131363664;

        public static int video_book_module_bookfragment = 2131363665;

        /**
         * video_book_module_learnfragment is 2131363667, two above video_book_module_bookfragment
         * at 2131363665. No field in the table holds 2131363666.
         */
        public static int video_book_module_learnfragment = 2131363667;

        public static int video_book_module_nav_graph = 2131363668;

        public static int video_book_module_songs_list_fragment = 2131363669;

        public static int video_book_module_translationfragment = 2131363671;

        public static int video_book_module_video_list_fragment = 2131363672;

        public static int video_book_module_video_player_fragment = 2131363673;

        /**
         * wave_option1 through wave_option3 (2131363692 to 2131363694) continue straight into
         * week_days at 2131363695 and welcomeFragment at 2131363696.
         */
        public static int wave_option1 = 2131363692;

        public static int wave_option2 = 2131363693;

        public static int wave_option3 = 2131363694;

        public static int week_days = 2131363695;

        public static int welcomeFragment = 2131363696;

        public static int word = 2131363703;

        public static int word_list = 2131363707;

        public static int words = 2131363708;

        public static int wordsChooseFragment = 2131363709;

        public static int wordsSummaryFragment = 2131363710;

        /**
         * The last and largest value, 2131363720, ten above wordsSummaryFragment. It lies 1924
         * above the first field, ConversationFragment, so every value in the table falls between
         * these two.
         */
        public static int yes = 2131363720;
}
