/*
 * Holds named int constants as static fields of an abstract class with no other members, so
 * callers read them by name without making an instance. The fields are not final, so any code may
 * reassign one, and later reads see the new value.
 */
package unnamed;

public abstract class AboutLibIds {
    /**
     * The first eleven values, up to about_libraries_dest, run without gaps from 2131361810 to
     * 2131361820, one more per field.
     */
    public static int aboutDescription = 2131361810;
    public static int aboutDivider = 2131361811;
    public static int aboutIcon = 2131361812;
    public static int aboutName = 2131361813;
    public static int aboutSpecial1 = 2131361814;
    public static int aboutSpecial2 = 2131361815;
    public static int aboutSpecial3 = 2131361816;
    public static int aboutSpecialContainer = 2131361817;
    public static int aboutVersion = 2131361818;
    public static int about_libraries = 2131361819;
    public static int about_libraries_dest = 2131361820;
    public static int action_menu_search = 2131361889;
    public static int cardListView = 2131362142;
    public static int content = 2131362204;
    public static int frame_container = 2131362435;
    public static int header_item_id = 2131362466;
    public static int libraryBottomDivider = 2131362650;
    public static int libraryCreator = 2131362651;
    public static int libraryDescription = 2131362652;
    public static int libraryDescriptionDivider = 2131362653;
    public static int libraryLicense = 2131362654;
    public static int libraryName = 2131362655;
    public static int libraryVersion = 2131362656;
    public static int library_item_id = 2131362657;
    public static int library_simple_item_id = 2131362658;
    public static int loader_item_id = 2131362675;
    public static int progressBar = 2131363180;
    public static int toolbar = 2131363519;
}
