/*
 * Checks how Settings2 picks and keeps a native and target language pair. Each test sets the
 * default Locale before building a fresh Settings2 over the application and a DAO from a new
 * database, so the default pair comes from that locale; tearDown restores the device locale.
 * Changes made through getEditor stay in the editor until saveState. After that,
 * selectedLanguages, both flows and a newly built instance all report the saved pair.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data

import com.landelor.tenminuteenglish.speakanewlanguage.data.db.WordsDatabase
import com.landelor.tenminuteenglish.speakanewlanguage.di.DataModule
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.Settings2

/** The language pair of Settings2 (the app's LanguageManager), on a bare application so that nothing has stored a pair yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Settings2Test {

    /**
     * Captured when the test instance is built, before any test changes the locale, so tearDown
     * can put it back.
     */
    private val deviceLocale = Locale.getDefault()
    private lateinit var database: WordsDatabase

    @Before
    fun setUp() {
        database = DataModule.provideWordsDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        Locale.setDefault(deviceLocale)
        database.close()
    }

    /**
     * Each call builds a new instance, so a second call shows only what survived in stored state.
     */
    private fun settings() = Settings2(RuntimeEnvironment.getApplication(), DataModule.provideWordsDao(database))

    /**
     * Reduces the selected pair to its two language codes, native first, e.g. "fr" to "en".
     */
    private fun Settings2.pair() = selectedLanguages.value.let { it.nativeLanguage.language to it.targetLanguage.language }

    @Test
    fun defaultsComeFromTheDeviceLanguage() {
        Locale.setDefault(Locale("fr"))

        // A French device gets French as the native language and English as the target.
        assertEquals("fr" to "en", settings().pair())
    }

    @Test
    fun anEnglishOrUnsupportedDeviceLearnsSpanishFromEnglish() {
        Locale.setDefault(Locale("xx"))

        // "xx" is no supported language, so the fallback pair applies: English native, Spanish
        // target.
        assertEquals("en" to "es", settings().pair())
    }

    @Test
    fun aSavedPairReachesTheFlowsAndOutlivesTheInstance() = runBlocking {
        Locale.setDefault(Locale("en"))
        val settings = settings()
        val editor = settings.getEditor()

        editor.setNativeLanguage("tr")
        editor.setTargetLanguage("de")
        // The unsupported "xx" does not replace "de", as the saved pair below shows.
        editor.setTargetLanguage("xx")
        assertEquals("unsaved edits stay in the editor", "en" to "es", settings.pair())
        editor.saveState()

        assertEquals("tr" to "de", settings.pair())
        assertEquals("tr", settings.nativeLanguageFlow.first().language)
        assertEquals("de", settings.targetLanguageFlow.first().language)
        // A brand-new Settings2 reads the same pair, so saveState stored it beyond this instance.
        assertEquals("tr" to "de", settings().pair())
    }
}
