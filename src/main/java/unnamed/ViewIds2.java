/*
 * Holds a flat table of named int constants as public static fields with no methods. Names are
 * listed in ascending character-code order and the values rise strictly down the list, though not
 * by one each time. Because the fields are not final, they are ordinary static variables that can
 * be reassigned at run time, and reading code fetches the current value instead of having it
 * inlined by the compiler. The class is abstract, so only a subclass can be instantiated.
 */
package unnamed;

public abstract class ViewIds2 {
	/**
	 * Smallest value in the table, 2131361823; every later field holds a larger one.
	 */
	public static int accessibility_action_clickable_span = 2131361823;

	public static int accessibility_custom_action_0 = 2131361824;

	public static int accessibility_custom_action_1 = 2131361825;

	/**
	 * Ordering is by characters, not by the numeric suffix: _10 through _19 sit between _1 and _2,
	 * so _10 is 2131361826, only 2 above _0.
	 */
	public static int accessibility_custom_action_10 = 2131361826;

	public static int accessibility_custom_action_11 = 2131361827;

	public static int accessibility_custom_action_12 = 2131361828;

	public static int accessibility_custom_action_13 = 2131361829;

	public static int accessibility_custom_action_14 = 2131361830;

	public static int accessibility_custom_action_15 = 2131361831;

	public static int accessibility_custom_action_16 = 2131361832;

	public static int accessibility_custom_action_17 = 2131361833;

	public static int accessibility_custom_action_18 = 2131361834;

	public static int accessibility_custom_action_19 = 2131361835;

	/**
	 * Worked example: _2 is 2131361836, 12 above _0, because _1 and the ten entries _10 to _19
	 * come before it.
	 */
	public static int accessibility_custom_action_2 = 2131361836;

	public static int accessibility_custom_action_20 = 2131361837;

	public static int accessibility_custom_action_21 = 2131361838;

	public static int accessibility_custom_action_22 = 2131361839;

	public static int accessibility_custom_action_23 = 2131361840;

	public static int accessibility_custom_action_24 = 2131361841;

	public static int accessibility_custom_action_25 = 2131361842;

	public static int accessibility_custom_action_26 = 2131361843;

	public static int accessibility_custom_action_27 = 2131361844;

	public static int accessibility_custom_action_28 = 2131361845;

	public static int accessibility_custom_action_29 = 2131361846;

	/**
	 * _20 to _29 take 2131361837 to 2131361846, so _3 lands at 2131361847.
	 */
	public static int accessibility_custom_action_3 = 2131361847;

	public static int accessibility_custom_action_30 = 2131361848;

	/**
	 * _30 and _31 are the only suffixes above 29, so _4 to _9 follow at 2131361850 to 2131361855
	 * with no gaps.
	 */
	public static int accessibility_custom_action_31 = 2131361849;

	public static int accessibility_custom_action_4 = 2131361850;

	public static int accessibility_custom_action_5 = 2131361851;

	public static int accessibility_custom_action_6 = 2131361852;

	public static int accessibility_custom_action_7 = 2131361853;

	public static int accessibility_custom_action_8 = 2131361854;

	public static int accessibility_custom_action_9 = 2131361855;

	/**
	 * First gap in the table: the value jumps from 2131361855 to 2131361861, skipping five numbers
	 * no field here uses.
	 */
	public static int action_bar = 2131361861;

	public static int action_bar_activity_content = 2131361862;

	public static int action_bar_container = 2131361863;

	public static int action_bar_root = 2131361864;

	public static int action_bar_spinner = 2131361865;

	public static int action_bar_subtitle = 2131361866;

	public static int action_bar_title = 2131361867;

	/**
	 * Another gap: action_bar_title is 2131361867 and this is 2131361874, so six numbers are
	 * skipped.
	 */
	public static int action_container = 2131361874;

	public static int action_context_bar = 2131361875;

	public static int action_divider = 2131361877;

	public static int action_image = 2131361886;

	public static int action_menu_divider = 2131361887;

	public static int action_menu_presenter = 2131361888;

	public static int action_mode_bar = 2131361890;

	public static int action_mode_bar_stub = 2131361891;

	public static int action_mode_close_button = 2131361892;

	public static int action_text = 2131361896;

	public static int actions = 2131361898;

	public static int activity_chooser_view_content = 2131361899;

	/**
	 * Jumps from 2131361899 to 2131361928, so adjacent names need not hold adjacent values.
	 */
	public static int add = 2131361928;

	public static int alertTitle = 2131361941;

	public static int async = 2131362003;

	public static int blocking = 2131362050;

	public static int buttonPanel = 2131362130;

	public static int checkbox = 2131362169;

	public static int checked = 2131362170;

	public static int chronometer = 2131362171;

	/**
	 * content and contentPanel hold consecutive values, as do custom and customPanel further down.
	 */
	public static int content = 2131362204;

	public static int contentPanel = 2131362205;

	public static int custom = 2131362228;

	public static int customPanel = 2131362229;

	public static int decor_content_parent = 2131362244;

	public static int default_activity_button = 2131362245;

	public static int dialog_button = 2131362261;

	public static int edit_query = 2131362304;

	public static int expand_activities_button = 2131362382;

	public static int expanded_menu = 2131362383;

