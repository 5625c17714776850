// Stand-in for ML Kit on-device translation (com.google.mlkit:translate), which can't be had here:
// it is served from Google's Maven repository only, and its models come from Google's servers.
// Only the members the project calls. Every language model counts as downloaded, and a translator
// gives its text back untranslated.
package com.google.mlkit.nl.translate

import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions
import java.util.Locale

object TranslateLanguage {
    /** The language code of a BCP-47 tag, or null when the tag names no language. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? =
        Locale.forLanguageTag(languageTag).language.takeIf { it.isNotEmpty() }
}

class TranslatorOptions private constructor(private val sourceLanguage: String, private val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(source, target)
    }
}

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator()
}

/** A translator for one language pair; it observes the lifecycle of the screen that uses it. */
class Translator internal constructor() : DefaultLifecycleObserver {
    fun downloadModelIfNeeded(): Task<Void?> = Task(null)

    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void?> = Task(null)

    fun translate(input: String): Task<String> = Task(input)
}
