/*
 * Drives the splash screen under Robolectric by moving the main looper's fake clock forward. The
 * tip text rotates every 3.5 s, and the dot row under it jumps straight to a tip. After the timed
 * ad step the activity starts onboarding, or the main screen for a stored purchase, and then
 * finishes. Each test builds a fresh activity with setup() and looks up views through
 * ResourceIds2. It compares the shown text with the string ids the activity keeps in its tips
 * list.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import com.landelor.tenminuteenglish.speakanewlanguage.ui.onboarding.OnBoardingActivity
import com.landelor.tenminuteenglish.speakanewlanguage.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdsVisibilityGate
import unnamed.ResourceIds2

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Moves the main looper's fake clock on by whole seconds and runs every task that falls due on
     * the way; no real time passes.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun splashRotatesItsTipsThenOpensOnboardingAfterTheAdStep() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val tip = splash.findViewById<TextView>(ResourceIds2.tip)!!
        // Four dots means four tips, so the rotation wraps from index 3 back to index 0.
        assertEquals(4, splash.findViewById<LinearLayout>(ResourceIds2.tip_dots)!!.childCount)
        assertEquals(splash.getString(splash.tips[0] as Int), tip.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(splash.getString(splash.tips[1] as Int), tip.text.toString())

        // Twenty seconds is well past both the tip rotation and the ad step, so by now the splash
        // has already asked for its next screen.
        idle(20)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aDotTapJumpsToItsTip() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dots = splash.findViewById<LinearLayout>(ResourceIds2.tip_dots)!!
        dots.getChildAt(3).performClick()
        val tip = splash.findViewById<TextView>(ResourceIds2.tip)!!
        assertEquals(splash.getString(splash.tips[3] as Int), tip.text.toString())
        assertTrue(dots.getChildAt(3).isSelected)
        // The jump restarts the 3.5 s rotation from the chosen tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // From tip 3 the next step wraps to index 0, since there are only four tips.
        assertEquals(splash.getString(splash.tips[0] as Int), tip.text.toString())
    }

    @Test
    fun aSubscriberGoesStraightToTheMainScreen() {
        CoreSharedPreferences.setPurchaseState(RuntimeEnvironment.getApplication(), true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(20)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash turned ads off for this process; the next test is a new process.
        AdsVisibilityGate.setEnabled(splash, true)
    }
}