	public static int fastadapter_item = 2131362395;

	public static int fastadapter_item_adapter = 2131362396;

	public static int forever = 2131362433;

	public static int fragment_container_view_tag = 2131362434;

	public static int group_divider = 2131362459;

	public static int home = 2131362482;

	public static int icon = 2131362497;

	public static int icon_group = 2131362500;

	public static int image = 2131362506;

	public static int info = 2131362545;

	public static int italic = 2131362557;

	public static int item_touch_helper_previous_elevation = 2131362559;

	/**
	 * line1 and line3 hold adjacent values 2131362663 and 2131362664, so a digit in a name does
	 * not give an offset.
	 */
	public static int line1 = 2131362663;

	public static int line3 = 2131362664;

	public static int listMode = 2131362667;

	public static int list_item = 2131362669;

	/**
	 * Largest jump in the list: from list_item at 2131362669 to 2131362947, 278 higher.
	 */
	public static int message = 2131362947;

	public static int multiply = 2131362993;

	public static int none = 2131363044;

	public static int normal = 2131363045;

	public static int notification_background = 2131363049;

	public static int notification_main_column = 2131363052;

	public static int notification_main_column_container = 2131363053;

	public static int off = 2131363056;

	public static int on = 2131363061;

	public static int parentPanel = 2131363107;

	public static int progress_circular = 2131363181;

	public static int progress_horizontal = 2131363182;

	public static int radio = 2131363188;

	public static int right_icon = 2131363233;

	public static int right_side = 2131363234;

	public static int screen = 2131363263;

	public static int scrollIndicatorDown = 2131363265;

	public static int scrollIndicatorUp = 2131363266;

	public static int scrollView = 2131363267;

	/**
	 * search_badge through search_voice_btn form an unbroken run of ten values, 2131363277 to
	 * 2131363286.
	 */
	public static int search_badge = 2131363277;

	public static int search_bar = 2131363278;

	public static int search_button = 2131363279;

	public static int search_close_btn = 2131363280;

	public static int search_edit_frame = 2131363281;

	public static int search_go_btn = 2131363282;

	public static int search_mag_icon = 2131363283;

	public static int search_plate = 2131363284;

	public static int search_src_text = 2131363285;

	public static int search_voice_btn = 2131363286;

	public static int select_dialog_listview = 2131363304;

	public static int shortcut = 2131363329;

	public static int spacer = 2131363357;

	public static int special_effects_controller_view_tag = 2131363361;

	public static int split_action_bar = 2131363371;

	/**
	 * src_atop, src_in and src_over take three consecutive values, 2131363377 to 2131363379.
	 */
	public static int src_atop = 2131363377;

	public static int src_in = 2131363378;

	public static int src_over = 2131363379;

	public static int submenuarrow = 2131363413;

	public static int submit_area = 2131363414;

	public static int tabMode = 2131363429;

	/**
	 * tag_accessibility_actions through tag_accessibility_pane_title run 2131363448 to 2131363451
	 * without gaps.
	 */
	public static int tag_accessibility_actions = 2131363448;

	public static int tag_accessibility_clickable_spans = 2131363449;

	public static int tag_accessibility_heading = 2131363450;

	public static int tag_accessibility_pane_title = 2131363451;

	/**
	 * The tag_ run skips 2131363452, so this field is 2131363453.
	 */
	public static int tag_on_apply_window_listener = 2131363453;

	public static int tag_on_receive_content_listener = 2131363454;

	public static int tag_on_receive_content_mime_types = 2131363455;

	public static int tag_screen_reader_focusable = 2131363459;

	public static int tag_state_description = 2131363460;

	public static int tag_transition_group = 2131363462;

	public static int tag_unhandled_key_event_manager = 2131363463;

	public static int tag_unhandled_key_listeners = 2131363464;

	public static int tag_window_insets_animation_callback = 2131363465;

	/**
	 * text and text2 are consecutive; the two textSpacer fields skip 2131363474.
	 */
	public static int text = 2131363472;

	public static int text2 = 2131363473;

	public static int textSpacerNoButtons = 2131363475;

	public static int textSpacerNoTitle = 2131363476;

	public static int time = 2131363497;

	public static int title = 2131363507;

	public static int titleDividerNoCustom = 2131363509;

	public static int title_template = 2131363513;

	public static int topPanel = 2131363527;

	public static int unchecked = 2131363639;

	public static int uniform = 2131363640;

	public static int up = 2131363642;

	/**
	 * The view_tree_ fields are 2131363679, 2131363681, 2131363682 and 2131363683, skipping
	 * 2131363680.
	 */
	public static int view_tree_lifecycle_owner = 2131363679;

	public static int view_tree_on_back_pressed_dispatcher_owner = 2131363681;

	public static int view_tree_saved_state_registry_owner = 2131363682;

	public static int view_tree_view_model_store_owner = 2131363683;

	public static int visible_removing_fragment_view_tag = 2131363686;

	/**
	 * Largest value in the table, 2131363713, which is 1890 above the first field's 2131361823.
	 */
	public static int wrap_content = 2131363713;

	/**
	 * Adds nothing beyond Object's constructor; since the class is abstract, only a subclass's
	 * constructor can call it.
	 */
	public ViewIds2() {
	}
}
