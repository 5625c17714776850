/*
 * Holds integer resource identifiers for layouts as public static fields, one field per layout
 * name. The fields are not final, so they are not compile-time constants: readers fetch the
 * current value at use time, and any code can reassign them.
 */
package unnamed;

/**
 * A class containing the layout IDs for the app.
 */
public abstract class LayoutIds {
    public static int alertdialog_delete = 2131558469;
    public static int fragment_exit_result_dialog = 2131558543;
    public static int fragment_history = 2131558545;
    public static int fragment_text = 2131558556;
    public static int fragment_translate = 2131558557;
    public static int fragment_voice = 2131558558;
    public static int history_empty_layout = 2131558563;
    public static int image_button_with_text = 2131558566;
    public static int item_fragment_camera = 2131558574;
    public static int item_fragment_voice = 2131558575;
    public static int item_include_right_bottom = 2131558576;
    public static int item_lang = 2131558577;
    public static int item_translated_word = 2131558582;
    public static int language_dropdown_list = 2131558590;
    public static int text_translate_layout = 2131558806;
    public static int translate_dialog_translating = 2131558807;
    public static int translate_fragment_camera = 2131558808;
    public static int translate_fragment_voice_chat = 2131558809;
    public static int translate_lang_selection_title = 2131558810;
}
