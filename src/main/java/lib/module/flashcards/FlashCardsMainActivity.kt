/*
 * Reads the words, translations, languages and config keys from its start intent and hands them to
 * a view model. It picks the first screen by word count and keeps a text-to-speech engine for the
 * screens. Word merging and session setup run only on first creation, so a recreated activity
 * reuses the view model's state. The screens call back into the activity for speech and for haptic
 * feedback on right, wrong and best results.
 */
package lib.module.flashcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.HapticFeedbackConstants
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.helper.ads.library.core.utils.ConfigKeys
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.FlashCardsViewModel
import unnamed.MatchItem
import unnamed.PairEntry
import unnamed.ViewIds3
import unnamed.WordPair
import unnamed.initFirstSession

/**
 * The flash cards (matching words) module. It is started with the user's learned words and their
 * translations (two parallel arrays), hosts flash_cards_nav_graph and starts it on the intro, or on
 * the not-enough-words screen when fewer than [MIN_WORDS] words came in. Without word arrays the
 * round's words are fetched from the word server instead. The screens reach the text-to-speech
 * and the effect hooks through this activity.
 */
class FlashCardsMainActivity : AppCompatActivity() {

    /**
     * Created on first access from the store, factory and extras providers built around this
     * activity.
     */
    private val viewModel: FlashCardsViewModel by ViewModelLazy(
        FlashCardsViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    /**
     * Null before onCreate and after onDestroy, so callers reach it through safe calls.
     */
    var textToSpeech: TextToSpeech? = null

    private var configKeys: ConfigKeys? = null

    fun getConfigKeys(): ConfigKeys? = configKeys

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(BindingInflater(layoutInflater).root)

        // IntentCompat returns null when the extra is missing, and the view model is given that
        // null as it is.
        configKeys = IntentCompat.getParcelableExtra(intent, ConfigKeys.extraKey(), ConfigKeys::class.java)
        // Both arrays are null when the activity was not started through start; mergeWords then
        // receives nulls.
        val words = intent.getStringArrayExtra(EXTRA_SOURCE_WORDS)
        val translations = intent.getStringArrayExtra(EXTRA_TRANSLATIONS)
        viewModel.setConfigKeys(configKeys)
        // Set before mergeWords, which reads the pair on a background thread.
        viewModel.setPair(
            PairEntry(
                intent.getStringExtra(EXTRA_TARGET_LANGUAGE).orEmpty(),
                intent.getStringExtra(EXTRA_NATIVE_LANGUAGE).orEmpty(),
                packageName,
                WORDS_IN_ROUND,
            )
        )
        // This runs only on first creation, so the words are merged and the session set up once
        // per launch rather than on every recreation.
        if (savedInstanceState == null) {
            // toItems gives words[i] and translations[i] the same id, HOST_WORD_ID_BASE + i, for
            // example 1000003 for index 3; that shared id is how a word is paired with its
            // translation.
            viewModel.mergeWords(words?.let(::toItems), translations?.let(::toItems))
            lifecycleScope.launch { initFirstSession() }
        }

        // The cast fails if the layout's container does not hold a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(ViewIds3.flash_cards_nav_host_fragment) as NavHostFragment).navController
        navController.graph = navController.navInflater.inflate(R.xml.flash_cards_nav_graph).apply {
            // Only a host word list shorter than MIN_WORDS leads to the not-enough screen: 7 words
            // go there, while 12 words, or no list at all, go to the intro.
            setStartDestination(
                if (words != null && words.size < MIN_WORDS) ViewIds3.flash_cards_flashcardsnotenoughwordsfragment
                else ViewIds3.flash_cards_flashcardsintrofragment
            )
        }

        // The init status is not checked; progress of spoken text goes to TtsProgressListener.
        textToSpeech = TextToSpeech(this) {}.apply { setOnUtteranceProgressListener(TtsProgressListener()) }
    }

    override fun onDestroy() {
        // Shutdown frees the engine, and clearing the field makes later speech calls do nothing.
        textToSpeech?.shutdown()
        textToSpeech = null
        super.onDestroy()
    }

    /** Speaks the pair's word in the language being learned. */
    fun processWord(word: WordPair) {
        // Nothing is spoken until the view model has a pair; the language is set again before
        // every word.
        val pair = viewModel.getPairLiveData().value ?: return
        speakCoroutine(textToSpeech?.setLanguage(Locale.forLanguageTag(pair.firstLanguage)), this, word.left)
    }

    /** Opens a word of the round by speaking it, slowly when [slow] is set. */
    fun openWord(word: WordPair, slow: Boolean) {
        // The rate stays on the engine, so it also applies to later words until it is changed.
        textToSpeech?.setSpeechRate(if (slow) 0.5f else 1f)
        processWord(word)
    }

    /**
     * Each outcome uses a different haptic constant, so right, wrong and new-best answers feel
     * distinct.
     */
    fun onCorrectAnswer() {
        window.decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    fun onWrongAnswer() {
        window.decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    fun onNewBest() {
        window.decorView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

    companion object {
        /** The fewest words a round needs. */
        const val MIN_WORDS = 10

        /** The most pairs a round takes: the host's words first, then the bundled word list's. */
        const val WORDS_IN_ROUND = 20

        /**
         * Ids of the host's words start here, above the ids of the bundled and remote word lists, so
         * that every pair of a round has its own id; a word and its translation share theirs.
         */
        const val HOST_WORD_ID_BASE = 1_000_000

        /**
         * start writes these keys and onCreate reads them, so both sides must use the same ones.
         */
        const val EXTRA_SOURCE_WORDS = "source_words"
        const val EXTRA_TRANSLATIONS = "translated_words"
        const val EXTRA_NATIVE_LANGUAGE = "native_language"
        const val EXTRA_TARGET_LANGUAGE = "target_language"

        private fun toItems(texts: Array<String>): List<MatchItem> =
            texts.mapIndexed { index, text -> MatchItem(HOST_WORD_ID_BASE + index, text) }

        /**
         * Starts the module with the learned [words] (in [targetLanguage], the language being learned)
         * and their [translations] (in [nativeLanguage]), index by index.
         */
        fun start(
            activity: Activity,
            configKeys: ConfigKeys?,
            nativeLanguage: String,
            targetLanguage: String,
            words: Array<String>,
            translations: Array<String>,
        ) {
            activity.startActivity(
                Intent(activity, FlashCardsMainActivity::class.java)
                    .putExtra(ConfigKeys.extraKey(), configKeys)
                    .putExtra(EXTRA_NATIVE_LANGUAGE, nativeLanguage)
                    .putExtra(EXTRA_TARGET_LANGUAGE, targetLanguage)
                    .putExtra(EXTRA_SOURCE_WORDS, words)
                    .putExtra(EXTRA_TRANSLATIONS, translations)
            )
        }
    }
}
