/*
 * Holds one public static int per name, grouping a flat table of integer ids that other code reads
 * by field name. The class is abstract and declares no instance members, so it is only used
 * through its statics. None of the fields is final, so any code can reassign one at runtime, and
 * readers always see the current value, not a compile-time constant. Values are unique within the
 * table but are not listed in numeric order.
 */
package unnamed;

public abstract class ViewIds4 {
    /**
     * This first run of fields rises in value from here down through txt_yes.
     */
    public static int m_rec_container = 2131362686;

    public static int photo_animate_fragment_container = 2131363124;

    public static int progress = 2131363179;

    public static int recycler_common_words = 2131363203;

    public static int recycler_language = 2131363205;

    public static int recycler_learn = 2131363206;

    public static int scroll_content = 2131363269;

    public static int search = 2131363276;

    public static int seek_player = 2131363296;

    public static int seekbar = 2131363297;

    public static int skeleton_grid = 2131363338;

    public static int switcher = 2131363426;

    public static int tab_all = 2131363430;

    public static int tab_done = 2131363433;

    public static int tab_offline = 2131363441;

    public static int tab_todo = 2131363445;

    public static int tipText = 2131363502;

    public static int title = 2131363507;

    public static int tvProgress = 2131363559;

    /**
     * The txt_ prefixed names below are all distinct values; each name maps to exactly one number
     * in this table.
     */
    public static int txt_add_to_learn = 2131363574;

    public static int txt_are_you_sure = 2131363575;

    public static int txt_book_name = 2131363579;

    public static int txt_content = 2131363583;

    public static int txt_current_speed = 2131363585;

    public static int txt_desc = 2131363586;

    public static int txt_empty_body = 2131363590;

    public static int txt_empty_title = 2131363591;

    public static int txt_language = 2131363597;

    public static int txt_no = 2131363600;

    public static int txt_no_content = 2131363601;

    public static int txt_page = 2131363604;

    public static int txt_preview = 2131363605;

    public static int txt_progress = 2131363606;

    public static int txt_reading_speed = 2131363607;

    public static int txt_select_your_language = 2131363611;

    public static int txt_source = 2131363612;

    public static int txt_state_body = 2131363620;

    public static int txt_state_title = 2131363621;

    public static int txt_switching = 2131363623;

    public static int txt_text_size = 2131363624;

    public static int txt_title = 2131363626;

    public static int txt_toolbar_title = 2131363629;

    public static int txt_translate_to = 2131363631;

    public static int txt_translated = 2131363632;

    public static int txt_word = 2131363635;

    public static int txt_yes = 2131363637;

    /**
     * The value drops below the previous field here and a second ascending run begins, which
     * continues to loading_container at the end; code must not infer numeric order from
     * declaration order.
     */
    public static int ad_layout = 2131361914;

    public static int body = 2131362051;

    public static int btn_back = 2131362069;

    public static int btn_back_to_library = 2131362071;

    public static int btn_bigger = 2131362072;

    public static int btn_close = 2131362075;

    public static int btn_decrease = 2131362077;

    public static int btn_done = 2131362079;

    public static int btn_increase = 2131362085;

    public static int btn_keep_read_online = 2131362086;

    public static int btn_learn = 2131362087;

    public static int btn_offline_retry = 2131362095;

    public static int btn_play = 2131362097;

    public static int btn_retry = 2131362099;

    public static int btn_save = 2131362101;

    public static int btn_skip = 2131362105;

    public static int btn_smaller = 2131362106;

    public static int btn_speed_05 = 2131362108;

    public static int btn_speed_15 = 2131362109;

    public static int btn_speed_2 = 2131362110;

    public static int btn_speed_normal = 2131362111;

    /**
     * Every field is a plain static int rather than a static final int, so it is not inlined into
     * callers and a reassignment is visible to all of them.
     */
    public static int btn_watch_ads = 2131362126;

    public static int close = 2131362178;

    public static int desc = 2131362249;

    public static int downloading_img = 2131362286;

    public static int ic_level = 2131362494;

    public static int ic_play = 2131362496;

    public static int img_adjust_text_size = 2131362511;

    public static int img_back = 2131362512;

    public static int img_book = 2131362516;

    public static int img_decrease = 2131362518;

    public static int img_delete = 2131362519;

    public static int img_download = 2131362520;

    public static int img_downloaded = 2131362521;

    public static int img_empty = 2131362522;

    public static int img_increase = 2131362526;

    public static int img_sound = 2131362532;

    public static int img_state = 2131362533;

    public static int img_tick = 2131362534;

    public static int img_tick_mark = 2131362535;

    public static int img_top = 2131362537;

    public static int img_translate = 2131362538;

    /**
     * These names follow an action_X_to_Y pattern and sit in one contiguous block of consecutive
     * values with the plain X and graph names that follow.
     */
    public static int language_reading_module_action_language_reading_module_bookfragment_to_language_reading_module_translationfragment = 2131362598;

    public static int language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_bookfragment = 2131362599;

    public static int language_reading_module_action_language_reading_module_homepagefragment_to_language_reading_module_learnfragment = 2131362600;

    public static int language_reading_module_bookfragment = 2131362601;

    public static int language_reading_module_homepagefragment = 2131362602;

    public static int language_reading_module_learnfragment = 2131362603;

    /**
     * The nav_graph name falls inside the same consecutive block as the names it appears to group.
     */
    public static int language_reading_module_nav_graph = 2131362604;

    public static int language_reading_module_translationfragment = 2131362605;

    /**
     * The layout_ names below are referenced only by field name; their numbers carry no meaning
     * that this class itself checks.
     */
    public static int layout = 2131362610;

    public static int layout_book_failed = 2131362612;

    public static int layout_content = 2131362615;

    public static int layout_empty = 2131362616;

    public static int layout_filters = 2131362617;

    public static int layout_item = 2131362619;

    public static int layout_offline_banner = 2131362622;

    public static int layout_player = 2131362623;

    public static int layout_skeleton = 2131362624;

    public static int layout_tabs = 2131362625;

    public static int layout_toolbar = 2131362626;

    public static int layout_translate = 2131362627;

    public static int layout_translation = 2131362628;

    public static int loading = 2131362676;

    /**
     * Last and largest entry of the second run, still below the smallest value of the first run.
     */
    public static int loading_container = 2131362677;
}
