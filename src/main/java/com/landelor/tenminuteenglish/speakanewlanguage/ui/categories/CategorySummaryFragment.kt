/*
 * Shows the summary of one category before a lesson, filled from the navigation arguments
 * categoryId, learnedCount and totalCount. onViewCreated sets the icon, hero image, title,
 * progress ring and start label, but only when none of the three arguments is -1. The legend
 * counts come from the repository for the current target language, are loaded on the IO
 * dispatcher, and are applied only if the view still exists. The hero animator is kept from
 * onViewCreated until onDestroyView cancels it.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseBindingFragment
import unnamed.CategoryCatalog
import unnamed.ContentRepository
import unnamed.FragmentCategorySummaryBinding
import unnamed.ResourceIds2
import unnamed.Settings2
import unnamed.StringResources
import unnamed.navigateWithFactoryWhenResumed
import unnamed.startIdleAnimation

/**
 * Экран перед уроком: иконка, название и прогресс категории, легенда счётчиков и кнопка старта.
 */
@AndroidEntryPoint(BaseBindingFragment::class)
class CategorySummaryFragment :
    Hilt_CategorySummaryFragment<FragmentCategorySummaryBinding>(FragmentCategorySummaryBinding::inflate) {

    /**
     * Source of the legend breakdown, queried only inside updateLegendCounts.
     */
    @Inject
    lateinit var wordsDao: ContentRepository

    /** Даёт текущий код языка для выборки счётчиков. */
    @Inject
    lateinit var languageManager: Settings2

    /**
     * Returned as is by isPaddingEnabled; starts as false.
     */
    private var transitionEnabled = false

    /**
     * Анимация картинки категории. Хранится ссылкой, чтобы остановить её в [onDestroyView].
     */
    private var pulseAnimator: ObjectAnimator? = null

    /** Аргументы навигации: id категории, число выученных слов и всего слов. */
    private val viewModel by navArgs<CategorySummaryFragmentArgs>()

    override fun isPaddingEnabled(): Boolean = transitionEnabled

    /**
     * Верхний отступ под статус-бар.
     */
    override fun onInsetsChanged(topInset: Int) {
        // Only the header takes the status bar inset; with no binding the call does nothing.
        binding?.header?.updatePadding(top = topInset)
    }

    /**
     * «Назад».
     */
    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Тап по списку слов категории: переход на историю слов.
     */
    private fun onWordListClicked(view: View) {
        // The navigation is wrapped in runIfEnabled under the key category_word_list, like the
        // start button under learning_start.
        runIfEnabled("category_word_list") { navigateToHistory() }
    }

    private fun navigateToHistory() {
        findNavController().navigate(ResourceIds2.historyWordsFragment)
    }

    /**
     * «Изучение»: переход к уроку.
     */
    private fun onLearningStartClicked(view: View) {
        runIfEnabled("learning_start") { startLearning() }
    }

    private fun startLearning() {
        // buildLesson is passed as the factory: it receives the Directions companion and returns
        // the action for the current category.
        navigateWithFactoryWhenResumed(CategorySummaryFragmentDirections.Companion) { action ->
            buildLesson(action)
        }
    }

    /**
     * Строит действие перехода к уроку для текущей категории.
     */
    private fun buildLesson(creator: CategorySummaryFragmentDirections.Companion) =
        creator.actionToWordsChooseFragment(viewModel.categoryId)

    /**
     * Загружает счётчики легенды (знаю / выучено / сложные) и показывает их.
     */
    private fun updateLegendCounts() {
        // The job runs in the view lifecycle scope, so it is cancelled with the view; only the
        // query runs on IO.
        viewLifecycleOwner.lifecycleScope.launch {
            val counts = withContext(Dispatchers.IO) {
                wordsDao.getCategoryBreakdown(languageManager.resolveTargetLanguage().language, viewModel.categoryId)
            }
            // The view may be destroyed while the query runs, so binding is read again after the
            // suspension and the update is dropped if it is null.
            val binding = binding ?: return@launch

            // Легенда показывается только если есть хоть одно учтённое слово.
            val total = counts.knownCount + counts.learnedCount + counts.trickyCount
            // Example: 0 known, 0 learned and 0 tricky give a total of 0 and hide the legend, but
            // the three texts are still filled in.
            binding.legend.isVisible = total > 0

            binding.legendKnown.text = getString(StringResources.category_legend_known, counts.knownCount.toString())
            binding.legendLearned.text = getString(StringResources.category_legend_learned, counts.learnedCount.toString())
            binding.legendTricky.text = getString(StringResources.category_legend_tricky, counts.trickyCount.toString())
        }
    }

    /**
     * Строит строку кнопки «Изучение»: текст и капсула с длительностью урока.
     */
    private fun buildLessonLabel(): CharSequence {
        val duration = getString(StringResources.category_lesson_duration, 5)
        // The label is lesson_start, two spaces, then the duration; the span starts at the builder
        // length minus the duration length, so it covers only the duration.
        val builder = SpannableStringBuilder(getString(StringResources.lesson_start)).append("  ").append(duration)
        builder.setSpan(
            BadgeSpan(resources.displayMetrics.density),
            builder.length - duration.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /** Программный «бейдж» длительности для кнопки «Изучение». */
    private class BadgeSpan(private val textScale: Float) : ReplacementSpan() {
        /**
         * Sizes are in dp times the density: at density 2 the padding is 16 px, the text 24 px and
         * the capsule 48 px high.
         */
        private val horizontalPadding = 8f * textScale

        override fun getSize(
            paint: Paint, text: CharSequence, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?
        ): Int {
            // The paint is copied so the smaller size doesn't change the rest of the button text;
            // the width is the text plus padding on both sides, truncated to Int.
            val p = Paint(paint).apply { textSize = 12f * textScale }
            return (p.measureText(text, start, end) + 2 * horizontalPadding).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
            top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val textPaint = Paint(paint).apply { textSize = 12f * textScale }
            val textWidth = textPaint.measureText(text, start, end)
            val capsuleWidth = textWidth + 2 * horizontalPadding
            val capsuleHeight = 24f * textScale
            // Centred in the line: for top 0 and bottom 100 at density 2, the 48 px capsule spans
            // 26 to 74.
            val capsuleTop = (top + bottom) / 2f - capsuleHeight / 2f
            val capsuleBottom = capsuleTop + capsuleHeight

            // Полупрозрачная белая капсула.
            val capsulePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x2EFFFFFF }
            canvas.drawRoundRect(x, capsuleTop, x + capsuleWidth, capsuleBottom, capsuleHeight / 2f, capsuleHeight / 2f, capsulePaint)

            // Ascent is negative, so subtracting the average of descent and ascent puts the text's
            // vertical middle on the capsule centre.
            val textY = capsuleTop + capsuleHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, start, end, x + horizontalPadding, textY, textPaint)
        }
    }

    /**
     * Останавливаем анимацию при уничтожении вьюхи.
     */
    override fun onDestroyView() {
        // Cancelled before super.onDestroyView so it stops driving the destroyed view's image;
        // clearing the field drops the reference.
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.backButton.setOnClickListener(::onBackClicked)
        binding.wordListButton.setOnClickListener(::onWordListClicked)

        binding.startButton.text = buildLessonLabel()

        // -1 — аргумент не передан.
        if (viewModel.categoryId != -1 &&
            viewModel.learnedCount != -1 &&
            viewModel.totalCount != -1
        ) {
            val topic = CategoryCatalog.Companion.getCategory(viewModel.categoryId)
            if (topic != null) {
                binding.categoryIcon.setImageResource(CategoryCatalog.Companion.getIconRes(topic.nameRes))

                val heroRes = CategoryCatalog.Companion.getHeroRes(topic.nameRes)
                // With no hero resource the placeholder keeps its layout visibility and
                // pulseAnimator stays null.
                if (heroRes != null) {
                    binding.heroImage.setImageResource(heroRes)
                    binding.heroImage.visibility = View.VISIBLE
                    binding.heroPlaceholder.visibility = View.GONE
                    pulseAnimator = binding.heroImage.startIdleAnimation(6f)
                }
                binding.topicName.setText(topic.nameRes)
            }

            val learned = viewModel.learnedCount
            val total = viewModel.totalCount
            // Truncated integer percent: 7 of 20 gives 35 and 1 of 3 gives 33; a total of 0 gives
            // 0 rather than dividing by zero.
            val percent = if (total > 0) (learned * 100) / total else 0
            binding.wordsInTopic.text = getString(StringResources.lesson_words_in_topic, total)
            binding.wordsProgress.text = getString(StringResources.lesson_words_of, learned, total)
            binding.percentText.text = getString(StringResources.percent_format, percent)
            binding.progressRing.setProgressCompat(percent, true)

            updateLegendCounts()
            binding.startButton.setOnClickListener(::onLearningStartClicked)
        }
    }
}
