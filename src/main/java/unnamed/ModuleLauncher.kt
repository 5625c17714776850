/*
 * Starts feature modules from a fragment: each public entry passes a feature name and a leaf
 * action to ModuleGate.launch, and the leaf action checks PremiumChecker.isUsable on the host
 * activity before starting that module's activity or navigating. The leaf actions read the
 * language pair from Settings2's selectedLanguages at the time they run, and every module start
 * gets a fresh ConfigKeys built with the same key names.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.velberel.module.libraryconversationlingo.ConversationLingo
import com.helper.ads.library.core.utils.ConfigKeys
import com.library.ads.langaugebubble.LanguageBubbleMainActivity
import kotlinx.coroutines.launch
import java.util.Locale
import lib.module.flashcards.FlashCardsMainActivity
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import lib.module.languagevideobook.VideoBookMainActivity

object ModuleLauncher {
    private fun createConfigKeys(
    ): ConfigKeys {
        // Built anew on each call; the first argument is null and the other three are fixed string
        // keys.
        return ConfigKeys(
            null,
            "module_native_enable",
            "module_interstitial_enable",
            "app_lovin_rewarded_enable"
        )
    }

    /* -------------------- PUBLIC ENTRY POINTS -------------------- */

    fun launchVideoBook(
        fragment: Fragment,
        wg: Settings2
    ) {
        ModuleGate.launch(fragment, "read_book_module") {
            openVideoBook(fragment, wg)
        }
    }

    fun launchReadBook(
        fragment: Fragment,
        wg: Settings2
    ) {
        ModuleGate.launch(fragment, "read_book_module") {
            openReadBook(fragment, wg)
        }
    }

    fun launchSpeakingPractice(
        fragment: Fragment,
        wg: Settings2
    ) {
        ModuleGate.launch(fragment, "speaking_practice") {
            openSpeakingPractice(fragment, wg)
        }
    }

    fun launchFlyingWords(fragment: Fragment) {
        ModuleGate.launch(fragment, "flying_words_game") {
            openFlyingWords(fragment)
        }
    }
    fun launchFastRepeat(fragment: Fragment) {
        ModuleGate.launch(fragment, "fast_repeat") {
            navigateToFastRepeat(fragment)
        }
    }
    /**
     * Unlike the other actions this moves within the fragment's navigation graph, so the fragment
     * must be hosted by a NavHost or findNavController throws.
     */
    private fun navigateToFastRepeat(fragment: Fragment) {
        fragment.findNavController().navigate(R.id.fastRepeatFragment)
    }

    fun launchFlashCard(
        fragment: Fragment,
        wg: Settings2,
        c: suspend () -> List<TranslatedWord>
    ) {
        ModuleGate.launch(fragment, "flash_card") {
            loadFlashCards(fragment,c, wg)
        }
    }

    /* -------------------- LEAF ACTIONS -------------------- */

    private fun openVideoBook(fragment: Fragment, wg: Settings2) {
        val activity = fragment.activity
        // isUsable receives the activity even when it is null; the null check after it is what
        // guards the start call.
        if (PremiumChecker.isUsable(activity) && activity!=null) {
            // Passes the native language and fixed English, not the selected target language as
            // the reading module does.
            VideoBookMainActivity.start(
                activity,
                createConfigKeys(),
                wg.selectedLanguages.value.nativeLanguage.language,
                Locale.ENGLISH.language
            )
        }
    }

    private fun openReadBook(fragment: Fragment, wg: Settings2) {
        val activity = fragment.activity
        if (PremiumChecker.isUsable(activity) && activity!=null) {
            val data =  wg.selectedLanguages.value
            LanguageReadingMainActivity.start(
                activity,
                createConfigKeys(),
                data.nativeLanguage.language,
                data.targetLanguage.language
            )
        }
    }

    private fun openSpeakingPractice(fragment: Fragment, wg: Settings2) {
        val activity = fragment.activity
        if (PremiumChecker.isUsable(activity) && activity!=null) {
            // Speaking practice gets only the target language, under the "langCode" extra, next to
            // the ConfigKeys.
            activity.startActivity(
                Intent(activity, ConversationLingo::class.java).apply {
                    putExtra(ConfigKeys.CREATOR.extraKey(), createConfigKeys())
                    putExtra(
                        "langCode",
                        wg.selectedLanguages.value.targetLanguage.language
                    )
                }
            )
        }
    }

    private fun openFlyingWords(fragment: Fragment) {
        val activity = fragment.activity
        if (PremiumChecker.isUsable(activity) &&activity!=null) {
            LanguageBubbleMainActivity.companion.start(
                activity,
                createConfigKeys()
            )
        }
    }

    private fun loadFlashCards(fragment: Fragment, c: suspend () -> List<TranslatedWord>, wg: Settings2) {
        // Tied to the view lifecycle, so the load is cancelled if the fragment's view is
        // destroyed; viewLifecycleOwner throws if called when no view exists.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the first item per normalized word, then the first per normalized translation:
            // [(a,x),(a,y),(b,x)] becomes [(a,x),(b,x)] and then [(a,x)].
            val data   =  c()
                .distinctBy { normalizeText(it.word) }
                .distinctBy { normalizeText(it.translated) }
            // Languages and activity are read after the suspending load, so they reflect the state
            // at the time of the start.
            val select = wg.selectedLanguages.value
            val activity = fragment.activity
            // Requires an AppCompatActivity, a narrower check than the null checks of the other
            // actions.
            if (PremiumChecker.isUsable(activity) && activity is AppCompatActivity) {
                // The two arrays are index-aligned, pairing each word with its translation.
                FlashCardsMainActivity.start(
                    activity,
                    createConfigKeys(),
                    select.nativeLanguage.language,
                    select.targetLanguage.language,
                    data.map { it.word }.toTypedArray(),
                    data.map { it.translated }.toTypedArray()
                )
            }
        }
    }
}
