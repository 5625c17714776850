/*
 * Hosts the video book. onCreate builds the layout, hands the launcher's ads keys and languages to
 * the view model, creates the speech engine and starts SpeechLanguageLoader, then attaches the
 * native ad. Languages picked in the dialog go straight to the view model and retune speech. The
 * picked source and the current target are saved across recreation, so they take precedence over
 * the intent's values. Screens call setCurrentRole before showing languageDialog so that the pick
 * goes to the right language.
 */
package lib.module.languagevideobook

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.helper.ads.library.core.utils.ConfigKeys
import kotlinx.coroutines.launch
import unnamed.ContentLanguageItem
import unnamed.VideoBookActivityMainBinding
import unnamed.VideoBookViewModel

/**
 * The video book's host: reads the launcher's extras (the ads' ConfigKeys, the user's language as
 * the source and the content language as the target), hands them to the shared view model and shows
 * video_book_module_nav_graph over a native-ad row. It holds the speech engine that
 * SpeechLanguageLoader tunes, and the language dialog that asks for a missing language.
 */
class VideoBookMainActivity : AppCompatActivity() {

    /** Which language the language dialog sets. */
    enum class LanguageRole {
        SOURCE, TARGET;

        fun title(): Int = if (this == SOURCE) R.string.video_book_module_source_language else R.string.video_book_module_target_language
    }

    val viewModel: VideoBookViewModel by ViewModelLazy(
        VideoBookViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this),
    )

    /** The ads' flag names the launcher passed (null when started without them). */
    val configKeys: ConfigKeys? by lazy {
        IntentCompat.getParcelableExtra(intent, ConfigKeys.extraKey(), ConfigKeys::class.java)
    }

    /**
     * Null before onCreate and after onDestroy, so users must check it. It is created with an
     * empty init listener, so it may not be ready yet when first used.
     */
    var textToSpeech: TextToSpeech? = null

    private lateinit var binding: VideoBookActivityMainBinding

    /**
     * Read when a language is tapped, not when the dialog is built, so the one dialog serves both
     * roles.
     */
    private var currentRole = LanguageRole.SOURCE

    /**
     * Only source picks are remembered here; the target is saved from the view model instead.
     */
    private var pickedSource: String? = null

    /** Lists the app's languages; a pick sets the language of [currentRole] and loads again. */
    val languageDialog: AlertDialog by lazy {
        // Taken once, when the lazy dialog is first used, and fixed from then on.
        val languages = ContentLanguageItem.defaultLanguages()
        AlertDialog.Builder(this)
            .setItems(languages.map { it.name }.toTypedArray()) { _, which ->
                val code = languages[which].code
                if (currentRole == LanguageRole.SOURCE) { pickedSource = code; viewModel.selectSourceLanguage(code) } else viewModel.selectTargetLanguage(code)
                // Speech is retuned after every pick, since either language may have changed.
                lifecycleScope.launch { SpeechLanguageLoader(this@VideoBookMainActivity).load() }
            }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingInflaterFunction(layoutInflater)
        setContentView(binding.root)

        // Without the extra, the view model is not given keys.
        configKeys?.let { viewModel.configKeys = it }
        // Set again on every creation: a language picked before a recreation wins, else the intent
        // holds them.
        pickedSource = savedInstanceState?.getString(STATE_PICKED_SOURCE)
        (pickedSource ?: intent.getStringExtra(EXTRA_SOURCE_LANG))?.let { viewModel.selectSourceLanguage(it) }
        (savedInstanceState?.getString(STATE_TARGET) ?: intent.getStringExtra(EXTRA_TARGET_LANG))?.let { viewModel.selectTargetLanguage(it) }

        // Created before the loader starts, so the loader has an engine to tune.
        textToSpeech = TextToSpeech(this) { }
        lifecycleScope.launch { SpeechLanguageLoader(this@VideoBookMainActivity).load() }

        AdLifecycleUtils.attachAd(this) { showNativeAd(binding.adLayout, configKeys?.nativeEnableKey) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PICKED_SOURCE, pickedSource)
        // The target comes from the view model, so a target picked in the dialog also survives
        // recreation.
        outState.putString(STATE_TARGET, viewModel.getTargetLanguageState().value)
    }

    override fun onDestroy() {
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        // Cleared so that code running after destruction finds no engine instead of a shut-down
        // one.
        textToSpeech = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SOURCE_LANG = "video_book_source_lang"
        const val EXTRA_TARGET_LANG = "video_book_target_lang"
        private const val STATE_PICKED_SOURCE = "video_book_picked_source_lang"
        private const val STATE_TARGET = "video_book_target_lang_state"

        /** Opens the video book for [sourceLang] (the user's language) and [targetLang] (the content language). */
        @JvmStatic
        fun start(activity: Activity, configKeys: ConfigKeys, sourceLang: String, targetLang: String) {
            activity.startActivity(
                Intent(activity, VideoBookMainActivity::class.java)
                    .putExtra(ConfigKeys.extraKey(), configKeys)
                    .putExtra(EXTRA_SOURCE_LANG, sourceLang)
                    .putExtra(EXTRA_TARGET_LANG, targetLang)
            )
        }

        @JvmStatic
        fun setCurrentRole(activity: VideoBookMainActivity, role: LanguageRole) {
            // Must be called before a dialog item is tapped; the role stays until it is changed
            // again.
            activity.currentRole = role
        }
    }
}
