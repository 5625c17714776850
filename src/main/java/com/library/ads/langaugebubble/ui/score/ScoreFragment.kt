/*
 * Shows the result of a finished round and offers three ways to leave it. On view creation it
 * wires the buttons, passes the correct and wrong counts from the navigation arguments to
 * ScoreViewModel, and collects its state flow. Views stay untouched while the state is Idle and
 * are filled in once a Score arrives. Two buttons run a rewarded ad through AdLifecycleUtils with
 * a Runnable that either finishes the activity or starts a new round with the same language pair;
 * the third simply navigates up.
 */
package com.library.ads.langaugebubble.ui.score

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.helper.ads.library.core.utils.AdLifecycleUtils
import com.library.ads.langaugebubble.LanguageBubbleMainActivity
import com.library.ads.langaugebubble.R
import com.library.ads.langaugebubble.databinding.LangBubbleFragmentScoreBinding
import java.text.NumberFormat
import unnamed.BaseBindingFragment
import unnamed.PremiumChecker
import unnamed.ScoreFragmentArgs
import unnamed.collectFlow
import unnamed.navigateWithFactoryWhenResumed

/**
 * Displays the final score for a completed round.
 */
internal class ScoreFragment :
    BaseBindingFragment<LangBubbleFragmentScoreBinding>(LangBubbleFragmentScoreBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and its
     * once-only guard keeps a recreated view from recording the round again.
     */
    private val viewModel: ScoreViewModel by viewModels()
    private val sharedViewModel: ScoreFragmentArgs by navArgs()
    private val numberFormat = NumberFormat.getIntegerInstance()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the binding is null, no listeners are attached.
        binding?.apply {
            c.setOnClickListener(::navigateBack)
            h.setOnClickListener(::finishWithAd)
            m.setOnClickListener(::restartWithAd)
        }

        // Update score calculations
        viewModel.updateScore(sharedViewModel.correctCount, sharedViewModel.wrongCount)

        // Reactive UI updates
        collectFlow(viewModel.uiStateFlow) { state ->
            when (state) {
                ScoreViewModel.UiState2.Idle -> { /* No-op */
                }
                is ScoreViewModel.UiState2.Score -> {
                    binding?.apply {
                        // isBest picks the headline string and also toggles the record badge f.
                        d.setText(if (state.isBest) R.string.lang_bubble_beat_record else R.string.lang_bubble_nice_round)
                        f.isVisible = state.isBest
                        n.text = numberFormat.format(state.score)
                        e.text = if (state.isBest) {
                            getString(R.string.lang_bubble_previous_best, numberFormat.format(state.lastBestScore))
                        } else {
                            getString(R.string.lang_bubble_your_score)
                        }
                        // The row is shown only when the record was not beaten and a positive
                        // previous best exists.
                        i.isVisible = !state.isBest && state.lastBestScore > 0
                        l.text = numberFormat.format(state.lastBestScore)
                        // This guard avoids dividing by zero. For example, a score of 700 against
                        // a best of 1000 gives 70, and a beaten record such as 1200 against 1000
                        // gives 120.
                        if (state.lastBestScore > 0) {
                            j.progress = (state.score * 100 / state.lastBestScore)
                        }
                        // For example, a best of 1000 and a score of 700 leaves 300 points; once
                        // the score is at or above the best, the value is clamped to 0 for the
                        // plural string.
                        val pointsToBeat = (state.lastBestScore - state.score).coerceAtLeast(0)
                        k.text = resources.getQuantityString(
                            R.plurals.lang_bubble_points_to_beat,
                            pointsToBeat,
                            numberFormat.format(pointsToBeat)
                        )
                        r.text = state.wordCount.toString()
                        // accuracy is already a whole-number percentage computed by the ViewModel.
                        b.text = getString(R.string.lang_bubble_accuracy_value, state.accuracy)
                        o.text = resources.getQuantityString(
                            R.plurals.lang_bubble_streak_days,
                            state.steak,
                            state.steak
                        )
                    }
                }
            }
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    private fun finishWithAd(view: View) {
        // This Runnable is handed to the ad helper as the action to run afterwards.
        val afterAd = Runnable { finishActivity() }
        val activity = activity

        if (activity != null && PremiumChecker.isNotPremium(activity)
            && activity is LanguageBubbleMainActivity
        ) {
            AdLifecycleUtils.showRewardedInFragment(
                this,
                activity.configKeys?.interstitialEnableKey,
                "lang_bubble_go_to_home",
                afterAd
            )
        }
    }

    private fun finishActivity() {
        val activity = activity

        // The premium check is repeated here because this runs later, from the ad callback.
        if (PremiumChecker.isNotPremium(activity) && activity != null) {
            activity.finish()
        }
    }

    private fun restartWithAd(view: View) {
        val afterAd = Runnable { navigateToGame() }
        val activity = activity
        if (activity != null && PremiumChecker.isNotPremium(activity)
            && activity is LanguageBubbleMainActivity
        ) {
            AdLifecycleUtils.showRewardedInFragment(
                this,
                activity.configKeys?.interstitialEnableKey,
                "lang_bubble_restart",
                afterAd
            )
        }
    }

    private fun navigateToGame() {
        // Passes the generated directions companion together with a builder lambda, so the action
        // is created only when the helper calls it.
        navigateWithFactoryWhenResumed(
            ScoreFragmentDirections.Companion
        ) { buildGameAction(it) }
    }

    private fun buildGameAction(factory: ScoreFragmentDirections.Companion): NavDirections {
        // Reuses fromLanguage and toLanguage from this screen's arguments, so the new round keeps
        // the same language pair.
        return factory.toBubble(
            sharedViewModel.fromLanguage,
            sharedViewModel.toLanguage
        )
    }
}
