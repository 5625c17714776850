/*
 * Builds the practice screen, where each button logs an analytics event and then opens one
 * practice module through ModuleLauncher. A label shows how many words are due, taken from the
 * view model's state flow. onViewCreated sets up the listeners and starts collecting that flow,
 * and onResume asks the view model to recount. onInsetsChanged moves the status spacer and the
 * toolbar down by the top inset.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.practice

import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.FragmentPracticeBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.ModuleLauncher
import unnamed.Settings2
import unnamed.TranslationViewModel

@AndroidEntryPoint(BaseBindingFragment::class)
class PracticeFragment : Hilt_PracticeFragment<FragmentPracticeBinding>(FragmentPracticeBinding::inflate) {

    fun isSwipeEnabled(): Boolean = false

    @Inject
    lateinit var languageManager: Settings2
    private val viewModel: TranslationViewModel by viewModels()
    /**
     * A value of -1 means the layout's own spacer height and toolbar padding have not been read
     * yet.
     */
    private var baseHeight: Int = -1
    private var basePaddingTop: Int = -1

    override fun onInsetsChanged(topOffset: Int) {
        // Does nothing if no view is bound.
        val binding = binding ?: return
        // The layout values are read only on the first call, so each offset is added to the
        // original value and offsets never stack. With a base of 24 and an offset of 48 the height
        // is 72; a later offset of 60 gives 84, not 132.
        if (baseHeight < 0) {
            baseHeight = binding.vStatusSpacer.layoutParams.height
            basePaddingTop = binding.swToolbar.paddingTop
        }

        // 1. Update the status bar spacer height
        binding.vStatusSpacer.updateLayoutParams {
            this.height = baseHeight + topOffset
        }

        // 2. Update the toolbar top padding
        binding.swToolbar.setPadding(
            binding.swToolbar.paddingLeft,
            basePaddingTop + topOffset,
            binding.swToolbar.paddingRight,
            binding.swToolbar.paddingBottom
        )
    }

    override fun onResume() {
        super.onResume()
        // The count is refreshed each time the screen resumes, and the new value then reaches the
        // label through the state collected below.
        viewModel.updateCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tvStartRepeat?.text = getString(R.string.practice_start_fast_repeat, 2)

        Firebase.analytics.logEvent("practice_page", null)

        binding?.run {
            tvStartRepeat.setOnClickListener {
                Firebase.analytics.logEvent("practice_fast_repeat_clicked", null)
                ModuleLauncher.launchFastRepeat(this@PracticeFragment)
            }

            tvMatchingWords.setOnClickListener {
                Firebase.analytics.logEvent("practice_matching_words_clicked", null)
                // Passes a reference to learnedWords, not the list it returns.
                ModuleLauncher.launchFlashCard(this@PracticeFragment, languageManager, viewModel::learnedWords)
            }

            tvSpeakingPractice.setOnClickListener {
                Firebase.analytics.logEvent("practice_speaking_practise_clicked", null)
                ModuleLauncher.launchSpeakingPractice(this@PracticeFragment, languageManager)
            }

            tvFlyingWords.setOnClickListener {
                Firebase.analytics.logEvent("practice_flying_words_clicked", null)
                ModuleLauncher.launchFlyingWords(this@PracticeFragment)
            }

            btnBook.setOnClickListener {
                Firebase.analytics.logEvent("practice_reading_book_clicked", null)
                ModuleLauncher.launchReadBook(this@PracticeFragment, languageManager)
            }

            btnVideoBook.setOnClickListener {
                Firebase.analytics.logEvent("practice_video_book_clicked", null)
                ModuleLauncher.launchVideoBook(this@PracticeFragment, languageManager)
            }
        }

        val state = viewModel.state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled when the
            // view stops and starts again on the next start, and it ends when the view is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops any unfinished update when a new count arrives. The count
                // picks the plural form and is also its format argument, so a count of 1 takes the
                // singular form.
                state.collectLatest { term ->
                    binding?.tvAvailableTerms?.text = getString(
                        R.string.practice_lives_suffix,
                        resources.getQuantityString(R.plurals.practice_words_due, term, term),
                        3
                    )
                }
            }
        }
    }
}
