/*
 * Holds a flat table of named static int values with no behavior; every value is fixed when the
 * class loads, and the fields are listed in ascending numeric order.
 */
package unnamed;

/**
 * The fields are public, static and not final, so they are not compile-time constants: any code
 * can reassign them, and none of them can serve as a case label in a switch statement.
 */
public abstract class AppResourceIds {
   /**
    * The activity_ group runs from 2131558429 to 2131558434; activity_main sits three below
    * activity_reminder, while the other three values are consecutive.
    */
   public static int activity_main = 2131558429;
   public static int activity_reminder = 2131558432;
   public static int activity_reminder_settings = 2131558433;
   public static int activity_splash = 2131558434;
   /**
    * The dialog_ entries form one unbroken run from 2131558499 to 2131558510, one value per entry
    * in alphabetical order.
    */
   public static int dialog_all_words_learned = 2131558499;
   public static int dialog_confirm = 2131558500;
   public static int dialog_exit = 2131558501;
   public static int dialog_fast_repeat_fail = 2131558502;
   public static int dialog_fast_repeat_success = 2131558503;
   public static int dialog_fragment_language_reading_rewarded = 2131558504;
   public static int dialog_fragment_rewarded = 2131558505;
   public static int dialog_home_tutorial = 2131558506;
   public static int dialog_no_internet = 2131558507;
   public static int dialog_pass_question = 2131558508;
   public static int dialog_rate = 2131558509;
   public static int dialog_reminder_access = 2131558510;
   /**
    * The fragment_ entries are mostly consecutive but skip values, for example from 2131558539 to
    * 2131558544 and from 2131558549 to 2131558551, so an entry's value cannot be worked out from
    * its position in the list.
    */
   public static int fragment_categories = 2131558538;
   public static int fragment_category_summary = 2131558539;
   public static int fragment_fast_repeat = 2131558544;
   public static int fragment_history = 2131558545;
   public static int fragment_history_words = 2131558546;
   public static int fragment_learning = 2131558547;
   public static int fragment_learning_base = 2131558548;
   public static int fragment_learning_summary = 2131558549;
   public static int fragment_notification_list = 2131558551;
   public static int fragment_practice = 2131558553;
   public static int fragment_reminder_time = 2131558554;
   public static int fragment_settings = 2131558555;
   public static int fragment_welcome = 2131558559;
   public static int fragment_words_choose = 2131558560;
   public static int fragment_words_summary = 2131558561;
   public static int header_nav_drawer = 2131558562;
   /**
    * The item_ entries jump from 2131558570 to 2131558578 after item_avatar_option, then continue
    * one apart through item_time_picker_wheel.
    */
   public static int item_avatar_option = 2131558570;
   public static int item_reminder_day = 2131558578;
   public static int item_reminder_week_day = 2131558579;
   public static int item_reminder_wheel = 2131558580;
   public static int item_time_picker_wheel = 2131558581;
   /**
    * The layout_ entries run without gaps from 2131558614 to 2131558623.
    */
   public static int layout_custom_paywall = 2131558614;
   public static int layout_custom_paywall_product = 2131558615;
   public static int layout_home_skeleton_row = 2131558616;
   public static int layout_lesson_skeleton = 2131558617;
   public static int layout_onboarding_background = 2131558618;
   public static int layout_onboarding_foreground = 2131558619;
   public static int layout_onboarding_page = 2131558620;
   public static int layout_outgoing_page = 2131558621;
   public static int layout_reminder_streak = 2131558622;
   public static int layout_sheet_button = 2131558623;
   /**
    * The list_item_ entries run consecutively from 2131558625 to 2131558643, except for one
    * skipped value between list_item_lesson_result and list_item_notification.
    */
   public static int list_item_category = 2131558625;
   public static int list_item_did_you_know_these = 2131558626;
   public static int list_item_fast_repeat = 2131558627;
   public static int list_item_history_day = 2131558628;
   public static int list_item_history_word = 2131558629;
   public static int list_item_language_add = 2131558630;
   public static int list_item_language_choose = 2131558631;
   public static int list_item_learning_choose = 2131558632;
   public static int list_item_learning_choose_voice = 2131558633;
   public static int list_item_learning_speech = 2131558634;
   public static int list_item_learning_voice = 2131558635;
   public static int list_item_learning_write = 2131558636;
   public static int list_item_lesson_result = 2131558637;
   public static int list_item_notification = 2131558639;
   public static int list_item_target_language = 2131558640;
   public static int list_item_welcome_option = 2131558641;
   public static int list_item_words_choose = 2131558642;
   public static int list_item_words_summary = 2131558643;
   /**
    * The sheet_ and view_ entries form two consecutive runs: 2131558799 to 2131558803, and
    * 2131558842 to 2131558844.
    */
   public static int sheet_avatar_picker = 2131558799;
   public static int sheet_goal_picker = 2131558800;
   public static int sheet_language_choose = 2131558801;
   public static int sheet_language_manager = 2131558802;
   public static int sheet_time_picker = 2131558803;
   public static int view_hightlight_tips = 2131558842;
   public static int view_lesson_audio_unavailable = 2131558843;
   public static int view_paywall_loading = 2131558844;
   /**
    * The ralnelix_ entries skip two values after the dialog entry and then run consecutively; the
    * welcome_ entries that follow close the table at 2131558862.
    */
   public static int ralnelix_dialog_app_update = 2131558848;
   public static int ralnelix_list_item_update_has_update = 2131558851;
   public static int ralnelix_list_item_update_loading = 2131558852;
   public static int ralnelix_list_item_update_up_to_date = 2131558853;
   public static int ralnelix_list_item_update_updating = 2131558854;
   public static int welcome_header_language = 2131558859;
   public static int welcome_step_goal = 2131558860;
   public static int welcome_step_language = 2131558861;
   public static int welcome_step_reminder = 2131558862;
}
