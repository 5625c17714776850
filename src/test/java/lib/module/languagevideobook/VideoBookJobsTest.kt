/*
 * Robolectric tests drive the video book module through the movie list, movie and video downloads,
 * playback with highlighted text and playback controls, the content-language picker and the
 * saved-words list. ContentServer starts before each test and stops after it, and tearDown turns
 * ads back on through AdsVisibilityGate so a purchase in one test does not carry into the next.
 * The VideoBookTesting helpers open or launch the activity (some with a native language), wait for
 * screens, read recycler rows, files on disk and stored rows, and return the activity's player.
 * Most checks go through waitUntil with a label, since downloads, playback and language changes
 * complete asynchronously.
 */
package lib.module.languagevideobook

import android.net.Uri
import android.speech.tts.TextToSpeech
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import com.helper.ads.library.core.utils.CoreSharedPreferences
import contentserver.ContentServer
import java.io.File
import java.util.Locale
import kotlinx.coroutines.runBlocking
import lib.module.languagevideobook.VideoBookTesting.app
import lib.module.languagevideobook.VideoBookTesting.at
import lib.module.languagevideobook.VideoBookTesting.click
import lib.module.languagevideobook.VideoBookTesting.declineReward
import lib.module.languagevideobook.VideoBookTesting.downloadMovie
import lib.module.languagevideobook.VideoBookTesting.files
import lib.module.languagevideobook.VideoBookTesting.idle
import lib.module.languagevideobook.VideoBookTesting.latestDialogView
import lib.module.languagevideobook.VideoBookTesting.launch
import lib.module.languagevideobook.VideoBookTesting.open
import lib.module.languagevideobook.VideoBookTesting.openFromPractice
import lib.module.languagevideobook.VideoBookTesting.openTab
import lib.module.languagevideobook.VideoBookTesting.player
import lib.module.languagevideobook.VideoBookTesting.row
import lib.module.languagevideobook.VideoBookTesting.rowCount
import lib.module.languagevideobook.VideoBookTesting.rows
import lib.module.languagevideobook.VideoBookTesting.savedWord
import lib.module.languagevideobook.VideoBookTesting.screen
import lib.module.languagevideobook.VideoBookTesting.subscribe
import lib.module.languagevideobook.VideoBookTesting.text
import lib.module.languagevideobook.VideoBookTesting.textOf
import lib.module.languagevideobook.VideoBookTesting.view
import lib.module.languagevideobook.VideoBookTesting.waitAt
import lib.module.languagevideobook.VideoBookTesting.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import unnamed.AdsVisibilityGate

