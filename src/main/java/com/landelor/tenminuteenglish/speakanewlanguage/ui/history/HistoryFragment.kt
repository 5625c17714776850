/*
 * Shows the learner's progress screen: a calendar grid of learning days, a completion bar, a day
 * streak, word counts and shortcuts into word lists and review. A flow from the shared view model
 * is collected while the view is started, and each state is stored in the fragment and drawn by
 * renderState. The click handlers read that stored state, so they do nothing until a Success state
 * has arrived. weekOffset ties the calendar rows shown in the grid back to indexes in the full
 * list of days.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.history

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.LearningDay
import com.landelor.tenminuteenglish.speakanewlanguage.databinding.FragmentHistoryBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.DayAdapter
import unnamed.ResourceIds2
import unnamed.Settings2
import unnamed.StringResources
import unnamed.navigateWithFactoryWhenResumed
import unnamed.startIdleAnimation

/**
 * Hilt generates Hilt_HistoryFragment on top of BaseBindingFragment, and the binding is inflated
 * through FragmentHistoryBinding::inflate; binding is nullable and every use returns early when it
 * is null.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class HistoryFragment : Hilt_HistoryFragment<FragmentHistoryBinding>(FragmentHistoryBinding::inflate) {

    /**
     * Scoped to the activity, so other fragments in the same activity share the content set here
     * through setContent.
     */
    private val viewModel: HistoryViewModel by activityViewModels()

    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it from the
     * list.
     */
    private val adapter: DayAdapter by lazy { DayAdapter(::onDayClicked) }

    @Inject
    lateinit var languageManager: Settings2
    /**
     * Index of the first day shown in the grid, for example 7 when the anchor day is day 10, so a
     * clicked cell at dayIndex 2 maps to day 9.
     */
    private var weekOffset = 0
    private var state: HistoryViewModel.ScreenState? = null

    /**
     * Null while loading or empty, which makes every action click a no-op.
     */
    private val loadedState: HistoryViewModel.ScreenState.Success?
        get() = state as? HistoryViewModel.ScreenState.Success

    override fun isPaddingEnabled(): Boolean = false
    private var pulseAnimator: ObjectAnimator? = null

    /**
     * -1 means the header's base size has not been read yet.
     */
    private var headerBaseHeight = -1
    private var headerBasePadding = -1

    override fun onInsetsChanged(insets: Int) {
        val views = binding ?: return
        // The base values are captured only on the first call, so repeated inset changes add to
        // the original size instead of piling up; a base height of 200 with insets of 48 gives
        // 248.
        if (headerBaseHeight < 0) {
            headerBaseHeight = views.headerBackground.layoutParams.height
            headerBasePadding = views.headerContent.paddingTop
        }
        views.headerBackground.layoutParams = views.headerBackground.layoutParams.apply { height = headerBaseHeight + insets }
        views.headerContent.setPadding(
            views.headerContent.paddingLeft,
            headerBasePadding + insets,
            views.headerContent.paddingRight,
            views.headerContent.paddingBottom,
        )
    }

    private fun onDayClicked(day: LearningDay, dayIndex: Int) {
        val state = loadedState ?: return
        state.getTrainingDay(weekOffset + dayIndex, languageManager)
            ?.let(::submitWordAction)
    }

    /**
     * Posting defers the scroll until the list has laid out the newly submitted weeks.
     */
    private fun scheduleScrollToCurrent() {
        val views = binding ?: return
        views.calendarList.post { runScrollToCurrent(views.calendarList) }
    }

    private fun runScrollToCurrent(view: RecyclerView) {
        // The first row is the week that holds the anchor day.
        view.scrollToPosition(0)
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    private fun onFirstActionClicked() {
        val state = loadedState ?: return
        state.known?.let(::submitWordAction)
    }

    private fun onSecondActionClicked() {
        val state = loadedState ?: return
        state.difficult?.let(::submitWordAction)
    }

    private fun onThirdActionClicked() {
        val state = loadedState ?: return
        state.fastRepeat?.let(::submitWordAction)
    }

    /**
     * Stores the chosen word list in the shared view model before navigating, so the content is
     * already set when the next screen opens.
     */
    private fun submitWordAction(action: HistoryViewModel.DayContent) {
        viewModel.setContent(action)
        Firebase.analytics
            .logEvent("MY_PROCESS_WORD_LIST", null)
        runIfEnabled(
            "my_process_word_list"
        ) {
            navigateWithFactoryWhenResumed(HistoryFragmentDirections.Companion) { it.toHistoryWordsFragment() }
        }
    }

    private fun onTrickyReviewClicked() {
        runIfEnabled("progress_review_tricky") {
            navigateToFastRepeat()
        }
    }

    private fun navigateToFastRepeat() {
        findNavController().navigate(ResourceIds2.fastRepeatFragment)
    }

    private fun navigateToCategories() {
        val nav = requireActivity().findViewById<BottomNavigationView>(ResourceIds2.bottom_nav)
        nav?.selectedItemId = ResourceIds2.categoriesFragment
    }

    /**
     * loadCalendar is called once per view, and the same flow is collected again each time the
     * view reaches STARTED; collection stops when the view stops.
     */
    private fun collectScreenState() {
        val screenStateFlow: Flow<HistoryViewModel.ScreenState> = viewModel.loadCalendar()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a render still running when a newer state arrives.
                screenStateFlow.collectLatest { renderState(it) }
            }
        }
    }

    private suspend fun renderState(state: HistoryViewModel.ScreenState) {
        // The state is stored before the binding check, so click handlers see it even if the view
        // is gone.
        this.state = state
        when (state) {
            HistoryViewModel.ScreenState.Loading -> {
                val views = binding ?: return
                views.contentGroup.visibility = View.GONE
                views.loadingView.visibility = View.VISIBLE
                views.emptyView.visibility = View.GONE
            }

            HistoryViewModel.ScreenState.Empty -> {
                val views = binding ?: return
                views.loadingView.visibility = View.GONE
                views.contentGroup.visibility = View.GONE
                views.emptyView.visibility = View.VISIBLE
                views.streakCount.text = formatCount(0)
                views.streakHint.setText(StringResources.progress_streak_first)
            }

            is HistoryViewModel.ScreenState.Success -> {
                val views = binding ?: return
                views.loadingView.visibility = View.GONE
                views.contentGroup.visibility = View.VISIBLE
                views.emptyView.visibility = View.GONE

                val words = state.calendar
                // With no current day, the last day becomes the anchor; an empty list gives
                // lastIndex -1, and -1 / 7 truncates to 0.
                val today = words.indexOfFirst { it.isCurrentDay }
                val anchorDay = if (today >= 0) today else words.lastIndex
                // The calendar starts at the week that contains the anchor day
                weekOffset = (anchorDay / 7) * 7

                adapter.submitWeeks(words.drop(weekOffset).chunked(7)) {
                    scheduleScrollToCurrent()
                }

                // Days up to and including today count as done, so today at index 4 gives 5 of the
                // total; with no current day, all days count.
                val completedDays = if (today == -1) words.size else today + 1
                views.trainingProgressText.text = getString(StringResources.progress_training_of, completedDays, words.size)
                views.trainingProgress.max = words.size
                views.trainingProgress.setProgressCompat(completedDays, true)

                // The streak counts back from today if it has words, otherwise from the day before
                val todayPlayed = today >= 0 && words[today].words.isNotEmpty()
                // When today is unplayed, counting starts at index today - 1; with no current day
                // it starts at the last day. If days 3, 4 and 5 have words and day 2 has none, a
                // played today at 5 gives a streak of 3.
                var streakEndIndex = if (todayPlayed) today else anchorDay - (if (today >= 0) 1 else 0)
                var streak = 0
                while (streakEndIndex >= 0 && words[streakEndIndex].words.isNotEmpty()) {
                    streak++
                    streakEndIndex--
                }
                views.streakCount.text = formatCount(streak)
                views.streakHint.text = if (todayPlayed) {
                    getString(StringResources.progress_streak_kept)
                } else {
                    // The hint names the streak length that playing today would reach.
                    getString(StringResources.progress_streak_hint, streak + 1)
                }

                views.knownCount.text = formatCount(state.knownWords.size)
                views.learningCount.text = formatCount(state.learningWords.size)
                views.difficultCount.text = formatCount(state.difficultWords.size)

                val tricky = state.difficultWords.size
                views.trickyCard.visibility = if (tricky > 0) View.VISIBLE else View.GONE
                val cards = resources.getQuantityString(
                    R.plurals.progress_tricky_words, tricky, tricky
                )
                // Integer division allows three seconds per card and adds a minute: 25 cards give
                // 75 / 60 + 1 = 2 minutes, and any count under 20 gives 1.
                val minutes = tricky * 3 / 60 + 1
                views.trickyCaption.text = getString(StringResources.progress_tricky_caption, cards, minutes)
            }
        }
    }

    private fun formatCount(count: Int): String {
        // Digits are formatted in the locale returned by the language manager rather than the
        // device default.
        val number = String.format(languageManager.resolveNativeLanguage(), "%d", count)
        return number
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val views = binding ?: return
        // The returned animator is kept so onDestroyView can cancel it.
        pulseAnimator = views.pulseImage.startIdleAnimation(6f)
        // The back button is hidden but still gets its listener.
        views.backButton.isGone = true
        views.backButton.setOnClickListener { onBackClicked() }
        // Seven columns, so each chunk of seven days fills one row.
        views.calendarList.layoutManager = GridLayoutManager(views.root.context, 7)
        views.calendarList.adapter = adapter

        views.knownCard.setOnClickListener { onFirstActionClicked() }
        views.difficultCard.setOnClickListener { onSecondActionClicked() }
        views.trickyCard.setOnClickListener { onTrickyReviewClicked() }
        views.categoriesButton.setOnClickListener { navigateToCategories() }
        views.fastRepeatCard.setOnClickListener { onThirdActionClicked() }
        // Once per view: each start of the view reruns the queries.
        collectScreenState()
    }

    override fun onDestroyView() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Clearing the adapter and layout manager stops the fragment-scoped adapter from holding
        // on to the destroyed view.
        binding?.calendarList?.run {
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    companion object
}
