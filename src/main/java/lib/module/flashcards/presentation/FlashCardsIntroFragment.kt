/*
 * Shows the flash-cards intro screen, where the player starts a game or leaves. Start runs an ad
 * step from AdLifecycleUtils and then navigates to the game, while exit and the back button both
 * close the activity. On creation it shows the stored best score and best time, then observes the
 * word list from the shared view model. Each word-list state re-enables the start button on
 * success or opens a retry/exit dialog on error.
 */
package lib.module.flashcards.presentation

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.helper.ads.library.core.utils.AdLifecycleUtils
import kotlinx.coroutines.launch
import lib.module.flashcards.R
import unnamed.BaseFragment
import lib.module.flashcards.databinding.FlashCardsFragmentIntroBinding
import unnamed.FlashCardsViewModel
import unnamed.PremiumChecker
import unnamed.Resource
import unnamed.formatDuration
import unnamed.getBestScore
import unnamed.getBestTime
import unnamed.navigateWithFactoryWhenResumed
import unnamed.showDialog

class FlashCardsIntroFragment : BaseFragment<FlashCardsFragmentIntroBinding>(
    FlashCardsFragmentIntroBinding::inflate
) {

    /**
     * Scoped to the host activity, so this instance outlives the intro fragment and is shared with
     * other fragments of the same activity.
     */
    private val viewModel: FlashCardsViewModel by activityViewModels()

    override fun initViews(): FlashCardsFragmentIntroBinding? = binding?.apply {
        startButton.setOnClickListener {
            // While configKeys is null, tapping start does nothing. The game opens after the
            // interstitial step.
            viewModel.getConfigKeys()?.let {
                // The trailing lambda is the only path to the game from this screen.
                AdLifecycleUtils.showRewardedInFragment(this@FlashCardsIntroFragment, it.interstitialEnableKey, "flash_cards_module_btn_start") { navigateToStart() }
            }
        }
        exitButton.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press → behave like exit
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Routing through performClick keeps back and exit on one listener, so a change to
                // exitButton also changes back behaviour.
                binding?.exitButton?.performClick()
            }
        })

        // Load best score and best time asynchronously
        viewLifecycleOwner.lifecycleScope.launch {
            val context = context ?: return@launch
            // Holds zero to two parts. For example, a best score of 12 and a best time of 95000 ms
            // give two parts joined by " · ". A score of 0 with a time of 3600000 ms gives an
            // empty list and hides the container.
            val summary = buildList {
                val bestScore = context.getBestScore()
                if (bestScore > 0) {
                    add(getString(R.string.flash_cards_best_correct, bestScore))
                }
                val bestTime = context.getBestTime()
                // Only times under one hour are shown
                if (bestTime < 3600000L) {
                    add(formatDuration(bestTime))
                }
            }
            binding?.summaryContainer?.visibility = if (summary.isEmpty()) View.GONE else View.VISIBLE
            binding?.summaryText?.text = summary.joinToString(" · ")
        }

        viewModel.getWordsLive().observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun navigateToStart() {
        navigateWithFactoryWhenResumed(FlashCardsIntroDirections.Companion) { it.toGame() }
    }

    private fun handleState(state: Resource<*>) {
        // Every state swaps the switcher back to the start button, replacing the progress
        // indicator shown after a retry.
        binding?.viewSwitcher?.let { PremiumChecker.showChild(it, binding?.startButton) }
        when (state) {
            is Resource.Error -> showDialog { context ->
                binding?.startButton?.isEnabled = false
                AlertDialog.Builder(context)
                    .setMessage(state.messageRes)
                    .setCancelable(false)
                    .setPositiveButton(R.string.flash_cards_try_again) { dialog, _ ->
                        dialog.dismiss()
                        // The reload result comes back through the observer into handleState,
                        // which opens a new dialog if it fails again.
                        viewModel.reload()
                        binding?.viewSwitcher?.let { PremiumChecker.showChild(it, binding?.progressIndicator) }
                    }
                    .setNegativeButton(R.string.flash_cards_exit) { dialog, _ ->
                        dialog.dismiss()
                        activity?.finish()
                    }
                    .show()
            }
            is Resource.Success -> {
                binding?.startButton?.isEnabled = true
            }
        }
    }

}
