/*
 * Shows one list of words chosen on the history screen. The content comes from a HistoryViewModel
 * scoped to the activity, so both screens see the same uiState. Each emission sets the title,
 * refills the adapter and switches between the list and the empty view.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.BaseBindingFragment
import unnamed.FragmentHistoryWordsBinding
import unnamed.ListItemHistoryWordBinding
import unnamed.TranslatedWord
import unnamed.navigateWithFactoryWhenResumed

/**
 * The words that the history screen hands over through the activity's HistoryViewModel: a day's
 * learned words, or the known, learning or tricky ones. Its button opens fast repeat. Opened with
 * nothing handed over (DayContent.Empty), it shows its empty view.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class HistoryWordsFragment : Hilt_HistoryWordsFragment<FragmentHistoryWordsBinding>(FragmentHistoryWordsBinding::inflate) {

    /**
     * Scoped to the activity, so the choice made on the history screen is still present when this
     * fragment collects it.
     */
    private val viewModel: HistoryViewModel by activityViewModels()

    /**
     * Created with the fragment, not the view, which is why onDestroyView detaches it from the
     * RecyclerView.
     */
    private val adapter = WordAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.words.adapter = adapter
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        binding.fastRepeatButton.setOnClickListener {
            // The navigation runs only through runIfEnabled under the key
            // history_words_fast_repeat.
            runIfEnabled("history_words_fast_repeat") {
                navigateWithFactoryWhenResumed(HistoryWordsFragmentDirections.Companion) { it.toFastRepeatFragment() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // show runs for each emission while the view is at least started; collection stops
                // below STARTED and restarts on return.
                viewModel.uiState.collect(::show)
            }
        }
    }

    private fun show(content: HistoryViewModel.DayContent) {
        val binding = binding ?: return
        binding.title.text = when (content) {
            is HistoryViewModel.DayContent.TrainingDay -> content.day
            is HistoryViewModel.DayContent.Known -> getString(R.string.progress_known)
            is HistoryViewModel.DayContent.FastRepeat -> getString(R.string.progress_learning)
            is HistoryViewModel.DayContent.Difficult -> getString(R.string.progress_tricky)
            HistoryViewModel.DayContent.Empty -> getString(R.string.progress_my_words)
        }
        // A null word list is treated as empty, so for example Empty with no words shows only the
        // empty view.
        val words = content.words.orEmpty()
        adapter.submit(words)
        // The list and the empty view always take opposite visibility, so exactly one of them is
        // shown.
        binding.words.isVisible = words.isNotEmpty()
        binding.emptyView.isVisible = words.isEmpty()
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view.
        binding?.words?.adapter = null
        super.onDestroyView()
    }

    /** A row per word: the word and its translation. */
    private class WordAdapter : RecyclerView.Adapter<WordAdapter.Holder>() {
        private var items = emptyList<TranslatedWord>()

        class Holder(val binding: ListItemHistoryWordBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(list: List<TranslatedWord>) {
            items = list
            // Replaces the whole list and rebinds every visible row; no item-level diff is
            // computed.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ListItemHistoryWordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.word.text = items[position].word
            holder.binding.translated.text = items[position].translated
        }
    }
}
