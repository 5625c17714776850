/*
 * Builds a splash screen on top of BaseSplashActivity: after the base setup it styles the window,
 * then shows either a custom view from getSplashView or a default binding filled with logo,
 * colors, title and app icon. The default path also shows the installed version name and label,
 * and animates a progress bar from 0 to 100 over two seconds.
 */
package com.ralnelix.helper.splash

import adsres.AdsLayout

import ads.AdLayoutConfig

import common.ActivityDecorator
import common.SdkVersion

import android.animation.ValueAnimator
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import databinding.SplashWeCenterBinding

import systembar.BarStyle
import systembar.EdgeToEdgeSetup

import com.helper.ads.library.core.ui.BaseSplashActivity

abstract class SplashActivityRalneLix : BaseSplashActivity() {

    /** Logo drawable resource shown on the default splash layout. */
    abstract fun getLogoResId(): Int

    /**
     * Subclasses can override this to return a styled title; the default wraps getAppName
     * unchanged.
     */
    open fun createTitleSpannable(): Spannable = SpannableString(getAppName(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityDecorator.decorate(this)
        EdgeToEdgeSetup.apply(this, BarStyle.ofColors(0, 0), BarStyle.darkOf(0))

        // A non-null custom view replaces the whole default layout, and onCreate returns before
        // the layout config, binding, version lookup and animation.
        val custom = getSplashView()
        if (custom != null) {
            setContentView(custom)
            return
        }

        // Default splash layout when no custom view is provided.
        AdLayoutConfig.setLayout(AdsLayout.ads_border_ad_2)

        val binding = SplashWeCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setBackgroundColor(getBackgroundColor())
        binding.appLogo.setImageResource(getLogoResId())
        binding.appName.setTextColor(getTextColor())
        binding.appName.text = createTitleSpannable()
        binding.appIcon.setImageDrawable(getAppIcon())
        binding.progressBar.progressTintList = ColorStateList.valueOf(getTextColor())

        queryPackageInfoSafely(packageManager, packageName, 0) { packageInfo ->
            if (packageInfo != null) {
                binding.appDesc.text = "v ${packageInfo.versionName}"
                // Replaces the title from createTitleSpannable with the installed label, or with
                // an empty string when there is no application info.
                binding.appName.text = packageInfo.applicationInfo?.loadLabel(packageManager) ?: ""
            } else {
                binding.appDesc.visibility = View.GONE
            }
        }

        ValueAnimator.ofInt(0, 100).apply {
            // animatedValue is an Int because the animator was built with ofInt; the interpolator
            // makes the bar start and finish slowly.
            addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }


    }

    /**
     * Reports package info through callback, or passes null when the package is not found.
     */
    fun queryPackageInfoSafely(
        packageManager: PackageManager,
        packageName: String,
        flags: Int,
        callback: (PackageInfo?) -> Unit
    ) {
        try {
            // The PackageInfoFlags overload takes the flags widened to Long; the int overload
            // below is marked deprecated, hence the suppression.
            SdkVersion.fromTiramisu {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(flags.toLong())
                ).let { callback(it) }
            }
            SdkVersion.belowTiramisu {
                @Suppress("DEPRECATION")
                callback(packageManager.getPackageInfo(packageName, flags))
            }
        } catch (_: PackageManager.NameNotFoundException) {
            callback(null)
        }
    }
}
