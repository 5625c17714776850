/*
 * Keeps the user's native and target learning languages in SharedPreferences and exposes them as a
 * StateFlow of SelectedLanguages plus two derived Locale flows. At construction the resolve
 * methods read the stored codes, and they fill in and persist defaults when a code is missing or
 * unsupported. Changes go through a cached LanguageEditor. The editor builds its own draft from
 * prefs, the caller changes the draft, and saveState writes it back and publishes it to the outer
 * state. LanguageCatalog decides which language codes are accepted and maps each one to a flag
 * drawable, and language pack versions are stored per language under separate keys.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Settings2 @Inject constructor(
    @ApplicationContext context: Context,
    private val scopeProvider: ContentRepository,
) {

    companion object {
        /**
         * One shared catalog instance, used by both the outer class and the editor to check codes.
         */
        val catalog = LanguageCatalog()

        /** Position of the locale's language among the supported languages, or -1. */
        fun indexOf(locale: Locale): Int =
            catalog.getSupportedLanguages().indexOfFirst { it.language == locale.language }
    }

    /**
     * This must be declared before selectedState, because Kotlin runs initializers in declaration
     * order and the resolve calls below read prefs.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("language_shared_pref", Context.MODE_PRIVATE)

    /**
     * Seeded when the singleton is built. After that, only LanguageEditor.saveState replaces it.
     */
    private val selectedState = MutableStateFlow(
        SelectedLanguages(
            nativeLanguage = resolveNativeLanguage(),
            targetLanguage = resolveTargetLanguage(),
        ),
    )

    val selectedLanguages: StateFlow<SelectedLanguages> =
        selectedState.asStateFlow()

    /**
     * Emits the native language on every state change, so the same locale repeats when only the
     * target changes.
     */
    val nativeLanguageFlow: Flow<Locale> =
        object : Flow<Locale> {
            override suspend fun collect(collector: FlowCollector<Locale>) {
                selectedState.collect { state ->
                    collector.emit(state.nativeLanguage)
                }
            }
        }

    val targetLanguageFlow: Flow<Locale> =
        object : Flow<Locale> {
            override suspend fun collect(collector: FlowCollector<Locale>) {
                selectedState.collect { state ->
                    collector.emit(state.targetLanguage)
                }
            }
        }

    /**
     * Cached between getEditor calls, so a draft survives until clearEditor drops it.
     */
    private var editor: LanguageEditor? = null

    /**
     * Creates the editor lazily and returns the same instance until clearEditor sets the field
     * back to null.
     */
    fun getEditor(): LanguageEditor {
        if (editor == null) {
            editor = LanguageEditor()
        }
        return editor!!
    }

    /**
     * A language with no stored version compares null against "v3" and so counts as not current.
     */
    fun isLanguagePackCurrent(locale: Locale): Boolean =
        prefs.getString("language_pref_language_pack__${locale.language}", null) == getPackVersion()

    fun isLanguagePackVersion(locale: Locale, version: String): Boolean =
        prefs.getString("language_pref_language_pack__${locale.language}", null) == version

    fun setLanguagePackVersion(locale: Locale, version: String) {
        prefs.edit()
            .putString("language_pref_language_pack__${locale.language}", version)
            .apply()
    }

    fun getPackVersion(): String = "v3"

    /**
     * A stored code is used only if the catalog accepts it. Otherwise the device language is used
     * when supported, else "en", and that choice is saved so later calls return it directly. For
     * example, a French device with no pref stores and returns "fr".
     */
    fun resolveNativeLanguage(): Locale {
        val stored =
            catalog.parseSupportedLocale(
                prefs.getString("language_pref_native_language", null),
            )
        if (stored != null) {
            return stored
        }

        val deviceLanguage =
            catalog.parseSupportedLocale(Locale.getDefault().language) ?: Locale("en")
        // Persisting the default keeps the native language stable even if the device locale later
        // changes.
        prefs.edit().putString("language_pref_native_language", deviceLanguage.language).apply()
        return deviceLanguage
    }

    /**
     * Calls resolveNativeLanguage, which may itself write the native default first.
     */
    fun resolveTargetLanguage(): Locale {
        val stored =
            catalog.parseSupportedLocale(
                prefs.getString("language_pref_target_language", null),
            )
        if (stored != null) {
            return stored
        }

        // Picks a target that differs from the native language. Native "en" gives "es", and any
        // other native language gives "en".
        val fallback =
            if (resolveNativeLanguage().language == "en") {
                Locale("es")
            } else {
                Locale("en")
            }
        // The list key is written too, so a new editor loads a one-element target list that
        // matches the primary target.
        prefs.edit()
            .putString("language_pref_target_language", fallback.language)
            .putString("language_pref_target_languages", fallback.language)
            .apply()
        return fallback
    }

    data class SelectedLanguages(
        val nativeLanguage: Locale,
        val targetLanguage: Locale,
    )

    data class EditorState(
        val nativeLanguage: Locale,
        val targetLanguage: Locale,
        val targetLanguages: List<Locale>,
    )

    /**
     * An inner class so it can read the outer prefs and catalog and publish to the outer
     * selectedState. Its edits stay in memory until saveState.
     */
    inner class LanguageEditor {
        /**
         * Reads prefs once, when the editor is built. A new editor after clearEditor therefore
         * starts from the last saved values.
         */
        private val selectedState = MutableStateFlow(createInitialState())
        private val selectedLanguages: StateFlow<EditorState> = selectedState.asStateFlow()

        fun getSelectedLanguages(): StateFlow<EditorState> = selectedLanguages

        fun setNativeLanguage(code: String) {
            // Codes the catalog rejects are ignored, and no error is raised.
            val locale = catalog.parseSupportedLocale(code) ?: return
            selectedState.value = selectedState.value.copy(nativeLanguage = locale)
        }

        /**
         * Changes only the primary target. The targetLanguages list is left as it is.
         */
        fun setTargetLanguage(code: String) {
            val locale = catalog.parseSupportedLocale(code) ?: return
            selectedState.value = selectedState.value.copy(targetLanguage = locale)
        }

        /**
         * A language already in the list is skipped entirely, even when setAsPrimary is true. For
         * example, with [es, fr], calling addTargetLanguage("fr", true) leaves targetLanguage
         * unchanged.
         */
        fun addTargetLanguage(code: String, setAsPrimary: Boolean) {
            val locale = catalog.parseSupportedLocale(code) ?: return
            val current = selectedState.value.targetLanguages.toMutableList()
            if (current.any { it.language == locale.language }) {
                return
            }
            current.add(locale)
            selectedState.value =
                if (setAsPrimary) {
                    selectedState.value.copy(
                        targetLanguage = locale,
                        targetLanguages = current,
                    )
                } else {
                    selectedState.value.copy(targetLanguages = current)
                }
        }

        /**
         * Does nothing when the list has one entry or none. It filters by language code and leaves
         * targetLanguage untouched, so removing "es" from [es, fr] gives [fr] while the primary
         * target stays "es".
         */
        fun removeTargetLanguage(code: String) {
            val locale = catalog.parseSupportedLocale(code) ?: return
            val current = selectedState.value.targetLanguages
            if (current.size <= 1) {
                return
            }
            selectedState.value =
                selectedState.value.copy(
                    targetLanguages =
                        current.filterNot { it.language == locale.language },
                )
        }

        /**
         * Writes all three keys in one edit. apply persists them asynchronously, but the in-memory
         * outer state below updates at once.
         */
        fun saveState() {
            val state = selectedState.value
            prefs.edit()
                .putString("language_pref_native_language", state.nativeLanguage.language)
                .putString("language_pref_target_language", state.targetLanguage.language)
                .putString(
                    "language_pref_target_languages",
                    state.targetLanguages.joinToString(separator = ";") { it.language },
                )
                .apply()

            // The qualified name is needed because the editor's own selectedState shadows the
            // outer one. This assignment is what notifies collectors of selectedLanguages and the
            // two Locale flows.
            this@Settings2.selectedState.value =
                SelectedLanguages(
                    nativeLanguage = state.nativeLanguage,
                    targetLanguage = state.targetLanguage,
                )
        }

        /**
         * Only clears the outer cache. This instance keeps its draft, and the next getEditor
         * builds a fresh one from prefs.
         */
        fun clearEditor() {
            editor = null
        }

        private fun createInitialState(): EditorState =
            EditorState(
                nativeLanguage = resolveNativeLanguage(),
                targetLanguage = resolveTargetLanguage(),
                targetLanguages = loadTargetLanguages(),
            )

        /**
         * With no stored list the result is empty. Codes the catalog rejects are dropped, so
         * "es;xx;fr" loads as [es, fr].
         */
        private fun loadTargetLanguages(): List<Locale> {
            val stored = prefs.getString("language_pref_target_languages", null)
            if (stored == null) {
                return emptyList()
            }

            return stored.split(';')
                .mapNotNull { code -> catalog.parseSupportedLocale(code) }
        }
    }

    class LanguageCatalog {

        /**
         * Matching is exact and case-sensitive: "EN" returns null and "en" returns Locale("en").
         */
        fun parseSupportedLocale(code: String?): Locale? {
            val value = code ?: return null
            return if (value in supportedLanguageCodes) Locale(value) else null
        }

        /**
         * Any language without its own case falls back to the English flag.
         */
        fun getFlagResource(locale: Locale): Int =
            when (locale.language) {
                "ar" -> R.drawable.language_flag_ar
                "az" -> R.drawable.language_flag_az
                "bn" -> R.drawable.language_flag_bn
                "de" -> R.drawable.language_flag_de
                "el" -> R.drawable.language_flag_el
                "en" -> R.drawable.language_flag_en
                "es" -> R.drawable.language_flag_es
                "fa" -> R.drawable.language_flag_fa
                "fr" -> R.drawable.language_flag_fr
                "gu" -> R.drawable.language_flag_gu
                "ha" -> R.drawable.language_flag_ha
                "hi" -> R.drawable.language_flag_hi
                "in" -> R.drawable.language_flag_in
                "it" -> R.drawable.language_flag_it
                "iw" -> R.drawable.language_flag_iw
                "ja" -> R.drawable.language_flag_ja
                "jv" -> R.drawable.language_flag_jv
                "ka" -> R.drawable.language_flag_ka
                "kk" -> R.drawable.language_flag_kk
                "km" -> R.drawable.language_flag_km
                "kn" -> R.drawable.language_flag_kn
                "ko" -> R.drawable.language_flag_ko
                "ml" -> R.drawable.language_flag_ml
                "mn" -> R.drawable.language_flag_mn
                "mr" -> R.drawable.language_flag_mr
                "ms" -> R.drawable.language_flag_ms
                "my" -> R.drawable.language_flag_my
                "nl" -> R.drawable.language_flag_nl
                "or" -> R.drawable.language_flag_or
                "pa" -> R.drawable.language_flag_pa
                "pl" -> R.drawable.language_flag_pl
                "ps" -> R.drawable.language_flag_ps
                "pt" -> R.drawable.language_flag_pt
                "ro" -> R.drawable.language_flag_ro
                "ru" -> R.drawable.language_flag_ru
                "sd" -> R.drawable.language_flag_sd
                "sr" -> R.drawable.language_flag_sr
                "sw" -> R.drawable.language_flag_sw
                "ta" -> R.drawable.language_flag_ta
                "te" -> R.drawable.language_flag_te
                "th" -> R.drawable.language_flag_th
                "tl" -> R.drawable.language_flag_tl
                "tr" -> R.drawable.language_flag_tr
                "uk" -> R.drawable.language_flag_uk
                "ur" -> R.drawable.language_flag_ur
                "uz" -> R.drawable.language_flag_uz
                "vi" -> R.drawable.language_flag_vi
                "yo" -> R.drawable.language_flag_yo
                "zh" -> R.drawable.language_flag_zh
                "bho" -> R.drawable.language_flag_bho
                "fil" -> R.drawable.language_flag_fil
                "mai" -> R.drawable.language_flag_mai
                else -> R.drawable.language_flag_en
            }

        /**
         * setOf keeps insertion order, which fixes the order of getSupportedLanguages and the
         * indices returned by indexOf.
         */
        private val supportedLanguageCodes =
            setOf(
                "en",
                "ar",
                "az",
                "bho",
                "bn",
                "de",
                "el",
                "es",
                "fa",
                "fil",
                "fr",
                "gu",
                "ha",
                "hi",
                "in",
                "it",
                "iw",
                "ja",
                "jv",
                "ka",
                "kk",
                "km",
                "kn",
                "ko",
                "mai",
                "ml",
                "mn",
                "mr",
                "ms",
                "my",
                "nl",
                "or",
                "pa",
                "pl",
                "ps",
                "pt",
                "ro",
                "ru",
                "sd",
                "sr",
                "sw",
                "ta",
                "te",
                "th",
                "tl",
                "tr",
                "uk",
                "ur",
                "uz",
                "vi",
                "yo",
                "zh",
            )

        /**
         * Builds new Locale objects on every call, in the set's order.
         */
        fun getSupportedLanguages(): List<Locale> =
            supportedLanguageCodes.map(::Locale)
    }
}
