/*
 * Walks OnBoardingActivity under Robolectric. The first test clicks the next button through the
 * three pager pages and checks that only the last click starts MainActivity. The second shows that
 * once onboarding has run, a later start goes to MainActivity at once. idle() moves the looper 500
 * ms ahead so page changes and screen starts finish before the checks.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import com.landelor.tenminuteenglish.speakanewlanguage.ui.onboarding.OnBoardingActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ResourceIds2

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun theNextButtonWalksThePagesAndTheLastOneOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(com.helper.ads.library.core.R.id.view_pager)!!
        val next = activity.findViewById<android.widget.Button>(ResourceIds2.next)!!
        // Three pages: two clicks reach index 2, the last page, where the button shows the start
        // label and nothing has started yet.
        assertEquals(3, pager.adapter!!.itemCount)

        next.performClick()
        idle()
        next.performClick()
        idle()
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.onboarding_start), next.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)

        // The third click, on the last page, starts MainActivity.
        next.performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun shownOnceTheNextLaunchGoesStraightToTheMainScreen() {
        // This first build only marks onboarding as shown; its activity is not used.
        Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        val second = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        // Reaching main through onboarding ends the first session at the next start.
        CoreSharedPreferences.updateFirstSessionInSplash()
        // The flag reads false only after updateFirstSessionInSplash has run for that next start.
        assertEquals(false, CoreSharedPreferences.getIsFirstSession())
    }
}
