/*
 * Shows the tutorial screen with a source and a target language, which the user can swap before
 * moving on to the bubble screen. Click handlers forward to the view model or to navigation. A
 * collected uiState flow rebinds both language rows on each emission, each with a circular icon
 * and a bouncing flip. Start builds its directions from the current language codes and hands them
 * to the rewarded-ad helper instead of navigating directly.
 */
package com.library.ads.langaugebubble.ui.tutorial

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.library.ads.langaugebubble.LanguageBubbleMainActivity
import unnamed.BaseBindingFragment
import unnamed.LangBubbleFragmentTutorialBinding
import unnamed.PremiumChecker
import unnamed.collectFlow
import unnamed.navigateWithFactoryWhenResumed

class TutorialFragment : BaseBindingFragment<LangBubbleFragmentTutorialBinding>(BindingInflater) {

    // View model scoped to this fragment as its own store owner
    private val viewModel: TutorialViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            it.btnBack.setOnClickListener(::onBackClick)
            it.btnSwap.setOnClickListener(::onSwapClick)
            it.btnStart.setOnClickListener(::onStartClick)
        }

        // Each emission rebinds and re-animates both rows, so a swap flips both labels and icons
        // together.
        collectFlow(viewModel.uiState) { state ->
            binding?.tvFromLanguage?.let { bindItem(it, state.fromLang, state.fromDrawable) }
            binding?.tvToLanguage?.let { bindItem(it, state.toLang, state.toDrawable) }
        }
    }

    private fun onBackClick(v: View) {
        findNavController().navigateUp()
    }

    private fun onSwapClick(v: View) {
        viewModel.toggleLanguages()
    }

    private fun onStartClick(v: View) {
        // Navigation is deferred into this Runnable and runs only if the ad helper invokes it.
        val action = Runnable {
            navigateWithFactoryWhenResumed(TutorialFragmentDirections.Companion) { it.lBubbleDirections }
        }

        // The ad call is reached only when an activity is attached, PremiumChecker reports premium
        // and the activity is a LanguageBubbleMainActivity; otherwise the click does nothing.
        val context = activity
        if (context != null) {
            if (PremiumChecker.isPremium(context)) {
                if (context is LanguageBubbleMainActivity) {
                    AdLifecycleUtils.showRewardedInFragment(
                        this,
                        context.configKeys?.interstitialEnableKey,
                        "lang_bubble_tutorial_start",
                        action
                    )
                }
            }
        }
    }

    /**
     * Reads the codes from uiState.value each time it is read, so the directions reflect any swap
     * made beforehand.
     */
    private val TutorialFragmentDirections.Companion.lBubbleDirections: NavDirections
        get() {
            return toBubble(
                viewModel.uiState.value.fromLangCode,
                viewModel.uiState.value.toLangCode
            )
        }

    private fun bindItem(
        view: AppCompatTextView,
        text: String,
        resId: Int
    ) {
        val context = view.context
        val drawable = loadIconDrawable(context, resId)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        view.text = text
        // The from row flips in from -90 degrees and the other row from 90, so they tilt in
        // opposite directions; if binding is null, both take the else branch.
        when (view) {
            binding?.tvFromLanguage -> animateFlip(view, -90f)
            else -> animateFlip(view, 90f)
        }
    }

    private fun animateFlip(
        view: View,
        startAngle: Float,
        duration: Long = 400
    ) {
        // Resetting rotationX first makes every rebind restart the flip from the edge angle.
        view.rotationX = startAngle
        view.animate()
            .alpha(1f)
            .rotationX(0f)
            .setDuration(duration)
            .setInterpolator(BounceInterpolator())
            .start()
    }

    private fun loadIconDrawable(
        context: Context,
        resId: Int,
        sizeDp: Int = 28
    ): Drawable? {
        // A drawable that cannot be loaded yields null, which clears the row's start drawable.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        // Example: 28dp at density 2.625 gives 73.5, truncated to 73 px.
        val sizePx = (sizeDp * resources.displayMetrics.density).toInt()
        val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // The icon is stretched to fill the square bitmap, so a non-square drawable loses its
        // aspect ratio before the circular crop.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        val circular = RoundedBitmapDrawableFactory.create(resources, bmp)
        circular.setCircular(true)
        return circular
    }
}
