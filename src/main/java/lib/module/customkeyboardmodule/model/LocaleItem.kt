package lib.module.customkeyboardmodule.model

import java.util.Locale

/** A row of the language list. */
data class LocaleItem(val locale: Locale, val name: String, var isSelected: Boolean = false)
