/*
 * Connects the home screen to LanguageWordsViewModel. Four flows feed the category list, the
 * progress header, the loading view and the error view while the view is at least started. Taps
 * navigate through the generated directions, which run only once the fragment is resumed. The
 * unread badge is recounted on every resume rather than observed.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.landelor.tenminuteenglish.speakanewlanguage.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.CategoryAdapter
import unnamed.CategoryItem
import unnamed.FragmentCategoriesBinding
import unnamed.LanguageWordsViewModel
import unnamed.Progress
import unnamed.navigateWhenResumed
import unnamed.navigateWithFactoryWhenResumed

/**
 * Home, the start destination: the streak and word progress of the target language, the
 * notifications with their unread badge, the fast repeat shortcut and the categories with their
 * progress. LanguageWordsViewModel downloads the word packs on start; while it does, the loading
 * view covers the list, and a failed download shows the error view with a retry.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class CategoriesFragment : Hilt_CategoriesFragment<FragmentCategoriesBinding>(FragmentCategoriesBinding::inflate) {

    /**
     * Scoped to this fragment, so the view model outlives a recreated view but not the fragment
     * itself.
     */
    private val viewModel: LanguageWordsViewModel by viewModels()

    private val adapter by lazy { CategoryAdapter(::onCategoryClicked) }

    private fun onCategoryClicked(item: CategoryItem) {
        // Passes the category's id, total and learned counts, which CategorySummaryFragmentArgs
        // reads back, with -1 for any missing key.
        navigateWithFactoryWhenResumed(CategoriesFragmentDirections.Companion) {
            it.actionToCategorySummaryFragment(item.id, item.totalWords, item.learnedWords)
        }
    }

    private fun showProgress(progress: Progress) {
        // An update that arrives after the view is gone finds a null binding and is dropped.
        val binding = binding ?: return
        binding.streakCount.text = getString(R.string.progress_day_streak, progress.count())
        binding.progressText.text = getString(R.string.lesson_words_of, progress.learned, progress.total)
        binding.progress.progress = progress.percent
    }

    override fun onResume() {
        super.onResume()
        // Read state may have changed on the notification list.
        val binding = binding ?: return
        val unread = NotificationListFragment.countUnread(binding.root.context)
        binding.notificationBadge.text = unread.toString()
        // Zero unread hides the badge instead of showing 0.
        binding.notificationBadge.isVisible = unread > 0
    }

    override fun onDestroyView() {
        // The adapter is kept by the fragment and outlives the view.
        binding?.categories?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            categories.adapter = adapter
            notificationButton.setOnClickListener {
                navigateWithFactoryWhenResumed(CategoriesFragmentDirections.Companion) { it.actionToNotificationListFragment() }
            }
            fastRepeat.setOnClickListener {
                navigateWhenResumed(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_fastRepeatFragment))
            }
            streak.setOnClickListener {
                navigateWhenResumed(ActionOnlyNavDirections(R.id.action_categoriesFragment_to_historyFragment))
            }
            errorRetry.setOnClickListener {
                // clearError runs before reload, so the error state is reset before the new
                // attempt starts.
                viewModel.clearError()
                viewModel.reload()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so nothing updates views that are not on screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow needs its own child coroutine because collectLatest never returns;
                // collectLatest also cancels work still running for an older value.
                launch { viewModel.languagesState.collectLatest { adapter.submitList(it) } }
                launch { viewModel.progressState.collectLatest(::showProgress) }
                // binding is read again on every emission because the view may already be
                // destroyed.
                launch { viewModel.loadingState.collectLatest { binding?.loadingContainer?.isVisible = it } }
                launch { viewModel.errorState.collectLatest { binding?.errorState?.isVisible = it } }
            }
        }
    }
}
