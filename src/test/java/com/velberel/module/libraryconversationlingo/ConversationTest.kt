/*
 * Runs the conversation module the way the Practice tab launches it: an intent with the ads
 * ConfigKeys and a language code, a local content server, and a network marked as having internet.
 * Helpers open the activity, click views and dialog buttons, pick topics in the list and wait for
 * the role cards. They always idle the main looper so posted work runs. Playback is checked
 * through ShadowTextToSpeech: which lines were spoken, and the rate and pitch read from the
 * engine's params. The user's own lines are timed at 80 ms per character, so tests move the clock
 * by exactly that much.
 */
package com.velberel.module.libraryconversationlingo

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.helper.ads.library.core.utils.ConfigKeys
import com.landelor.tenminuteenglish.speakanewlanguage.R
import contentserver.ContentServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import unnamed.ViewIds

/**
 * The conversation module as Practice → Speaking practice opens it (ModuleLauncher's intent: the
 * ads' ConfigKeys and the target language), with its conversations served by the content server.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Captured while the default network is up, so offline tests can clear it and later put it
     * back.
     */
    private val network = connectivity.activeNetworkInfo
    /**
     * Set by open; every helper that reads views relies on a test having called it first.
     */
    private lateinit var activity: ConversationLingo

    /**
     * The first two lines of the English introductions topic: the user's opening line by default,
     * then the partner's reply.
     */
    private val annaFirst = "Hi! I am Anna. What is your name?"
    private val tomFirst = "Hello Anna, I am Tom."

    @Before
    fun online() {
        ContentServer.start()
        // Marks the active network as having internet; offline tests instead clear the active
        // network info.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    private fun open(langCode: String = "en"): ConversationLingo {
        val intent = Intent(app, ConversationLingo::class.java)
            .putExtra(ConfigKeys.extraKey(), ConfigKeys(null, "module_native_enable", "module_interstitial_enable", "app_lovin_rewarded_enable"))
            .putExtra("langCode", langCode)
        activity = Robolectric.buildActivity(ConversationLingo::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * With 0 ms this runs only tasks that are already due and leaves the clock where it is; a
     * positive value moves the fake clock forward.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(what: String, done: () -> Boolean) {
        // Up to 250 tries, each idling the looper and then sleeping 20 ms of real time while the
        // content fetch runs. That is about 5 s before it fails with the label.
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun click(id: Int) {
        view(id).performClick()
        idle()
    }

    private fun nav(): NavController =
        (activity.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment_content_conversation_lingo) as NavHostFragment).navController

    private fun pickTopic(position: Int) {
        val list = view(R.id.recycler_dialogs) as RecyclerView
        // RecyclerView gives no view holder for a row that is not laid out, so the list is
        // scrolled to the row before it is looked up.
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Continue on the topic list, then wait for the conversation's role cards. */
    private fun continueAndLoad() {
        click(R.id.btn_done)
        waitFor("the conversation") { activity.findViewById<View>(R.id.layout_roles)?.visibility == View.VISIBLE }
    }

    private fun dialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Start as the picked role and confirm the "ready" dialog. */
    private fun startSession() {
        click(R.id.btn_start)
        dialogButton(R.id.btn_ok)
    }

    /**
     * The engine instance the module created most recently, which is the one the open screen is
     * using.
     */
    private val tts get() = ShadowTextToSpeech.getLastTextToSpeechInstance()

    /**
     * Reads TextToSpeech's private params bundle, where rate and pitch are stored as ints scaled
     * by 100, so a 1.5x rate reads 150.
     */
    private fun ttsParam(name: String) = ReflectionHelpers.getField<Bundle>(tts, "mParams").getInt(name)

    /**
     * The 33-character first English line gives 33 × 80 = 2,640 ms.
     */
    private fun durationOf(line: String) = line.length * 80L

    @Test
    fun opensWithHeaderAndTheBackButtonGoesUpBeforeItFinishes() {
        open()
        assertEquals("Speaking practice", text(R.id.toolbar_title))
        assertEquals(View.GONE, view(R.id.toolbar_subtitle).visibility)
        assertEquals(View.INVISIBLE, view(R.id.lingo_img_btn).visibility)

        continueAndLoad()
        assertEquals("Introductions", text(R.id.toolbar_title))
        assertEquals(View.VISIBLE, view(R.id.lingo_img_btn).visibility)

        click(R.id.back)
        // The first back goes up to the topic list and restores the list's title; only the second
        // back finishes the activity.
        assertEquals(R.id.dialogListFragment, nav().currentDestination!!.id)
        assertFalse(activity.isFinishing)
        assertEquals("Speaking practice", text(R.id.toolbar_title))

        click(R.id.back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPickedTopicOpensItsConversationAndTheActionImageReturnsToTheList() {
        open()
        val first = (view(R.id.recycler_dialogs) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The first topic starts checked, and the continue button names it.
        assertTrue(first.findViewById<RadioButton>(R.id.radio_button)!!.isChecked)
        assertEquals("Continue with Introductions", text(R.id.btn_done))

        pickTopic(7)
        assertEquals("Continue with Shopping", text(R.id.btn_done))
        continueAndLoad()
        assertEquals("Shopping", text(R.id.toolbar_title))
        assertEquals("Lucy", text(R.id.txt_woman_name))
        assertEquals("Sam", text(R.id.txt_man_name))

        click(R.id.lingo_img_btn)
        assertEquals(R.id.dialogListFragment, nav().currentDestination!!.id)
        assertEquals("Continue with Shopping", text(R.id.btn_done))
        pickTopic(0)
        continueAndLoad()
        // Back on the same conversation entry, with the new topic's lines.
        assertEquals(R.id.ConversationFragment, nav().currentDestination!!.id)
        // The list sits directly under the conversation on the back stack, so going back and
        // continuing again did not stack a second copy.
        assertEquals(R.id.dialogListFragment, nav().previousBackStackEntry!!.destination.id)
        assertEquals("Anna", text(R.id.txt_woman_name))
        assertEquals("Introductions", text(R.id.toolbar_title))
    }

    @Test
    fun rolePlaySpeaksThePartnersLinesAndWaitsForTheUsers() {
        open("es")
        continueAndLoad()
        assertEquals("Ana", text(R.id.txt_woman_name))
        assertEquals("2 lines", text(R.id.txt_lines_woman))
        assertEquals("Start as Ana", text(R.id.btn_start))

        click(R.id.btn_start)
        assertEquals("Ready to practise?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_title)!!.text.toString())
        dialogButton(R.id.btn_ok)
        assertEquals("Line 1 of 4", text(R.id.toolbar_subtitle))
        val lines = view(R.id.messages) as RecyclerView
        val firstLine = lines.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("¡Hola! Soy Ana. ¿Cómo te llamas?", firstLine.findViewById<TextView>(R.id.txt_message)!!.text.toString())
        assertEquals(View.VISIBLE, firstLine.findViewById<View>(R.id.your_turn)!!.visibility)
        // The user's line comes first, so nothing is spoken until that line's time runs out.
        assertTrue(shadowOf(tts).spokenTextList.isEmpty())

        idle(durationOf("¡Hola! Soy Ana. ¿Cómo te llamas?"))
        assertEquals(listOf("Hola Ana, soy Tomás."), shadowOf(tts).spokenTextList)
        // The engine reports the line done, so the user's next line comes up.
        assertEquals("Line 3 of 4", text(R.id.toolbar_subtitle))
    }

    @Test
    fun pauseHoldsTheLineAndResumeGoesOn() {
        open()
        continueAndLoad()
        startSession()

        click(R.id.btn_play_pause)
        assertEquals("Play", view(R.id.btn_play_pause).contentDescription)
        // While paused the clock can run for 10 s without the user's line ending or any line being
        // spoken.
        idle(10_000)
        assertEquals("Line 1 of 4", text(R.id.toolbar_subtitle))
        assertTrue(shadowOf(tts).spokenTextList.isEmpty())

        click(R.id.btn_play_pause)
        assertEquals("Pause", view(R.id.btn_play_pause).contentDescription)
        idle(durationOf(annaFirst))
        assertEquals(listOf(tomFirst), shadowOf(tts).spokenTextList)
    }

    @Test
    fun leavingForTheTopicsDuringTheUsersLineNeitherCrashesNorSpeaks() {
        // Crashes thrown on this thread are collected instead of ending the run, so the test can
        // assert there were none; the finally puts the previous handler back.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            open()
            continueAndLoad()
            startSession()

            click(R.id.lingo_img_btn)
            assertEquals(R.id.dialogListFragment, nav().currentDestination!!.id)
            // A full minute is far longer than the user's first line, so any timer still running
            // would have fired by now.
            idle(60_000)
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(shadowOf(tts).spokenTextList.isEmpty())
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun nextLineSkipsTheUsersWait() {
        open()
        continueAndLoad()
        startSession()

        click(R.id.btn_next_line)
        assertEquals(listOf(tomFirst), shadowOf(tts).spokenTextList)
        assertEquals("Line 3 of 4", text(R.id.toolbar_subtitle))
    }

    @Test
    fun theSpeedSheetSetsTheSpeakingRate() {
        open()
        continueAndLoad()
        startSession()

        click(R.id.btn_speaking_speed)
        dialogButton(R.id.btn_speed_15)
        // The sheet shows the picked speed with two decimals, while the toolbar button shows 1.5x.
        assertEquals("1.50x", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_current_speed)!!.text.toString())
        dialogButton(R.id.btn_done)
        assertEquals("1.5x", text(R.id.btn_speaking_speed))
        assertEquals(150, ttsParam("rate"))
    }

    @Test
    fun switchingRolesSpeaksTheLineTheUserHadBefore() {
        open()
        continueAndLoad()
        startSession()

        click(R.id.txt_role_man)
        assertTrue(view(R.id.txt_role_man).isSelected)
        // Switching to the man's role gives the first line to the partner, so it is spoken at
        // once.
        assertEquals(listOf(annaFirst), shadowOf(tts).spokenTextList)
        // Tom's line is now the user's, so nothing more is spoken until its time is up.
        assertEquals("Line 2 of 4", text(R.id.toolbar_subtitle))
        // One millisecond short of the user's line running out, only that first line has been
        // spoken.
        idle(durationOf(tomFirst) - 1)
        assertEquals(1, shadowOf(tts).spokenTextList.size)
    }

    @Test
    fun theEndDialogOffersAnotherTry() {
        open()
        continueAndLoad()
        startSession()
        // A minute of clock plays through all four lines and ends on the end dialog.
        idle(60_000)

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogButton(R.id.btn_try_again)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(View.VISIBLE, view(R.id.layout_roles).visibility)
        assertEquals(View.VISIBLE, view(R.id.btn_start).visibility)
        // Try again returns to role selection: roles and the start button visible, playback
        // controls hidden.
        assertEquals(View.GONE, view(R.id.layout_controls).visibility)

        startSession()
        assertEquals("Line 1 of 4", text(R.id.toolbar_subtitle))
    }

    @Test
    fun offlineShowsItsStateAndRetryLoadsOnceOnline() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        open()
        click(R.id.btn_done)
        assertEquals(View.VISIBLE, view(R.id.state_message).visibility)
        assertEquals("You are offline", text(R.id.txt_state_title))

        click(R.id.btn_state_retry)
        // Retrying while still offline keeps the offline state.
        assertEquals("You are offline", text(R.id.txt_state_title))

        // The network captured at setup is put back before the second retry.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        click(R.id.btn_state_retry)
        waitFor("the conversation") { view(R.id.layout_roles).visibility == View.VISIBLE }
        assertEquals(View.GONE, view(R.id.state_message).visibility)
        assertEquals("Anna", text(R.id.txt_woman_name))
    }

    // Rules the jobs rest on.

    @Test
    fun aTopicMissingInTheLanguageFallsBackToEnglish() {
        open("es")
        pickTopic(7)
        continueAndLoad()
        assertEquals("Lucy", text(R.id.txt_woman_name))
        // Topic 7 has no Spanish version, so its English lines load and the activity's language
        // code changes to en.
        assertEquals("en", activity.langCode)
    }

    @Test
    fun aTopicTheServerLacksInEveryLanguageShowsTheErrorState() {
        open()
        // The server has topic 2 in no language, so the fetch ends in the general error state
        // rather than the offline one.
        pickTopic(2)
        click(R.id.btn_done)
        waitFor("the error") { view(R.id.state_message).visibility == View.VISIBLE }
        assertEquals("Something went wrong", text(R.id.txt_state_title))
    }

    @Test
    fun theNetworkComingBackReloadsAnOfflineScreen() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        open()
        click(R.id.btn_done)
        assertEquals("You are offline", text(R.id.txt_state_title))

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Each network callback the module registered is told by hand that the network is
        // available; no retry is clicked.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitFor("the conversation") { view(R.id.layout_roles).visibility == View.VISIBLE }
    }

    @Test
    fun theWomansLinesAreSpokenHighAndTheMansLow() {
        open()
        continueAndLoad()
        startSession()
        click(R.id.btn_next_line)
        // After next line the partner speaks the man's line, with a pitch of 0.6 stored as 60.
        assertEquals(60, ttsParam("pitch"))

        click(R.id.txt_role_man)
        assertEquals("Nice to meet you, Tom.", shadowOf(tts).lastSpokenText)
        // Switching to the man's role makes the woman's next line the partner's, spoken at a pitch
        // of 2.2 stored as 220.
        assertEquals(220, ttsParam("pitch"))
    }

    @Test
    fun theUsersLineLastsEightyMillisecondsPerCharacter() {
        open()
        continueAndLoad()
        click(R.id.btn_start)
        // The button is clicked without idling, so the clock has not moved since the session
        // started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        val started = SystemClock.uptimeMillis()

        // The remaining wait is measured from the current clock and lands 1 ms before the 2,640 ms
        // user line ends; the next 1 ms brings the reply.
        idle(started + durationOf(annaFirst) - 1 - SystemClock.uptimeMillis())
        assertTrue(shadowOf(tts).spokenTextList.isEmpty())
        idle(1)
        assertEquals(listOf(tomFirst), shadowOf(tts).spokenTextList)
    }

    @Test
    fun aLanguageWithoutAVoiceWarnsAndOffersTheVoiceInstall() {
        open("es")
        continueAndLoad()
        // Fired by hand so the module runs its voice check for Spanish after the conversation has
        // loaded.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
        assertEquals(View.VISIBLE, view(R.id.rl_notification).visibility)

        click(R.id.rl_notification)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the warning's dialog starts the platform's install-voice-data action.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theHomeButtonOfTheEndDialogReturnsToTheTopics() {
        open()
        continueAndLoad()
        startSession()
        idle(60_000)

        // Home in the end dialog navigates back to the topic list instead of finishing the
        // activity.
        dialogButton(R.id.btn_home)
        assertEquals(R.id.dialogListFragment, nav().currentDestination!!.id)
    }
}
