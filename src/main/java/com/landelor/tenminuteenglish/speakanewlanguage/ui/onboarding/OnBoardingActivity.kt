/*
 * Supplies the pages, the settings keys, the next screen and the ad manager to the base onboarding
 * activity, and draws its own bottom overlay. initViews adds one dot per page and wires the
 * button. updatePage, given the current position, sets the button's label and restyles the dots so
 * that only the current one is opaque.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.onboarding

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity
import unnamed.AppLovinAdManager
import unnamed.BaseAdController
import unnamed.DrawableRes
import unnamed.LayoutOnboardingForegroundBinding
import unnamed.OnBoardingPages
import unnamed.OnboardingActivity
import unnamed.StringResources

/**
 * The app's onboarding: three pages that slide on by themselves, page dots and a button that goes
 * to the next page and, on the last one, on to the main screen.
 */
class OnBoardingActivity : OnboardingActivity() {

    /**
     * Set in initViews and read by updatePage, so updatePage must not run first or the lateinit
     * access throws.
     */
    private lateinit var foreground: LayoutOnboardingForegroundBinding

    override fun createAdapter() = OnBoardingPages(
        listOf(
            OnBoardingPages.Page(StringResources.onboarding_page_1_title, StringResources.onboarding_page_1_desc, DrawableRes.img_onboarding_1, DrawableRes.bg_onboarding_page_1),
            OnBoardingPages.Page(StringResources.onboarding_page_2_title, StringResources.onboarding_page_2_desc, DrawableRes.img_onboarding_2, DrawableRes.bg_onboarding_page_2),
            OnBoardingPages.Page(StringResources.onboarding_page_3_title, StringResources.onboarding_page_3_desc, DrawableRes.img_onboarding_3, DrawableRes.bg_onboarding_page_3),
        )
    )

    override fun getAutoSlideDurationKey(): String = "on_boarding_auto_slide_duration"

    override fun getNextActivityClass(): Class<*> = MainActivity::class.java

    override fun getAdUnitId(): String = "app_lovin_interstitial_id"

    override fun getAdManager(): BaseAdController = AppLovinAdManager("app_lovin_interstitial_id")

    override fun initViews() {
        foreground = inflateIntoBottom(LayoutOnboardingForegroundBinding::inflate) as LayoutOnboardingForegroundBinding
        // A fresh adapter is built only to count the pages, so the dots match the three pages
        // listed above.
        repeat(createAdapter().items().size) {
            foreground.indicator.addView(View(this))
        }
        foreground.next.setOnClickListener {
            // With three pages the last index is 2: a press there ends onboarding, and any earlier
            // press scrolls one page on.
            if (viewPager.currentItem >= viewPager.adapter!!.itemCount - 1) {
                finishOnboarding()
            } else {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            }
        }
    }

    override fun updatePage(position: Int, isLast: Boolean, isInterstitialReady: Boolean) {
        foreground.next.setText(if (isLast) R.string.onboarding_start else R.string.onboarding_next)
        val density = resources.displayMetrics.density
        for (i in 0 until foreground.indicator.childCount) {
            val dot = foreground.indicator.getChildAt(i)
            dot.setBackgroundResource(DrawableRes.bg_splash_dot)
            dot.backgroundTintList = ColorStateList.valueOf(getColor(R.color.ds_primary))
            dot.alpha = if (i == position) 1f else 0.3f
            // Sizes in dp turned into pixels. At density 2.75 a dot is 22 px square with a 16 px
            // end margin, as toInt drops the fraction of 16.5.
            dot.layoutParams = LinearLayout.LayoutParams((8 * density).toInt(), (8 * density).toInt()).apply {
                marginEnd = (6 * density).toInt()
            }
        }
    }
}
