package lib.module.customkeyboardmodule.ui.language

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.helper.ads.library.core.utils.AdAttacher
import com.helper.ads.library.core.utils.ConfigKeys
import com.helper.ads.library.core.utils.attachAd
import com.module.librarybaseui.ui.BaseActivity
import locale.LocaleUtils
import keyboard.RichInputMethodManager
import keyboard.Subtype
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.common.ActivityUtils
import lib.module.customkeyboardmodule.databinding.CustomKeyboardActivityLanguageBinding
import lib.module.customkeyboardmodule.model.LocaleItem
import lib.module.customkeyboardmodule.ui.adapter.LanguageAdapter
import subtype.SubtypeUtils
import java.util.Locale
import java.util.SortedSet
import java.util.TreeSet

/**
 * Activity responsible for displaying and managing keyboard language settings.
 *
 * This screen allows users to view selected languages, browse other supported locales,
 * and enable/disable multiple variants of the same language.
 *
 * It also includes native ads if enabled, and handles edge-to-edge insets.
 */
class CustomKeyboardLanguageActivity :
    BaseActivity<CustomKeyboardActivityLanguageBinding>(CustomKeyboardActivityLanguageBinding::inflate) {

    /** Provides keyboard language/IME handling. */
    lateinit var richImm: RichInputMethodManager

    /** Displayed names of enabled languages. */
    lateinit var enabledNames: List<String>

    /** Displayed names of other (not enabled) languages. */
    lateinit var otherNames: List<String>

    /** Language codes of enabled languages. */
    lateinit var enabledCodes: List<String>

    /** Language codes of other languages. */
    lateinit var otherCodes: List<String>

    /** Adapter responsible for displaying language list. */
    private val adapter = LanguageAdapter(::onClickedItem)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw edge-to-edge with transparent system bars
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.dark(0))
        super.onCreate(savedInstanceState)
        ActivityUtils.prepare(this)

        // Apply window insets to support edge-to-edge layout
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)

        // Set up RecyclerView adapter
        binding.recyclerView.adapter = adapter

        // Load IME and language options
        RichInputMethodManager.init(this)
        // init runs first so that getInstance returns the manager set up with this activity.
        richImm = RichInputMethodManager.getInstance()
        loadLanguages()

        // Setup back button
        binding.btnBack.setOnClickListener(::onBackClick)

        // Load and show native ad if applicable
        attachAd(::attachNativeAd)
    }

    /**
     * Applies padding for system insets for top, left, right, and bottom.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets
            .getInsets(WindowInsetsCompat.Type.systemBars())

        v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)
        // The insets are returned without being consumed, so child views still receive them after
        // the root has been padded.
        return insets
    }

    /**
     * Loads and displays the language list, splitting into enabled and other languages.
     */
    private fun loadLanguages() {
        val localeComparator = LocaleUtils.LocaleComparator()

        val enabledLanguages = richImm.getEnabledSubtypes(false)
        val hasFew = createSelectedLocales(enabledLanguages, localeComparator)
        // Enabled locales are excluded through the TreeSet comparator, not equals. Any locale the
        // comparator ranks equal to an enabled one is left out, and duplicates collapse into one
        // entry.
        val hasMore = createUnselectedLocales(hasFew, localeComparator)

        fillLists(hasFew, hasMore)

        // Only locales whose language code is in this list reach the adapter. All regional
        // variants of a listed language pass, for example every "en" locale.
        val supportedNames = listOf("en", "tr", "it", "de", "ru", "fr")

        // Enabled items come first, each group in comparator order. The stable sort below keeps
        // that order within each group.
        val combined = hasFew.map {
            LocaleItem(it, it.displayLanguage, true)
        } +
            hasMore.map {
                LocaleItem(it, it.displayLanguage)
            }

        val filtered = combined.filter {
            supportedNames.contains(
                it.locale
                    .language
            )
        }

        // Descending on isSelected puts selected items (true) ahead of unselected ones (false).
        val list = filtered.sortedWith { a, b -> compareValues(b.isSelected, a.isSelected) }

        adapter.submitList(list)
    }

    /**
     * Builds a set of currently selected locales.
     */
    private fun createSelectedLocales(
        enabledLanguages: Set<Subtype>,
        comparator: Comparator<Locale>,
    ): SortedSet<Locale> {
        return TreeSet(comparator).apply {
            enabledLanguages.forEach { freeLang ->
                add(freeLang.locale)
            }
        }
    }

    /**
     * Builds a set of supported locales not in the selected list.
     */
    private fun createUnselectedLocales(
        hasFew: SortedSet<Locale>,
        comparator: Comparator<Locale>,
    ): SortedSet<Locale> {
        return TreeSet(comparator).apply {
            SubtypeUtils.getSupportedLocales().forEach { lang ->
                val locale = LocaleUtils.constructLocale(lang)
                if (!hasFew.contains(locale)) {
                    add(locale)
                }
            }
        }
    }

    /**
     * Splits language data into enabled/disabled lists and maps them to readable strings.
     */
    private fun fillLists(hasFew: Set<Locale>, hasMore: SortedSet<Locale>) {
        // These lists cover every enabled and supported locale, not just the filtered set that the
        // adapter shows.
        enabledNames = hasFew.map { LocaleUtils.getLocaleDisplayName(LocaleUtils.getLocaleString(it)) }
        enabledCodes = hasFew.map { LocaleUtils.getLocaleString(it) }
        otherNames = hasMore.map { LocaleUtils.getLocaleDisplayName(LocaleUtils.getLocaleString(it)) }
        otherCodes = hasMore.map { LocaleUtils.getLocaleString(it) }
    }

    /**
     * Handles language item tap: toggles language selection.
     *
     * If multiple IME variants exist, shows a multi-choice dialog.
     */
    private fun onClickedItem(language: LocaleItem) {
        val variants = SubtypeUtils.getSubtypesForLanguage(
            language.locale
                .language,
            resources,
        )
        val activatedVariants = richImm.getEnabledSubtypes(false)

        // With several variants the user picks them individually. With one, the row toggles
        // directly and the count limits below apply.
        if (variants.size > 1) {
            AlertDialog.Builder(this)
                .setMultiChoiceItems(
                    variants.map { it.name }
                        .toTypedArray(),
                    variants.map { inputMethod ->
                        activatedVariants.any { it.id == inputMethod.id }
                    }.toBooleanArray(),
                ) { _, which, isChecked ->
                    if (isChecked) {
                        // Each checkbox change adds or removes the subtype at once, not when OK is
                        // pressed.
                        richImm.addSubtype(variants[which])
                    } else {
                        richImm.removeSubtype(variants[which])
                    }
                }
                .setCancelable(false)
                .setPositiveButton(R.string.custom_keyboard_module_ok) { dialog, _ ->
                        val enabledInputMethods = richImm.getEnabledSubtypesForLocale(language.locale.language)
                        // The row is selected if any subtype of this language remains enabled. The
                        // item is mutated in place, so the adapter is notified rather than given a
                        // new list.
                        language.isSelected = enabledInputMethods.isNotEmpty()
                        adapter.notifyItemChanged(adapter.currentList.indexOf(language))
                        Toast.makeText(
                            this,
                            R.string.custom_keyboard_module_language_selection_updated,
                            Toast.LENGTH_SHORT,
                        ).show()
                        dialog.dismiss()
                    }
                .show()
        } else {
            // Prevent disabling the last language
            if (language.isSelected && adapter.getSelectedCount() == 1) {
                Toast.makeText(
                    this,
                    R.string.custom_keyboard_module_at_least_one_language_attention,
                    Toast.LENGTH_SHORT,
                ).show()
                return
            }

            // Prevent selecting beyond the language limit
            if (!language.isSelected && adapter.getSelectedCount() > 5) {
                // Adding is refused only once more than 5 are selected: with 5 selected a sixth
                // can still be added, and at 6 any further addition is blocked.
                Toast.makeText(
                    this,
                    R.string.custom_keyboard_module_you_have_reached_max_language_limit,
                    Toast.LENGTH_SHORT,
                ).show()
                return
            }

            // Toggle language state
            language.isSelected = !language.isSelected

            val imeVariant = SubtypeUtils.getSubtype(
                LocaleUtils.getLocaleString(language.locale),
                resources,
            )

            // isSelected already holds the toggled state, so this branch runs for an item that has
            // just become selected.
            if (language.isSelected) {
                Toast.makeText(this, R.string.custom_keyboard_module_language_added, Toast.LENGTH_SHORT)
                    .show()
                richImm.addSubtype(imeVariant)
            } else {
                Toast.makeText(
                    this,
                    R.string.custom_keyboard_module_language_removed,
                    Toast.LENGTH_SHORT,
                ).show()
                richImm.removeSubtype(imeVariant)
            }

            // The same LocaleItem object held in currentList was mutated, so notifying its
            // position redraws the row with the new state.
            adapter.notifyItemChanged(adapter.currentList.indexOf(language))
        }
    }

    /**
     * Handles closing the screen when back is pressed.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /** Reads optional ad-related configuration keys from intent. */
    private val configKeysLazy: ConfigKeys? by lazy {
        // Read lazily on first use. The value is null when the intent has no extras or lacks the
        // key, and then null is passed as the native ad key.
        val key = ConfigKeys.extraKey()
        intent.extras?.let {
            BundleCompat.getParcelable(it, key, ConfigKeys::class.java)
        }
    }

    /**
     * Attaches a native ad to the layout using the provided loader context.
     */
    private fun attachNativeAd(adLoader: AdAttacher.Scope) =
        adLoader.loadNativeAd(
            binding.layoutAds,
            configKeysLazy?.nativeEnableKey,
        )

    companion object
}