/**
 * The video book's jobs: the first from the app's start through the Practice tab, the others from
 * the start ModuleLauncher makes (the ads' keys, the user's language, English as the content), with
 * the feeds and files served by the content server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = VideoBookTesting.PHONE)
class VideoBookJobsTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
        // A purchase turns ads off for the rest of the process.
        AdsVisibilityGate.setEnabled(app, true)
    }

    @Test
    fun practiceOpensItOnTheMovieListOfTheContentLanguage() {
        val activity = openFromPractice()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        // The interstitial key reaches the activity through configKeys from the start made by the
        // Practice tab.
        assertEquals("module_interstitial_enable", activity.configKeys?.interstitialEnableKey)
        assertEquals("Content language: English", activity.text(R.id.txt_content_language))
        assertTrue(activity.view(R.id.tab_movies).isSelected)
        assertEquals("The Red Kite", activity.row(R.id.recycler_movies, 0).textOf(R.id.txt_title))
        assertEquals("A Day at the Sea", activity.row(R.id.recycler_movies, 1).textOf(R.id.txt_title))
        // The English feed holds exactly two movies.
        assertEquals(2, activity.rowCount(R.id.recycler_movies))
        // The learner's own language (English here) is the source, English the content.
        runBlocking {
            // Both source and target read en here, so the learner's language and the content
            // language are the same.
            assertEquals("en", activity.viewModel.getSourceLanguage())
            assertEquals("en", activity.viewModel.getTargetLanguage())
        }
    }

    @Test
    fun aMovieDownloadsItsCoverTextAndVideoThenOpens() {
        subscribe()
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        // Downloads the first movie, The Red Kite, whose book id is 1.
        activity.downloadMovie(0)

        val folder = files()
        // The cover is saved under the book id, so 1.jpg; only a non-empty file is required.
        assertTrue(File(folder, "1.jpg").length() > 0)
        val text = File(folder, "texts").listFiles()!!.single()
        // Only name prefixes are checked for the text and video files; the rest of each name is
        // not asserted.
        assertTrue(text.name.startsWith("text_1_"))
        assertEquals(File("stubs/content-server/content/storage/video_book/texts/1_en.txt").readText(), text.readText())
        val video = File(folder, "videos").listFiles()!!.single()
        assertTrue(video.name.startsWith("movie_The Red Kite_video_1_"))
        // The video is compared with the served clip by length only.
        assertEquals(File("stubs/content-server/content/storage/video_book/clip.mp4").length(), video.length())
        val row = rows("en").single()
        assertEquals(1, row.bookId)
        // The row is listed under en yet records es as its sourceLangCode.
        assertEquals("es", row.sourceLangCode)
        assertEquals(text.absolutePath, row.textPath)
        assertEquals(video.absolutePath, row.videoPath)
        // story holds the same text as the stored text file.
        assertEquals(text.readText(), row.story)

        // The list marks it downloaded; "Start watching" opens its book.
        waitUntil("the downloaded mark") { activity.row(R.id.recycler_movies, 0).findViewById<View>(R.id.txt_state)!!.isShown }
        // latestDialogView reads from the most recent dialog; its btn_done opens the downloaded
        // book.
        latestDialogView(R.id.btn_done)!!.performClick()
        activity.waitAt(R.id.video_book_module_bookfragment)
    }

    @Test
    fun aDownloadedMoviePlaysWithItsTextHighlightedWordByWord() {
        subscribe()
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.downloadMovie(0)
        latestDialogView(R.id.btn_done)!!.performClick()
        activity.waitAt(R.id.video_book_module_bookfragment)

        waitUntil("the text") { activity.text(R.id.txt_content).isNotEmpty() }
        assertEquals("The red kite flies over the green hill. A girl runs after it and laughs.", activity.text(R.id.txt_content).trim())
        val player = activity.player()
        // The text is shown before the video is handed to the player.
        waitUntil("the video") { player.currentMediaItem != null }
        // The player gets a file URI for the stored videoPath, not a server URL.
        assertEquals(Uri.fromFile(File(rows("en").single().videoPath!!)), player.currentMediaItem!!.localConfiguration!!.uri)
        waitUntil("playback") { player.isPlaying }
        val content = activity.view(R.id.txt_content) as TextView
        waitUntil("a highlighted word") { highlighted(content) != null }
        // An offset past 20 shows that the highlight moves on with playback instead of staying on
        // the first word.
        waitUntil("a later word") { (highlighted(content) ?: 0) > 20 }
        assertTrue(activity.view(R.id.btn_save).isSelected)
    }

    @Test
    fun aVideoDownloadsAndPlaysWithItsControls() {
        subscribe()
        // The controller is kept so the activity can be recreated at the end.
        val controller = launch()
        val activity = controller.get()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.openTab(R.id.tab_videos, R.id.video_book_module_video_list_fragment)
        assertEquals("Ordering coffee", activity.row(R.id.recycler_videos, 0).textOf(R.id.txt_title))

        activity.row(R.id.recycler_videos, 0).performClick()
        // Downloaded, then the rewarded step before it plays: declined, the video waits in the list.
        activity.declineReward()
        assertTrue(activity.at(R.id.video_book_module_video_list_fragment))
        val row = rows("en").single()
        // Videos are stored with video_list as sourceLangCode and book id 11, and they come back
        // from rows("en") like the movies do.
        assertEquals("video_list", row.sourceLangCode)
        assertEquals(11, row.bookId)
        waitUntil("the downloaded mark") { activity.row(R.id.recycler_videos, 0).findViewById<View>(R.id.txt_state)!!.isShown }

        activity.row(R.id.recycler_videos, 0).performClick()
        activity.waitAt(R.id.video_book_module_video_player_fragment)
        assertEquals("Ordering coffee", activity.text(R.id.txt_title))
        assertEquals("Language: English", activity.text(R.id.txt_subtitle))
        val player = activity.player()
        // STATE_READY is awaited so the duration is known when txt_total is read as 00:02.
        waitUntil("the video") { player.playbackState == androidx.media3.common.Player.STATE_READY }
        assertEquals("00:02", activity.text(R.id.txt_total))

        activity.click(R.id.btn_play)
        waitUntil("playback") { player.isPlaying }
        assertTrue(activity.view(R.id.btn_play).isSelected)
        activity.click(R.id.btn_play)
        // Checked right after the click, with no wait, so pausing takes effect at once.
        assertFalse(player.isPlaying)
        // ±10 s stay within the two-second clip.
        activity.click(R.id.btn_forward)
        // Forward clamps at the end of the clip, within 50 ms of the duration, and rewind clamps
        // at 0.
        assertTrue(player.duration - player.currentPosition < 50)
        activity.click(R.id.btn_rewind)
        assertEquals(0L, player.currentPosition)

        activity.click(R.id.btn_speed)
        latestDialogView(R.id.btn_speed_15)!!.performClick()
        latestDialogView(R.id.btn_done)!!.performClick()
        idle()
        assertEquals("1.5x", activity.text(R.id.btn_speed))
        // The chosen speed reaches the player's playbackParameters, as well as the button label.
        assertEquals(1.5f, player.playbackParameters.speed)

        // A rotation with the speed sheet open brings the player back without the sheet.
        activity.click(R.id.btn_speed)
        val recreated = controller.recreate().get()
        recreated.waitAt(R.id.video_book_module_video_player_fragment)
        // The sheet is looked up by its tag in the child fragment manager of the current screen.
        assertNull(recreated.screen().childFragmentManager.findFragmentByTag("PlaybackSpeedBottomSheet"))
    }

    @Test
    fun thePickerSetsTheMovieContentLanguage() {
        // A Spanish native language makes the picker show language names in Spanish.
        val activity = open(nativeLanguage = "es")
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.click(R.id.btn_content_language)
        activity.waitAt(R.id.video_book_module_translationfragment)
        val spanish = Locale("es")
        val english = activity.row(R.id.recycler_language, 0)
        // The English row shows English's display name in Spanish and is ticked as the current
        // content language.
        assertEquals(Locale("en").getDisplayName(spanish), english.textOf(R.id.txt_language))
        assertTrue(english.findViewById<View>(R.id.img_tick)!!.isShown)

        // Row 1 is picked; the checks after the switch show it is Spanish.
        activity.row(R.id.recycler_language, 1).performClick()
        idle()
        activity.click(R.id.btn_switch)
        activity.waitAt(R.id.language_video_book_homepagefragment)
        waitUntil("the Spanish movies") { activity.row(R.id.recycler_movies, 0).textOf(R.id.txt_title) == "El parque" }
        assertEquals("Content language: Spanish", activity.text(R.id.txt_content_language))
        runBlocking {
            assertEquals("es", activity.viewModel.getTargetLanguage())
            // After the switch both source and target read es.
            assertEquals("es", activity.viewModel.getSourceLanguage())
        }

        // Switching back from a stored language shows the banner, then returns home after 4 s.
        activity.click(R.id.btn_content_language)
        activity.waitAt(R.id.video_book_module_translationfragment)
        activity.row(R.id.recycler_language, 0).performClick()
        idle()
        activity.click(R.id.btn_switch)
        assertEquals("Switching to English…", activity.text(R.id.txt_switching))
        assertTrue(activity.view(R.id.layout_translation).isShown)
        // idle(4_000) advances the clock by the banner's four seconds, after which the home screen
        // returns.
        idle(4_000)
        activity.waitAt(R.id.language_video_book_homepagefragment)
        waitUntil("the English movies") { activity.row(R.id.recycler_movies, 0).textOf(R.id.txt_title) == "The Red Kite" }
    }

    @Test
    fun aContentLanguagePickedThenLeftByBackStaysThroughARecreation() {
        val controller = launch(nativeLanguage = "es")
        controller.get().apply {
            waitAt(R.id.language_video_book_homepagefragment)
            click(R.id.btn_content_language)
            waitAt(R.id.video_book_module_translationfragment)
            row(R.id.recycler_language, 1).performClick()
            idle()
            // Back is pressed without btn_switch; the checks after recreation show Spanish was
            // kept anyway.
            click(R.id.btn_back)
            waitAt(R.id.language_video_book_homepagefragment)
        }

        // A configuration change (a rotation) recreates the activity.
        val activity = controller.recreate().get()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        waitUntil("the Spanish movies") { activity.row(R.id.recycler_movies, 0).textOf(R.id.txt_title) == "El parque" }
        runBlocking { assertEquals("es", activity.viewModel.getTargetLanguage()) }
    }

    @Test
    fun savedWordsAreLearnedAndRemovedOnMyWords() {
        val activity = open(nativeLanguage = "es")
        activity.waitAt(R.id.language_video_book_homepagefragment)
        // Words are saved through the view model directly, and each is awaited because the save
        // completes asynchronously.
        activity.viewModel.toggleSavedWord("kite", "cometa")
        waitUntil("kite saved") { savedWord("kite", "en") != null }
        activity.viewModel.toggleSavedWord("hill", "colina")
        waitUntil("hill saved") { savedWord("hill", "en") != null }

        // English is made available before the learn screen opens, and its speech engine's onInit
        // is called by hand with SUCCESS.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH)
        activity.click(R.id.btn_learn)
        activity.waitAt(R.id.video_book_module_learnfragment)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        waitUntil("the words") { activity.text(R.id.tab_todo) == "To learn (2)" }
        assertEquals("Learned (0)", activity.text(R.id.tab_done))
        // Kite, saved first, is expected on row 0.
        waitUntil("kite first") { activity.row(R.id.recycler_learn, 0).textOf(R.id.txt_word) == "kite" }
        // The row shows the translator's answer (here the word itself), not the saved translation.
        waitUntil("the translation") { activity.row(R.id.recycler_learn, 0).textOf(R.id.txt_translated) == "kite" }

        activity.row(R.id.recycler_learn, 0).findViewById<View>(R.id.img_sound)!!.performClick()
        // Read right after the click without a wait, so speaking happens at once.
        assertEquals("kite", ShadowTextToSpeech.getLastTextToSpeechInstance().let { shadowOf(it).lastSpokenText })

        activity.row(R.id.recycler_learn, 0).findViewById<View>(R.id.img_tick)!!.performClick()
        waitUntil("kite learned") { activity.text(R.id.tab_done) == "Learned (1)" }
        assertEquals("To learn (1)", activity.text(R.id.tab_todo))
        activity.click(R.id.tab_done)
        waitUntil("the learned words") { activity.row(R.id.recycler_learn, 0).textOf(R.id.txt_word) == "kite" }
        assertEquals(1, activity.rowCount(R.id.recycler_learn))

        activity.row(R.id.recycler_learn, 0).findViewById<View>(R.id.img_delete)!!.performClick()
        waitUntil("kite removed") { activity.text(R.id.tab_done) == "Learned (0)" }
        // Deleting removes the stored word itself, not only its learned mark.
        assertEquals(null, savedWord("kite", "en"))
        assertTrue(activity.view(R.id.layout_empty).isShown)
    }

    /** The start of the highlighted word in [content], or null. */
    private fun highlighted(content: TextView): Int? {
        // Text that is not Spannable counts as no highlight.
        val text = content.text as? Spannable ?: return null
        // Only the first BackgroundColorSpan is read, so this reports a single highlighted word.
        return text.getSpans(0, text.length, BackgroundColorSpan::class.java).firstOrNull()?.let { text.getSpanStart(it) }
    }
}
