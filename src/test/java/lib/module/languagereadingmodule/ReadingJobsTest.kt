/*
 * Robolectric tests drive LanguageReadingMainActivity through the library list, book download, the
 * reader, reading aloud, word taps, the translate-to picker and the saved-words list.
 * ReadingSupport.reset and finish bracket every test; ReadingSupport.open starts the activity,
 * optionally with a source and target language, and its helpers tap books, buttons and dialog
 * views and read titles, texts and the highlighted range. Speech goes through Robolectric's
 * ShadowTextToSpeech, so tests read what was spoken and call the engine's progress callback by
 * hand. Character offsets in the highlight checks are taken from RED_KITE, the text of the book
 * opened by readOnline(1).
 */
package lib.module.languagereadingmodule

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landelor.tenminuteenglish.speakanewlanguage.R as AppR
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.at
import com.landelor.tenminuteenglish.speakanewlanguage.learn.LearnTabSupport.click
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.module.languagereadingmodule.ReadingSupport.RED_KITE
import lib.module.languagereadingmodule.ReadingSupport.at
import lib.module.languagereadingmodule.ReadingSupport.books
import lib.module.languagereadingmodule.ReadingSupport.click
import lib.module.languagereadingmodule.ReadingSupport.dialog
import lib.module.languagereadingmodule.ReadingSupport.engine
import lib.module.languagereadingmodule.ReadingSupport.highlighted
import lib.module.languagereadingmodule.ReadingSupport.idle
import lib.module.languagereadingmodule.ReadingSupport.readOnline
import lib.module.languagereadingmodule.ReadingSupport.speech
import lib.module.languagereadingmodule.ReadingSupport.tapBook
import lib.module.languagereadingmodule.ReadingSupport.tapInDialog
import lib.module.languagereadingmodule.ReadingSupport.textOf
import lib.module.languagereadingmodule.ReadingSupport.titles
import lib.module.languagereadingmodule.ReadingSupport.waitUntil
import lib.module.languagereadingmodule.data.local.LanguageReadingDatabase
import lib.module.languagereadingmodule.data.local.entity.WordEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import unnamed.StoreRepository

