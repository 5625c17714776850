/*
 * Integer view identifiers for buttons, cards, dividers, images, layouts, lists, text views and
 * flash-card screens. The fields are static but not final, so they are not compile-time constants.
 * They cannot serve as switch case labels, and they can be reassigned at runtime.
 */
package unnamed;

public abstract class ViewIds3 {

    public static int ad_layout = 2131361914;

    public static int badge_status = 2131362029;

    public static int btn_back = 2131362069;

    public static int btn_back_to_game = 2131362070;

    public static int btn_cancel = 2131362074;

    public static int btn_done = 2131362079;

    public static int btn_exit = 2131362081;

    public static int btn_learn_new_words = 2131362088;

    public static int btn_start = 2131362112;

    public static int btn_start_lesson = 2131362113;

    public static int btn_tip = 2131362122;

    public static int btn_try_again = 2131362123;

    /**
     * card_stat1 to card_stat3 go with the txt_statN_label and txt_statN_value ids further down,
     * one set for each numbered stat.
     */
    public static int card_card_count = 2131362143;

    public static int card_combo = 2131362144;

    public static int card_stat1 = 2131362146;

    public static int card_stat2 = 2131362147;

    public static int card_stat3 = 2131362148;

    public static int divider = 2131362274;

    public static int divider_second = 2131362275;

    /**
     * Each of these six ids names two flash-card screens, and each of those screens also has its
     * own id just below.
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

    /**
     * The graph id and the host fragment id sit next to the screen ids.
     */
    public static int flash_cards_nav_graph_xml = 2131362427;

    public static int flash_cards_nav_host_fragment = 2131362428;

    public static int img = 2131362510;

    public static int img_back = 2131362512;

    public static int img_background = 2131362513;

    public static int img_congrats = 2131362517;

    public static int img_exit = 2131362523;

    public static int img_remove = 2131362529;

    public static int img_sound = 2131362532;

    public static int img_time_up = 2131362536;

    public static int layout_best = 2131362611;

    public static int layout_chips = 2131362613;

    public static int layout_container_learn_new_words = 2131362614;

    public static int layout_note = 2131362621;

    public static int layout_toolbar = 2131362626;

    public static int match_game_view = 2131362694;

    public static int progress_start = 2131363184;

    /**
     * recycler_left and recycler_right are separate ids, so code must look up each list on its
     * own.
     */
    public static int recycler_left = 2131363207;

    public static int recycler_right = 2131363208;

    public static int recycler_words = 2131363212;

    public static int step_progress = 2131363403;

    public static int switcher = 2131363426;

    public static int switcher_start = 2131363427;

    public static int text = 2131363472;

    public static int txt_badge = 2131363576;

    public static int txt_best = 2131363577;

    public static int txt_card_count = 2131363580;

    public static int txt_combo = 2131363581;

    public static int txt_combo_count = 2131363582;

    public static int txt_desc = 2131363586;

    public static int txt_head = 2131363594;

    public static int txt_info = 2131363596;

    public static int txt_note = 2131363602;

    public static int txt_note_value = 2131363603;

    /**
     * Label and value ids come in pairs for each stat. Both ids of a pair must be changed together
     * to keep them aligned.
     */
    public static int txt_stat1_label = 2131363613;

    public static int txt_stat1_value = 2131363614;

    public static int txt_stat2_label = 2131363615;

    public static int txt_stat2_value = 2131363616;

    public static int txt_stat3_label = 2131363617;

    public static int txt_stat3_value = 2131363618;

    public static int txt_time = 2131363625;

    public static int txt_title = 2131363626;

    public static int txt_translation = 2131363633;

    public static int txt_word = 2131363635;

    public static int txt_words = 2131363636;
}
