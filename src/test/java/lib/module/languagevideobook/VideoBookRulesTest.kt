/*
 * Robolectric tests of the rules behind the video book. A download is remembered by movie id
 * across launches, and a failed download leaves nothing behind. Unpaid users meet a rewarded step,
 * and a purchase on its paywall lets the download run. The highlight follows the playback
 * position, songs use the picked content language, and a list that fails to load can retry. setUp
 * starts the content server; tearDown stops it and undoes each test's overrides: the content.root
 * property, the purchase library's queued result and the ads switch.
 */
package lib.module.languagevideobook

import android.net.Uri
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.SelnodexResult
import contentserver.ContentServer
import java.io.File
import lib.module.languagevideobook.VideoBookTesting.app
import lib.module.languagevideobook.VideoBookTesting.at
import lib.module.languagevideobook.VideoBookTesting.click
import lib.module.languagevideobook.VideoBookTesting.declineReward
import lib.module.languagevideobook.VideoBookTesting.downloadMovie
import lib.module.languagevideobook.VideoBookTesting.files
import lib.module.languagevideobook.VideoBookTesting.idle
import lib.module.languagevideobook.VideoBookTesting.latestDialogView
import lib.module.languagevideobook.VideoBookTesting.nav
import lib.module.languagevideobook.VideoBookTesting.open
import lib.module.languagevideobook.VideoBookTesting.openTab
import lib.module.languagevideobook.VideoBookTesting.player
import lib.module.languagevideobook.VideoBookTesting.rewardDialog
import lib.module.languagevideobook.VideoBookTesting.row
import lib.module.languagevideobook.VideoBookTesting.rows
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.AdsVisibilityGate
import com.landelor.tenminuteenglish.speakanewlanguage.R as AppR

