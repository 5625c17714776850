/*
 * Table of named integer ID constants for views, navigation destinations, actions and a navigation
 * graph. Entries are listed by name in ASCII order, uppercase first, and their values rise in the
 * same order. The fields are static but not final, so they are not compile-time constants: readers
 * get the value current at run time, and the fields cannot be used as switch case labels.
 */
package unnamed;

public abstract class ViewIds {

    /**
     * Every field is public and non-final, so any code can reassign it, and later readers see the
     * new value.
     */
    public static int ConversationFragment=0x7f0a0004;
    /**
     * The action_ entries link ConversationFragment and dialogListFragment in each direction, and
     * both of those names also appear as fields here.
     */
    public static int action_ConversationFragment_to_dialogListFragment=0x7f0a0044;
    public static int action_dialogListFragment_to_ConversationFragment=0x7f0a0054;
    public static int animationView=0x7f0a00a7;
    public static int app_bar_layout=0x7f0a00b4;
    public static int back=0x7f0a00e5;
    public static int btn_back=0x7f0a0115;
    /**
     * LanguageDialogDownloadedBinding looks up btn_close, btn_done and txt_title through ViewIds4,
     * not through these fields of the same names.
     */
    public static int btn_close=0x7f0a011b;
    public static int btn_decrease=0x7f0a011d;
    public static int btn_done=0x7f0a011f;
    public static int btn_home=0x7f0a0124;
    public static int btn_increase=0x7f0a0125;
    public static int btn_next_line=0x7f0a012c;
    public static int btn_ok=0x7f0a0130;
    public static int btn_speaking_speed=0x7f0a013b;
    public static int btn_speed_05=0x7f0a013c;
    public static int btn_speed_15=0x7f0a013d;
    public static int btn_speed_2=0x7f0a013e;
    public static int btn_speed_normal=0x7f0a013f;
    public static int btn_start=0x7f0a0140;
    public static int btn_state_retry=0x7f0a0144;
    public static int btn_switch_man=0x7f0a0147;
    public static int btn_switch_woman=0x7f0a0148;
    public static int btn_try_again=0x7f0a014b;
    public static int btn_try_now=0x7f0a014c;
    public static int card_view_source=0x7f0a0165;
    public static int content_container=0x7f0a019e;
    public static int dialogListFragment=0x7f0a01d4;
    public static int dialog_list=0x7f0a01d6;
    public static int dialog_sheet_container=0x7f0a01d8;
    public static int img_icon=0x7f0a02dd;
    public static int img_player_bg=0x7f0a02df;
    public static int img_player_icon=0x7f0a02e0;
    public static int img_select_man=0x7f0a02e2;
    public static int img_select_woman=0x7f0a02e3;
    public static int img_state=0x7f0a02e5;
    public static int layout_header=0x7f0a033a;
    public static int lingo_img_btn=0x7f0a036a;
    public static int ll_container=0x7f0a0370;
    public static int ll_role_switch=0x7f0a0371;
    public static int messages=0x7f0a0484;
    public static int nav_graph=0x7f0a04bd;
    public static int nav_host_fragment_content_conversation_lingo=0x7f0a04bf;
    public static int progress_segments=0x7f0a056f;
    public static int radio_button=0x7f0a0575;
    public static int recycler_dialogs=0x7f0a0584;
    public static int rl_notification=0x7f0a05a8;
    public static int state_loading=0x7f0a0641;
    public static int state_message=0x7f0a0642;
    public static int title=0x7f0a06b3;
    public static int toolbar_container=0x7f0a06c0;
    public static int toolbar_subtitle=0x7f0a06c1;
    public static int toolbar_title=0x7f0a06c2;
    public static int tv_conv=0x7f0a06e9;
    public static int txt_body=0x7f0a06fa;
    public static int txt_current_speed=0x7f0a0701;
    public static int txt_dialog_number=0x7f0a0703;
    public static int txt_dialog_title=0x7f0a0704;
    public static int txt_lines_man=0x7f0a070e;
    public static int txt_lines_woman=0x7f0a070f;
    public static int txt_role_man=0x7f0a0719;
    public static int txt_role_woman=0x7f0a071a;
    public static int txt_state_body=0x7f0a0724;
    public static int txt_state_title=0x7f0a0725;
    public static int txt_title=0x7f0a072a;
    public static int txt_title_second=0x7f0a072b;
    public static int txt_title_select=0x7f0a072c;
    public static int your_turn=0x7f0a078a;
}
