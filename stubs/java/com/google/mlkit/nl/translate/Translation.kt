// Stand-in for ML Kit's on-device Translate (com.google.mlkit:translate), which can't be had here: it is
// served from Google's Maven repository only. Only the members the project calls: a translator whose
// model is always at hand (downloadModelIfNeeded succeeds at once) and, with no on-device model to
// translate with, whose translate() succeeds with the text it was given, unchanged.
package com.google.mlkit.nl.translate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.model.DownloadConditions
import java.io.Closeable
import java.util.Locale

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator(options)
}

class Translator internal constructor(val options: TranslatorOptions) : DefaultLifecycleObserver, Closeable {
    fun downloadModelIfNeeded(): Task<Void> = Task(null)

    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> = Task(null)

    fun translate(text: String): Task<String> = Task(text)

    override fun close() = Unit

    override fun onDestroy(owner: LifecycleOwner) = close()
}

class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(source, target)
    }
}

/**
 * fromLanguageTag gives the code of any language the tag names, where ML Kit gives null for a
 * language it cannot translate.
 */
object TranslateLanguage {
    /** The language code of [languageTag] (e.g. "en-US" gives "en"), or null when it names none. */
    @JvmStatic
    fun fromLanguageTag(languageTag: String): String? =
        Locale.forLanguageTag(languageTag).language.takeIf { it.isNotEmpty() }
}