/** The rules the video book's jobs rest on: download state, the purchase-or-reward gate, highlight timing, languages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = VideoBookTesting.PHONE)
class VideoBookRulesTest {
    @Before
    fun setUp() {
        ContentServer.start()
    }

    @After
    fun tearDown() {
        ContentServer.stop()
        System.clearProperty("content.root")
        Selnodex.nextPurchaseResult = null
        AdsVisibilityGate.setEnabled(app, true)
    }

    /**
     * True while the row's downloaded label is on screen; isShown also requires every parent to be
     * visible.
     */
    private fun VideoBookMainActivity.downloadMark(list: Int, position: Int): Boolean =
        row(list, position).findViewById<View>(R.id.txt_state)!!.isShown

    @Test
    fun aDownloadedMovieIsMarkedOnTheNextOpenAndOpensWithoutTheGate() {
        subscribe()
        val first = open()
        first.waitAt(R.id.language_video_book_homepagefragment)
        first.downloadMovie(1)
        // The first activity is finished and the looper drained, so the next open starts from
        // stored state only.
        first.finish()
        idle()

        // No longer a subscriber: the downloaded movie (the second, matched by its id, not by the
        // row's place) still opens, through the interstitial step only.
        CoreSharedPreferences.setPurchaseState(app, false)
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        waitUntil("the downloaded mark") { activity.downloadMark(R.id.recycler_movies, 1) }
        assertFalse(activity.downloadMark(R.id.recycler_movies, 0))
        activity.row(R.id.recycler_movies, 1).performClick()
        activity.waitAt(R.id.video_book_module_bookfragment)
        // No reward dialog appears, even though the purchase state is now false.
        assertNull(activity.rewardDialog())
        // Still exactly one stored row, id 2, so opening the movie did not download it again.
        assertEquals(listOf(2), rows("en").map { it.bookId })
    }

    @Test
    fun aFailedDownloadSaysSoAndLeavesTheMovieNotDownloaded() {
        subscribe()
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        // The row is read while the server still runs; only then does the host go down, so the
        // failure comes from the download.
        activity.row(R.id.recycler_movies, 0)
        ContentServer.stop()

        activity.row(R.id.recycler_movies, 0).performClick()
        // The toast is polled because the failure arrives asynchronously.
        waitUntil("the failure") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The download could not be completed", ShadowToast.getTextOfLatestToast())
        assertTrue(rows("en").isEmpty())
        // No text file may be left behind; a missing folder counts as empty through orEmpty.
        assertFalse(File(files(), "texts").listFiles().orEmpty().any())
        assertFalse(activity.downloadMark(R.id.recycler_movies, 0))
        // The row falls back to its download icon.
        assertTrue(activity.row(R.id.recycler_movies, 0).findViewById<View>(R.id.img_download)!!.isShown)
    }

    @Test
    fun unpaidADownloadWaitsForTheRewardedStepAndNoThanksDownloadsNothing() {
        // No subscribe call, so the user is unpaid and meets the rewarded step.
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.row(R.id.recycler_movies, 0).performClick()
        activity.declineReward()
        // One more second of looper time, so that any late download start would show up here.
        idle(1_000)
        assertNull(activity.rewardDialog())
        assertTrue(rows("en").isEmpty())
        // The download folder may not exist at all; if it does, it must hold no files.
        assertFalse(files().exists() && files().walk().any { it.isFile })
        assertFalse(activity.downloadMark(R.id.recycler_movies, 0))
    }

    @Test
    fun unpaidAPurchaseOnThePaywallLetsTheDownloadRun() {
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.row(R.id.recycler_movies, 1).performClick()
        // Polled until the reward dialog's fragment has a view, so its button can be found.
        waitUntil("the rewarded step") { activity.rewardDialog()?.view != null }
        // btn_subs comes from the app's R class and opens the paywall.
        activity.rewardDialog()!!.requireView().findViewById<View>(AppR.id.btn_subs)!!.performClick()
        idle()
        val decor = activity.window.decorView
        // The paywall's views are looked up through the window's decor view.
        waitUntil("the paywall") { decor.findViewById<View>(AppR.id.products_container) != null }
        // The purchase library's next purchase is queued to succeed with an active premium access
        // level; tearDown clears it.
        Selnodex.nextPurchaseResult = SelnodexResult.Success(
            SelnodexPurchaseResult.Success(SelnodexProfile("user-1", mapOf("premium" to SelnodexProfile.AccessLevel(isActive = true))), null)
        )
        decor.findViewById<View>(AppR.id.btn_subs)!!.performClick()
        idle()
        decor.findViewById<View>(AppR.id.go_to_app)!!.performClick()

        waitUntil("the post-download dialog") { latestDialogView(R.id.img_downloaded) != null }
        // The purchase lets the download of movie 2 run, and its row is stored.
        assertEquals(listOf(2), rows("en").map { it.bookId })
    }

    @Test
    fun theHighlightedWordFollowsThePlaybackPosition() {
        subscribe()
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.downloadMovie(0)
        latestDialogView(R.id.btn_done)!!.performClick()
        activity.waitAt(R.id.video_book_module_bookfragment)
        val content = activity.view(R.id.txt_content) as TextView
        waitUntil("the text") { content.text.isNotEmpty() }
        // Words are runs of letters, digits and apostrophes; each list entry is a word's start
        // offset.
        val words = Regex("[\\p{L}\\p{N}']+").findAll(content.text).map { it.range.first }.toList()
        assertEquals(15, words.size)

        val player = activity.player()
        val seen = mutableSetOf<Int>()
        while (player.playbackState != Player.STATE_ENDED) {
            idle(50)
            Thread.sleep(5)
            val text = content.text as Spannable
            // A tick with no span, or with more than one, is skipped.
            val span = text.getSpans(0, text.length, BackgroundColorSpan::class.java).singleOrNull() ?: continue
            // Paused ticks are skipped, because the position does not advance then.
            if (!player.isPlaying) continue
            // Word index = words × position / duration, read on the loop's last 50 ms tick.
            val shown = words.indexOf(text.getSpanStart(span))
            // Integer arithmetic on Long values. For example, with 15 words at 1,000 ms of a 2,000
            // ms clip, 15 × 1000 / 2000 = 7. The shown word may be 7 or 6, one tick behind.
            // coerceAtMost caps the result at 14 when the position reaches the duration.
            val expected = (words.size * player.currentPosition / player.duration).toInt().coerceAtMost(words.size - 1)
            assertTrue("word $shown at ${player.currentPosition} ms, expected $expected", shown in expected - 1..expected)
            seen += shown
        }
        // More than eight distinct words proves the highlight advanced rather than stuck.
        assertTrue(seen.size > 8)
        idle(100)
        // After playback ends, no highlight span remains.
        assertTrue((content.text as Spannable).getSpans(0, content.text.length, BackgroundColorSpan::class.java).isEmpty())

        // Leaving the book releases its player.
        activity.nav().popBackStack()
        idle()
        // STATE_IDLE after the pop shows the player was stopped.
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun aSongPlaysFromTheSongLanguageNotItsTitle() {
        subscribe()
        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.openTab(R.id.tab_songs, R.id.video_book_module_songs_list_fragment)
        assertEquals("The Alphabet Song", activity.row(R.id.recycler_songs, 0).textOf(R.id.txt_title))
        waitUntil("the language button") { activity.view(R.id.btn_content_language).isShown }
        activity.click(R.id.btn_content_language)
        activity.waitAt(R.id.video_book_module_translationfragment)
        // Row 1 is Spanish, as the Spanish song titles checked below confirm.
        activity.row(R.id.recycler_language, 1).performClick()
        idle()
        activity.click(R.id.btn_switch)
        // Switching returns to the songs list, not to home.
        activity.waitAt(R.id.video_book_module_songs_list_fragment)
        waitUntil("the Spanish songs") { activity.row(R.id.recycler_songs, 0).textOf(R.id.txt_title) == "Los colores" }
        assertEquals("Content language: Spanish", activity.text(R.id.txt_content_language))

        activity.row(R.id.recycler_songs, 0).performClick()
        activity.declineReward()
        // The song is stored under es, the picked content language.
        val song = rows("es").single()
        // Songs store song_list in sourceLangCode.
        assertEquals("song_list", song.sourceLangCode)
        waitUntil("the downloaded mark") { activity.downloadMark(R.id.recycler_songs, 0) }
        activity.row(R.id.recycler_songs, 0).performClick()
        activity.waitAt(R.id.video_book_module_video_player_fragment)
        assertEquals("Los colores", activity.text(R.id.txt_title))
        assertEquals("Language: Spanish", activity.text(R.id.txt_subtitle))
        val player = activity.player()
        waitUntil("the song's file") { player.currentMediaItem != null }
        // The player gets the stored file of the Spanish song.
        assertEquals(Uri.fromFile(File(song.videoPath!!)), player.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun aListThatCantLoadShowsItsErrorAndRetries() {
        // A host that serves the movies but not (yet) the videos feed.
        val content = File("stubs/content-server/content")
        // A temporary content root that holds only what this test copies into it.
        val root = kotlin.io.path.createTempDirectory("video-book-content").toFile()
        File(content, "v1/get_movies_all_lang").copyTo(File(root, "v1/get_movies_all_lang"))
        ContentServer.stop()
        System.setProperty("content.root", root.path)
        // The server is restarted so it serves from the new content.root; tearDown clears the
        // property.
        ContentServer.start()

        val activity = open()
        activity.waitAt(R.id.language_video_book_homepagefragment)
        activity.openTab(R.id.tab_videos, R.id.video_book_module_video_list_fragment)
        // The state view appears once the videos feed fails to load.
        waitUntil("the error") { activity.view(R.id.state_view).isShown }
        assertEquals("Something went wrong", (activity.view(R.id.state_view).findViewById<TextView>(R.id.txt_state_title))!!.text.toString())

        // Copying the videos feed in now lets the retry succeed against the same running server.
        File(content, "v1/get_videos_all_lang").copyTo(File(root, "v1/get_videos_all_lang"))
        activity.view(R.id.state_view).findViewById<View>(R.id.btn_retry)!!.performClick()
        waitUntil("the videos") { activity.view(R.id.recycler_videos).isShown }
        assertEquals("Ordering coffee", activity.row(R.id.recycler_videos, 0).textOf(R.id.txt_title))
        // The retry stays on the videos destination instead of navigating away.
        assertTrue(activity.at(R.id.video_book_module_video_list_fragment))
    }
}
