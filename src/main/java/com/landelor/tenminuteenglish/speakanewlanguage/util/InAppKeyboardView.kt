/*
 * Shows a three-row letter keyboard whose keys come either from built-in layouts for five language
 * codes or from a layout built through the system keyboard classes for other locales.
 * applyLanguage picks the layout and setLayout inflates one button per letter into the rows,
 * remembering the layout and its locale. updateKeyStates then disables every key and re-enables
 * only letters still needed to turn the written text into the target text, using
 * findKeyViewForChar and getKeyView to map a letter back to its button. Clicks go out through the
 * optional KeyEventListener.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.util

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.get
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.InAppKeyboardBinding
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.KeyButtonBinding
import keyboard.Key
import keyboard.KeyboardLayoutSet
import keyboard.KeyboardTheme
import locale.LocaleUtils
import subtype.SubtypeManager
import java.util.Locale

/**
 * Custom view holding the letter rows plus enter and delete buttons; callers set keyEventListener
 * and then call updateKeyStates or applyLanguage.
 */
class InAppKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot set to true, so the keyboard layout becomes this view's children
     * at construction.
     */
    private val binding: InAppKeyboardBinding = InAppKeyboardBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Both stay null until setLayout runs; currentLocale lets updateKeyStates skip rebuilding when
     * the language code is unchanged.
     */
    private var currentLayout: KeyboardLayout? = null
    private var currentLocale: Locale? = null

    /**
     * Receives all key clicks; when null, clicks do nothing.
     */
    var keyEventListener: KeyEventListener? = null

    init {
        binding.enterButton.setOnClickListener {
            keyEventListener?.onEnterClick(it)
        }
        binding.deleteButton.setOnClickListener {
            keyEventListener?.onDeleteClick(it)
        }

        // For Preview
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.InAppKeyboardView, 0, 0
        )
        try {
            // Index into keyboardMap taken from the XML attribute; it defaults to 0, the English
            // entry, and an out-of-range value shows no letters.
            val language = attributes.getInt(R.styleable.InAppKeyboardView_language, 0)
            // Only the layout editor preview builds a layout here; at runtime the rows stay empty
            // until applyLanguage or updateKeyStates is called.
            if (isInEditMode) {
                val layoutData = keyboardMap.getOrNull(language)
                layoutData?.let {
                    setLayout(it.second())
                }
            }
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Replaces every key: all three rows are cleared, then each layout row fills the row view at
     * the same index, so a layout with more than three rows has its extra rows dropped.
     */
    private fun setLayout(layout: KeyboardLayout) {
        currentLayout = layout
        currentLocale = layout.language

        val rows = listOf(binding.line1, binding.line2, binding.line3)

        for (row in rows) {
            row.removeAllViews()
        }

        for (i in layout.layout.indices) {
            val characters = layout.layout[i]
            val rowView = rows.getOrNull(i) ?: continue
            val inflater = LayoutInflater.from(rowView.context)
            for (s in characters) {
                // Inflated without attaching so the button can be labelled and given its click
                // handler before being added.
                val keyBinding = KeyButtonBinding.inflate(inflater, rowView, false)
                keyBinding.root.text = s
                keyBinding.root.setOnClickListener {
                    keyEventListener?.onCharClick(it, s)
                }
                rowView.addView(keyBinding.root)
            }
        }
    }

    /**
     * @param text           the source
     * @param wroteText      user wrote, destination
     * @param buttonModifier modifies key depending on value
     */
    fun updateKeyStates(
        language: Locale,
        text: String,
        wroteText: String,
        buttonModifier: (
            button: View,
            char: String,
            diff: Int
        ) -> Unit
    ): Boolean {
        // For a language with no layout, nothing changes and true is returned.
        if (!isLayoutSupported(language)) {
            return true;
        }
        // Only the language part of the locale is compared, so a region-only change keeps the
        // current keys.
        if (currentLocale?.language != language.language) {
            applyLanguage(language)
        }
        // If applyLanguage found no layout and none was set before, the keys stay untouched and
        // true is returned.
        val layout = currentLayout ?: return true
        val rows = listOf(binding.line1, binding.line2, binding.line3)

        // Every key starts disabled with the default background; only letters still needed are
        // enabled again below, so keys left over from earlier calls never stay active.
        rows.forEach { row ->
            row.children.forEach { buttonView ->
                buttonView.setBackgroundResource(R.drawable.bg_keyboard_button)
                buttonView.isEnabled = false
            }
        }

        // Matching is exact and case-sensitive against the layout's labels, so lower-case text
        // finds no upper-case key.
        val chars = text.map { it.toString() }.toSet()
        var currentFinishedLength = 0
        // Holds, for each distinct letter of text, how many more times it appears in text than in
        // wroteText; the value is negative when the user wrote it too often.
        val estimatedWroteCharacterMap: HashMap<String, Int> = HashMap()
        for (char in chars) {
            estimatedWroteCharacterMap[char] = text.count { it.toString() == char } -
                wroteText.count { it.toString() == char }
        }

        // For example, text "BOOK" and wroteText "BO" give B 0, O 1, K 1: only O and K are
        // enabled, the sum is 2, and 2 + 2 equals 4, so false is returned.
        for (s in chars) {
            // Letters with no key, such as a space, are skipped and left out of the sum, which
            // makes the final comparison return true.
            val buttonView = layout.findKeyViewForChar(this, s) ?: continue
            val diff = estimatedWroteCharacterMap[s] ?: 0
            if (diff > 0) {
                buttonView.isEnabled = true
                buttonModifier.invoke(buttonView, s, diff)
                currentFinishedLength += diff
            }
        }
        // Returns false only when the remaining counts plus the written length add up exactly to
        // the target length.
        return (currentFinishedLength + wroteText.length) != text.length
    }

    /**
     * Returns false and keeps the previous keys when no layout is found; otherwise installs the
     * new layout and returns true.
     */
    fun applyLanguage(language: Locale): Boolean {
        val langCode = language.language
        if ("en;tr;ru;es;ar".split(";").contains(langCode)) {
            val layoutData = keyboardMap.firstOrNull { it.first == language.language }
                ?: return false
            setLayout(layoutData.second())
            return true
        } else {
            val systemKeyboard = buildLayoutFromSystem(context, language.language)
                ?: return false
            setLayout(systemKeyboard)
            return true
        }
    }

    /**
     * A built-in code is accepted at once; any other code is accepted if a locale reported by
     * LocaleUtils begins with it.
     */
    fun isLayoutSupported(language: Locale): Boolean {
        val langCode = language.language
        if ("en;tr;ru;es;ar".split(";").contains(langCode)) {
            val layoutData = keyboardMap.firstOrNull { it.first == language.language }
            if (layoutData != null) {
                return true
            }
        }
        return isSystemLocaleSupported(
            language.language
        )
    }

    /**
     * row must be 0 to 2, and any other value gives null; index is the key's position within that
     * row, matching the order in which setLayout added it.
     */
    fun getKeyView(row: Int, index: Int): View? {
        return when (row) {
            0 -> binding.line1[index]
            1 -> binding.line2[index]
            2 -> binding.line3[index]
            else -> null
        }
    }

    data class KeyboardLayout(
        val language: Locale, val supportedChars: List<String>, val layout: List<List<String>>
    ) {
        /**
         * Returns null for letters outside supportedChars; otherwise uses the first row containing
         * the letter, so a duplicated letter always resolves to its earliest key.
         */
        fun findKeyViewForChar(view: InAppKeyboardView, char: String): View? {
            if (!supportedChars.contains(char)) return null
            for (i in layout.indices) {
                val row = layout[i]
                val index = row.indexOf(char)
                if (index > -1) {
                    return view.getKeyView(i, index)
                }
            }
            return null
        }
    }

    interface KeyEventListener {
        fun onCharClick(button: View, string: String)
        fun onEnterClick(button: View)
        fun onDeleteClick(button: View)
    }

    private companion object {
        /**
         * Holds function references rather than layouts, so each lookup builds a fresh
         * KeyboardLayout.
         */
        val keyboardMap = listOf(
            "en" to ::getEnLayout,
            "tr" to ::getTrLayout,
            "ru" to ::getRuLayout,
            "es" to ::getEsLayout,
            "ar" to ::getArLayout,
        )

        private fun getEnLayout(): KeyboardLayout = KeyboardLayout(
            Locale("en"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ".map { it.toString() }, listOf(
                listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"),
                listOf("A", "S", "D", "F", "G", "H", "J", "K", "L"),
                listOf("Z", "X", "C", "V", "B", "N", "M")
            )
        )

        private fun getEsLayout(): KeyboardLayout = KeyboardLayout(
            Locale("es"), "ABCDEFGHIJKLMNOPQRSTUVWXYZ¿ÇÑ".map { it.toString() }, listOf(
                listOf("Ñ", "P", "Y", "F", "G", "C", "H", "L", "¿"),
                listOf("A", "O", "E", "U", "I", "D", "R", "T", "N", "S", "Ç"),
                listOf("Q", "J", "K", "X", "B", "M", "W", "V", "Z")
            )
        )

        private fun getTrLayout(): KeyboardLayout = KeyboardLayout(
            Locale("tr"), "ABCÇDEFGĞHİIJKLMNOÖPRSŞTUÜVYZ".map { it.toString() }, listOf(
                listOf("Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "Ğ", "Ü"),
                listOf("A", "S", "D", "F", "G", "H", "J", "K", "L", "Ş", "İ"),
                listOf("Z", "X", "C", "V", "B", "N", "M", "Ö", "Ç")
            )
        )

        private fun getRuLayout(): KeyboardLayout = KeyboardLayout(
            Locale("ru"),
            "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЫЬЭЮЯ".map { it.toString() },
            listOf(
                listOf("Й", "Ц", "У", "К", "Е", "Н", "Г", "Ш", "Щ", "З", "Х"),
                listOf("Ф", "Ы", "В", "А", "П", "Р", "О", "Л", "Д", "Ж", "Э"),
                listOf("Я", "Ч", "С", "М", "И", "Т", "Ь", "Б", "Ю")
            )
        )

        private fun getArLayout(): KeyboardLayout = KeyboardLayout(
            Locale("ar"),
            "ءؤابةتثجحخدذرزسشصضطظعغفقكلمنهوىي".map { it.toString() },
            listOf(
                listOf("ض", "ص", "ث", "ق", "ف", "غ", "ع", "ه", "خ", "ح", "ج"),
                listOf("ش", "س", "ي", "ب", "ل", "ا", "ت", "ن", "م", "ك", "ط"),
                listOf("ذ", "ء", "ؤ", "ر", "ى", "ة", "و", "ز", "ظ", "د")
            )
        )

        /**
         * A prefix match on the locale string, and the first such entry is enough.
         */
        private fun isSystemLocaleSupported(locale: String): Boolean {
            val supportedLocales = LocaleUtils.getSupportedLocales()
            val supportedLocale = supportedLocales.firstOrNull { it.startsWith(locale) }
                ?: return false
            return true
        }

        private fun buildLayoutFromSystem(context: Context, locale: String): KeyboardLayout? {
            val supportedLocales = LocaleUtils.getSupportedLocales()
            // The same prefix match as isSystemLocaleSupported, after which the first subtype for
            // that locale is used; either lookup failing returns null.
            val supportedLocale = supportedLocales.firstOrNull { it.startsWith(locale) }
                ?: return null
            val keyboard = LocaleUtils.getSubtypesForLocale(
                supportedLocale, context.resources
            ).firstOrNull() ?: return null

            // SubtypeManager is initialised before the layout set is built from the subtype.
            SubtypeManager.init(context)
            val defaultEditorInfo = EditorInfo().apply {
                this.inputType = InputType.TYPE_CLASS_TEXT
                this.actionId = EditorInfo.IME_NULL
            }
            val builder = KeyboardLayoutSet.Builder(context, defaultEditorInfo)
            builder.setKeyboardTheme(KeyboardTheme.getKeyboardTheme(context).themeId)
            builder.setSubtype(keyboard)
            // Width is the screen width in pixels; the height argument is the fixed value 200.
            builder.setKeyboardGeometry(context.resources.displayMetrics.widthPixels, 200)
            val arrowParams = builder.build()

            val loadedKeyboard = arrowParams.getKeyboard(3)
            // Keys are grouped into rows by their y position and ordered by x within each row
            return KeyboardLayout(
                Locale(locale),
                loadedKeyboard.sortedKeys.map { it.label },
                loadedKeyboard.sortedKeys.groupBy { it.y }
                    .values.map { it.sortedWith(KeyOrderComparator()).map { it.label } }
            )
        }

        /**
         * Orders keys by ascending x; keys with equal x compare as equal.
         */
        class KeyOrderComparator() : Comparator<Key> {
            override fun compare(o1: Key, o2: Key): Int {
                return compareValues(o1.x, o2.x)
            }
        }

    }

}
