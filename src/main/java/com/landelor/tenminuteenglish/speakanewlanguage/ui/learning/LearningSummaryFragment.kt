/*
 * Fills the summary from the activity-scoped lesson view model. The stats are set at once, and one
 * result row is inflated per lesson word. The streak comes from fetchSummary, called in a
 * coroutine of the view's lifecycle. Leaving pops the back stack to the category summary, or
 * failing that to the category list.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.ContentLoader
import unnamed.FragmentLearningSummaryBinding
import unnamed.ListItemLessonResultBinding

/**
 * The end of a lesson: its accuracy and minutes, the day streak (counted after the lesson's words
 * were recorded) and the lesson's words, the missed ones marked. Continue, or back, returns to the
 * category the lesson was started from.
 */
class LearningSummaryFragment :
    BaseBindingFragment<FragmentLearningSummaryBinding>(FragmentLearningSummaryBinding::inflate) {

    private val loader: ContentLoader by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.statAccuracy.text = getString(R.string.lesson_accuracy_value, loader.progressPercent)
        binding.statTime.text = getString(R.string.lesson_stat_minutes, loader.elapsedMinutes)
        // Words found in the history count as missed. Matching is by the word's text, so two
        // entries with the same text get the same mark.
        val missed = loader.history.toSet()
        loader.sharedState.value.first.forEach { word ->
            ListItemLessonResultBinding.inflate(layoutInflater, binding.words, true).apply {
                this.word.text = word.word
                translated.text = word.translated
                mark.setImageResource(if (word.word in missed) R.drawable.ic_close_learn else R.drawable.ic_check_learn)
            }
        }
        binding.continueButton.setOnClickListener { leave() }
        // Bound to the view's lifecycle, so the back handler goes away with this screen's view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave() }
        viewLifecycleOwner.lifecycleScope.launch {
            binding.statStreak.text = loader.fetchSummary().toString()
        }
    }

    private fun leave() {
        val navController = findNavController()
        // popBackStack returns false when the destination is not in the back stack, and then the
        // category list is the target instead.
        if (!navController.popBackStack(R.id.categorySummaryFragment, false)) {
            navController.popBackStack(R.id.categoriesFragment, false)
        }
    }
}
