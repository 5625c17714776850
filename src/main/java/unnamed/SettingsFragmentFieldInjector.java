/*
 * Writes dependencies straight into a SettingsFragment's fields, one static setter per field and
 * with no checks; the ContentRepository goes into wordsDao.
 */
package unnamed;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.settings.SettingsFragment;

public abstract class SettingsFragmentFieldInjector {
     public static void setDataStore(SettingsFragment injectionTarget, LanguageManager languageManager) {
          injectionTarget.languageManager = languageManager;
     }

     public static void setNavigator(SettingsFragment injectionTarget, ContentRepository repository) {
          injectionTarget.wordsDao = repository;
     }
}