/** The reading module's jobs, each from its start as ModuleLauncher opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = ReadingSupport.PHONE)
class ReadingJobsTest {
    @Before
    fun setUp() = ReadingSupport.reset()

    @After
    fun tearDown() = ReadingSupport.finish()

    @Test
    fun opensFromThePracticeTabOnTheLibraryInTheLanguageLearned() {
        val main = LearnTabSupport.startMain()
        main.findViewById<BottomNavigationView>(AppR.id.bottom_nav)!!.selectedItemId = AppR.id.practiceFragment
        LearnTabSupport.waitUntil { main.at(AppR.id.practiceFragment) }
        // Earlier starts (the permission request at start-up) are not this tap's.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.click(AppR.id.mode_reading)
        var started: Intent? = null
        // The intent is captured inside waitUntil because the tap may start the activity only
        // after posted work runs; the same intent then builds the reading activity so it gets the
        // same extras.
        waitUntil { started = shadowOf(main).nextStartedActivity; started != null }
        val activity = ReadingSupport.start(Robolectric.buildActivity(LanguageReadingMainActivity::class.java, started))

        assertTrue(activity.at(R.id.language_reading_module_homepagefragment))
        // The library lists Spanish titles, matching the Spanish target shown under
        // txt_translate_to.
        assertEquals(listOf("La cometa roja", "Una mañana de lluvia"), activity.titles())
        assertEquals("Translate to Spanish", activity.textOf(R.id.txt_translate_to))
        assertEquals("Saved words (0)", activity.textOf(R.id.btn_learn))
    }

    @Test
    fun aBookDownloadedAfterTheAdStepIsReadFromItsPromptAndListedAsDownloaded() {
        val activity = ReadingSupport.open()
        // With the default languages the library lists three English titles; tapBook(2) below
        // picks the third, A Rainy Morning.
        assertEquals(listOf("The Market", "The Red Kite", "A Rainy Morning"), activity.titles())

        activity.tapBook(2)
        // Watching the ad is the step before the download; the dialog shows img_downloaded once
        // the book is stored.
        tapInDialog(R.id.btn_watch_ads)
        waitUntil { dialog()?.findViewById<View>(R.id.img_downloaded) != null }
        tapInDialog(R.id.btn_done)
        // Done on the download dialog opens the book fragment for the downloaded book.
        waitUntil { activity.at(R.id.language_reading_module_bookfragment) }
        assertEquals("A Rainy Morning", activity.textOf(R.id.txt_title))

        activity.click(R.id.btn_back)
        activity.click(R.id.tab_offline)
        // The stored book marks the listed book with its id (the list's third row), not the row at
        // its stored position.
        waitUntil { activity.books().adapter?.itemCount == 1 }
        assertEquals(listOf("A Rainy Morning"), activity.titles())
    }

    @Test
    fun readingAloudSpeaksTheBookAndHighlightsTheSpokenWord() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)

        activity.click(R.id.btn_play)
        waitUntil { activity.speech().lastSpokenText != null }
        assertEquals(RED_KITE, activity.speech().lastSpokenText)
        // The book is spoken with an English locale.
        assertEquals(Locale("en"), activity.speech().currentLanguage)

        // The engine reaches "kite".
        activity.engine().onRangeStart(RED_KITE, 14, 18, 0)
        idle()
        // The range 14 until 18 is "kite" in RED_KITE, so the highlight follows the range passed
        // to onRangeStart.
        assertEquals(14 until 18, activity.highlighted())
        // Progress is start × 100 / text length with integer division, so for start 14 it is the
        // floor of 1400 divided by RED_KITE's length, followed by a percent sign.
        assertEquals("${14 * 100 / RED_KITE.length}%", activity.textOf(R.id.txt_progress))
    }

    @Test
    fun theWordButtonsJumpFiveWordsOnAndBack() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)

        activity.click(R.id.btn_next)
        // Each highlight is two characters because the words landed on, "On" and "to", have two
        // letters; the second press lands five words on at "to", and btn_previous goes back to
        // "On".
        assertEquals(RED_KITE.indexOf("On windy").let { it until it + 2 }, activity.highlighted())
        activity.click(R.id.btn_next)
        assertEquals(RED_KITE.indexOf("to the hill").let { it until it + 2 }, activity.highlighted())
        activity.click(R.id.btn_previous)
        assertEquals(RED_KITE.indexOf("On windy").let { it until it + 2 }, activity.highlighted())
    }

    @Test
    fun theSpeedSheetSetsTheReadingSpeed() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)

        activity.click(R.id.txt_reading_speed)
        tapInDialog(R.id.btn_speed_15)
        tapInDialog(R.id.btn_done)

        assertEquals("1.5x", activity.textOf(R.id.txt_reading_speed))
        // Nothing is being read, so the new speed only sets the rate.
        assertTrue(activity.speech().spokenTextList.isEmpty())
        // The shadow keeps the speech parameters in the private mParams bundle; 1.5x is stored
        // there as a rate of 150, the speed times one hundred.
        assertEquals(150, (ReflectionHelpers.getField<android.os.Bundle>(activity.textToSpeech, "mParams").get("rate") as Number).toInt())

        // A rotation with the sheet open brings the book back without the sheet.
        activity.click(R.id.txt_reading_speed)
        // recreate returns a new activity; the earlier reference is stale from here on.
        val recreated = ReadingSupport.recreate()
        idle()
        assertTrue(recreated.at(R.id.language_reading_module_bookfragment))
        // No dialog after recreation means the speed sheet was not restored.
        assertEquals(null, dialog())
    }

    @Test
    fun theTextSizeDialogSavesTheBooksTextSize() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)

        activity.click(R.id.img_adjust_text_size)
        tapInDialog(R.id.btn_bigger)
        // Two bigger steps followed by save are expected to give 16sp.
        tapInDialog(R.id.btn_bigger)
        tapInDialog(R.id.btn_save)

        // applyDimension converts 16sp to pixels with the display's metrics, the same unit
        // TextView.textSize reports.
        val sp16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, activity.resources.displayMetrics)
        assertEquals(sp16, activity.findViewById<TextView>(R.id.txt_content)!!.textSize, 0.01f)
        activity.click(R.id.btn_back)
        // Opening another book checks that the saved size also applies to a book other than the
        // one where it was set.
        activity.readOnline(0)
        assertEquals(sp16, activity.findViewById<TextView>(R.id.txt_content)!!.textSize, 0.01f)
    }

    @Test
    fun aTappedWordIsTranslatedSpokenAndSaved() {
        val activity = ReadingSupport.open()
        activity.readOnline(1)

        tapWord(activity, "kite")
        assertEquals(14 until 18, activity.highlighted())
        waitUntil { activity.findViewById<View>(R.id.layout_translation)!!.isShown }
        // The header shows the tapped word capitalised, while the translation equals the word
        // itself in this setup.
        assertEquals("Kite", activity.textOf(R.id.txt_word))
        assertEquals("kite", activity.textOf(R.id.txt_translated))

        activity.click(R.id.img_sound)
        waitUntil { activity.speech().lastSpokenText == "kite" }
        // Saving the word turns the link into "Saved to words" and raises the home's saved count
        // from 0 to 1.
        activity.click(R.id.txt_add_to_learn)
        waitUntil { activity.textOf(R.id.txt_add_to_learn) == "Saved to words" }
        activity.click(R.id.btn_back)
        waitUntil { activity.textOf(R.id.btn_learn) == "Saved words (1)" }
    }

    @Test
    fun theTranslateToPickerSwitchesTheLibrarysLanguage() {
        // Spanish as source and English as target, so the picker below has something to switch
        // away from.
        val activity = ReadingSupport.open(source = "es", target = "en")
        activity.titles()

        activity.click(R.id.layout_translate)
        waitUntil { activity.at(R.id.language_reading_module_translationfragment) }
        // Searching "span" leaves exactly one language row, Spanish, picked at position 0.
        activity.findViewById<EditText>(R.id.search)!!.setText("span")
        idle()
        val languages = activity.findViewById<RecyclerView>(R.id.recycler_language)!!
        assertEquals(1, languages.adapter!!.itemCount)
        languages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.click(R.id.btn_done)

        waitUntil { activity.at(R.id.language_reading_module_homepagefragment) }
        assertEquals("Translate to Spanish", activity.textOf(R.id.txt_translate_to))
        // The titles reload after the switch, so the Spanish list is awaited rather than asserted.
        waitUntil { activity.titles() == listOf("La cometa roja", "Una mañana de lluvia") }

        // The picked language stays when the activity is recreated.
        val recreated = ReadingSupport.recreate()
        waitUntil { recreated.at(R.id.language_reading_module_homepagefragment) }
        assertEquals("Translate to Spanish", recreated.textOf(R.id.txt_translate_to))
        // After recreation the view model's target flow still holds es.
        assertEquals("es", recreated.viewModel.targetLanguageFlow.value)
    }

    @Test
    fun savedWordsAreSpokenMarkedLearnedAndDeleted() {
        // Two words in different languages: kite in English and lluvia in Spanish, each with its
        // translation and book title.
        save(WordEntity(0, "kite", "cometa", "en", false, "The Red Kite", "es"))
        save(WordEntity(0, "lluvia", "rain", "es", false, "Una mañana de lluvia", "en"))
        val activity = ReadingSupport.open()
        waitUntil { activity.textOf(R.id.btn_learn) == "Saved words (2)" }

        activity.click(R.id.btn_learn)
        waitUntil { activity.at(R.id.language_reading_module_learnfragment) }
        // Spanish speech is made ready before the sound tap, so the Spanish word can be spoken.
        ReadingSupport.speechReady("es")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_learn)!!
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("To learn (2)", activity.textOf(R.id.tab_todo))

        // Each word is spoken in its own language.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.img_sound)!!.performClick()
        // The last TextToSpeech instance is read, since the learn screen creates its own.
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("lluvia", speech.lastSpokenText)
        assertEquals(Locale("es"), speech.currentLanguage)

        // Ticking row 0 (kite) moves it to Learned, leaving lluvia alone at row 0 of the to-learn
        // list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_tick)!!.performClick()
        waitUntil { activity.textOf(R.id.tab_done) == "Learned (1)" && list.adapter!!.itemCount == 1 }
        assertEquals("To learn (1)", activity.textOf(R.id.tab_todo))
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.txt_word)?.text == "lluvia" }

        // Deleting lluvia empties the to-learn list, which then shows the empty-state title.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_delete)!!.performClick()
        waitUntil { activity.textOf(R.id.tab_todo) == "To learn (0)" }
        assertEquals("No words to learn", activity.textOf(R.id.txt_empty_title))
    }

    /**
     * The database work runs on Dispatchers.IO inside runBlocking, so it completes before the
     * activity opens but does not run on the test's main thread.
     */
    private fun save(word: WordEntity) = runBlocking(Dispatchers.IO) {
        val database = LanguageReadingDatabase.getInstance(ReadingSupport.app)
        StoreRepository(database.wordDao(), database.bookDao()).syncAccount(word)
    }

    companion object {
        /** Taps [word] of the book's text, as a finger on it would. */
        fun tapWord(activity: LanguageReadingMainActivity, word: String) {
            val view = activity.findViewById<TextView>(R.id.txt_content)!!
            // indexOf gives the first occurrence in RED_KITE, so a word that appears more than
            // once is tapped at its first place.
            val start = RED_KITE.indexOf(word)
            (view.text as Spanned).getSpans(start, start + word.length, ClickableSpan::class.java).single().onClick(view)
            // Idling runs the work the click posted before the caller asserts.
            idle()
        }
    }
}
