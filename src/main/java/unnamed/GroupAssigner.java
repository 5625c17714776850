/*
 * Sets a LanguageChooserSheet's languageManager field directly, from outside the sheet.
 */
package unnamed;

public abstract class GroupAssigner {
    public static void setGroup(LanguageChooserSheet sheet, LanguageManager languageManager) {
        sheet.languageManager = languageManager;
    }
}
