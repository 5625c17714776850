/*
 * Injects a LanguageManager into a LearningScreen by assigning its public field directly.
 */
package unnamed;

public abstract class ViewBinder {
    public static void bindLearningState(com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningScreen screen, LanguageManager languageManager) {
        screen.languageManager = languageManager;
    }
}
