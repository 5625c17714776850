/*
 * Pages through fast-repeat questions, each wrapped in a FastRepeatItem whose mutable feedback
 * field holds the answer state. Binding reads that field to choose the option backgrounds and to
 * decide whether options can be tapped. A tap writes the field, redraws that page and reports the
 * result. Items compare by identity, so a reload always replaces every page.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * The pages of fast repeat, one question each: the word, a speak button and up to four options. The
 * first tap on an option answers the question: it is marked right or wrong, the right option is
 * shown, and [onAnswer] gets whether it was right.
 */
class FastRepeatAdapter(
    private val onAnswer: (Boolean) -> Unit,
    private val onSpeak: (FastRepeatItem) -> Unit,
) : ListAdapter<FastRepeatItem, FastRepeatAdapter.QuestionHolder>(DIFF) {

    class QuestionHolder(val binding: ListItemFastRepeatBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [items] as new, unanswered pages; [onLoaded] runs once the list holds them. */
    fun load(items: List<QuizItem.Question>, onLoaded: () -> Unit) {
        /**
         * Each question is wrapped anew, so reloaded questions start unanswered even when they
         * were answered before.
         */
        submitList(items.map(::FastRepeatItem)) { onLoaded() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuestionHolder(ListItemFastRepeatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.word.text = item.text
        binding.speak.setOnClickListener { onSpeak(item) }
        val feedback = item.feedback
        // There are four fixed option views: a question with fewer options hides the rest, and
        // options beyond the fourth are never shown.
        listOf(binding.option1, binding.option2, binding.option3, binding.option4).forEachIndexed { index, view ->
            val option = item.question.options.getOrNull(index)
            view.isVisible = option != null
            if (option == null) return@forEachIndexed
            view.text = option.text
            view.isEnabled = feedback == null
            view.setBackgroundResource(
                when {
                    feedback == null -> R.drawable.bg_fast_repeat_answer
                    option.isCorrect -> R.drawable.bg_fast_repeat_correct
                    option.text == feedback.selected -> R.drawable.bg_fast_repeat_wrong
                    else -> R.drawable.bg_fast_repeat_answer
                },
            )
            view.setOnClickListener {
                // Reads the item's feedback at click time, not the value captured at bind, so a
                // second tap before the rebind is ignored.
                if (item.feedback != null) return@setOnClickListener
                // With no correct option, the right answer shown is empty.
                val right = item.question.options.firstOrNull { it.isCorrect }?.text.orEmpty()
                item.feedback = AnswerFeedback(option.isCorrect, option.text, right)
                // Rebinds only this page, so all its options are disabled and recoloured; the
                // position is read now in case the list has shifted.
                notifyItemChanged(holder.bindingAdapterPosition)
                // Runs after the state change, so a caller that moves on sees this page already
                // answered.
                onAnswer(option.isCorrect)
            }
        }
    }

    private companion object {
        // Every round brings new items, and an answer is shown through notifyItemChanged.
        val DIFF = object : DiffUtil.ItemCallback<FastRepeatItem>() {
            override fun areItemsTheSame(oldItem: FastRepeatItem, newItem: FastRepeatItem) = oldItem === newItem

            override fun areContentsTheSame(oldItem: FastRepeatItem, newItem: FastRepeatItem) = oldItem === newItem
        }
    }
}
