package lib.module.languagereadingmodule.presentation.book

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.ArrayList
import unnamed.BaseFragment
import unnamed.Book
import unnamed.BookFragmentArgs
import unnamed.ColorConversions
import unnamed.ColorResolver
import unnamed.Colors
import unnamed.Drawables
import unnamed.FontHintBinding
import unnamed.Highlight
import unnamed.HighlightSpan
import unnamed.HighlightTarget
import unnamed.LanguageReadingModuleFragmentBookBinding
import unnamed.Margin
import unnamed.PaletteColor
import unnamed.PlaybackSpeedBottomSheet
import unnamed.ReadingPreferences
import unnamed.ReadingViewModel
import unnamed.RoundedShape
import unnamed.SpeechRequest
import unnamed.Strings
import unnamed.TextSizeDialog
import unnamed.Translation
import unnamed.WordEntry

class BookFragment :
    BaseFragment<LanguageReadingModuleFragmentBookBinding>(LanguageReadingModuleFragmentBookBinding::inflate) {
    private val viewModel: ReadingViewModel by activityViewModels()
    private val args: BookFragmentArgs by navArgs()

    private var isReading: Boolean = false
    private var words: ArrayList<String> = ArrayList()

    private var highlight: Highlight? = null

    private var highlightRange: Pair<Int, Int>? = null
    private var selectedWord: WordEntry? = null
    private var wordEntries: ArrayList<WordEntry> = ArrayList()

    private var currentOffset: Int = 0

    private val wordRegex = Regex("\\b\\w+\\b")
    private val speedOptions = listOf(1.0f, 1.5f, 2.0f, 0.5f)
    private var speechRate: Float = 1.0f

    private val backCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissHighlight()
            }
        }

    /**
     * Built on first use from the text view present at that moment and reused afterwards, which is
     * what lets applyHighlight move it by removing and re-adding it.
     */
    private val highlightSpan: HighlightSpan by lazy { createHighlightSpan() }

    override fun onDestroyView() {
        viewModel.translationState().n(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on pause and restarts on resume. selectedWord is assigned
            // only in saveWord, so the check follows the most recently saved word.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.savedWords().collectLatest { savedList ->
                    val isSaved =
                        savedList.any { it.word() == selectedWord?.word() }
                    if (isSaved) {
                        hideSaveButtonAndShowSaved()
                    } else {
                        showSaveButton()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.translationState().observe(viewLifecycleOwner) {
                handleUiEvent(it)
            }
        }

        val currentSentence = currentSentence()
        val sentenceText = currentSentence?.text()

        // With no text, only the title and the empty state are shown. Word spans and the speech
        // collector are then never set up.
        if (sentenceText.isNullOrBlank()) {
            binding?.titleText?.text = currentSentence?.title()
            showLoadingState()
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                binding?.bookText?.let { textView ->
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReadingPreferences.textSize(requireContext()))
                }

                binding?.bookText?.visibility = View.VISIBLE

                // The font hint is shown until it has been dismissed once.
                if (!ReadingPreferences.isFontHintShown(view.context)) {
                    showFontHint {
                        // The hint can be dismissed after the fragment is detached; in that case
                        // the flag is not written.
                        val context = context ?: return@showFontHint
                        // The fragment's scope is used instead of the view's, so the write is not
                        // cancelled when the view is destroyed.
                        lifecycleScope.launch {
                            ReadingPreferences.setFontHintShown(context, true)
                        }
                    }
                }
            }

            currentSentence()?.let {
                binding?.bookText?.text = it.text()
                binding?.titleText?.text = it.title()

                it.text()?.let { text ->
                    words = ArrayList(text.split(" "))

                    // Spans go onto a copy of the current text, and the copy is assigned back
                    // below so the view shows the clickable words.
                    val content = binding?.bookText?.text?.let { current -> SpannableString.valueOf(current) }

                    // Ranges are end-exclusive. For "Hi, you" this gives "Hi" at (0, 2) and "you"
                    // at (4, 7).
                    wordEntries = findWords(text)

                    for (entry in wordEntries) {
                        content?.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        val savedWords = viewModel.savedWords().first()
                                        if (savedWords.any { saved -> saved.word() == entry.word() }) {
                                            hideSaveButtonAndShowSaved()
                                        } else {
                                            showSaveButton()
                                        }
                                    }

                                    // Rebound on every click so the speak button always voices the
                                    // latest tapped word.
                                    binding?.wordPopup?.speakButton?.setOnClickListener {
                                        handleSpanClick(entry)
                                    }
                                    viewModel.translateWord(viewLifecycleOwner, entry)

                                    val textView = widget as MaterialTextView

                                    // Line bounds are stored relative to the text view's parent.
                                    // positionPanel uses them once the translation arrives.
                                    val lineIndex = textView.layout.getLineForOffset(entry.range().first)
                                    val top = textView.top + textView.layout.getLineTop(lineIndex)
                                    val bottom = textView.top + textView.layout.getLineBottom(lineIndex)
                                    highlightRange = top to bottom

                                    stopPlayback()
                                    // Setting the offset here makes playback and next/previous
                                    // navigation start from the tapped word.
                                    currentOffset = entry.range().first
                                    highlightWord(start = entry.range().first, end = entry.range().second)
                                }

                                // Without this override the span would apply link color and
                                // underline.
                                override fun updateDrawState(ds: TextPaint) {
                                    // Words keep the plain text style instead of link styling.
                                }
                            },
                            entry.range().first,
                            entry.range().second,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }

                    binding?.bookText?.text = content
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.speechEvents().collectLatest { event ->
                    handlePlaybackState(event)
                }
            }
        }
    }

    override fun setupViews(): LanguageReadingModuleFragmentBookBinding? =
        binding?.apply {
            // The progress bar only displays progress and takes no input.
            progressBar.setOnTouchListener { _, _ ->
                true
            }
            backButton.setOnClickListener {
                findNavController().K()
            }

            closeButton.setOnClickListener {
                findNavController().K()
            }

            textSizeButton.setOnClickListener {
                showTextSizeDialog()
            }

            wordPopup.closeButton.setOnClickListener {
                clearHighlightPanel()
            }

            // Without LinkMovementMethod the ClickableSpans never receive taps.
            bookText.movementMethod = LinkMovementMethod.getInstance()

            playButton.setOnClickListener {
                onPlayClicked(this)
            }

            nextButton.setOnClickListener {
                nextSentence(this)
            }

            previousButton.setOnClickListener {
                previousSentence(this)
            }

            speedButton.text = formatSpeed(speechRate)
            percentText.text = getString(Strings.language_reading_module_percent, 0)
            pageNumberText.text = getString(Strings.language_reading_module_page_number, 1)

            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                updatePageNumber(scrollY)
            }

            speedButton.setOnClickListener {
                showSpeedPicker()
            }
        }

    private fun handleUiEvent(state: Translation.State?) {
        if (state is Translation.State.Error) {
            binding?.loadingIndicator?.visibility = View.GONE
            Toast.makeText(requireContext(), state.message(), Toast.LENGTH_SHORT).show()
        } else if (state == Translation.State.Loading) {
            binding?.loadingIndicator?.visibility = View.VISIBLE
        } else if (state is Translation.State.Success) {
            binding?.loadingIndicator?.visibility = View.GONE
            binding?.wordPopup?.translationText?.text = state.translation()
            binding?.wordPopup?.wordText?.text = state.entry().word()?.replaceFirstChar { it.titlecase() }
            binding?.wordPopup?.saveButton?.setOnClickListener {
                saveWord(state)
            }
            // Events can arrive with no view, and the popup is positioned only when a view exists.
            if (view != null) {
                updateProgress(state.entry().word())
            }
        }
    }

    private fun clearHighlightPanel() {
        val binding = binding ?: return
        binding.wordPopup.root.visibility = View.GONE
    }

    private fun onPlayClicked(binding: LanguageReadingModuleFragmentBookBinding) {
        Firebase.analytics.logEvent("reading_book_play_clicked", null)
        binding.wordPopup.root.visibility = View.GONE

        // isStopped is switched only by the Started and Stopped events, so a press during playback
        // stops it and a press while stopped starts reading.
        if (!viewModel.isStopped()) {
            stopPlayback()
            return
        }
        startReading()
    }

    private fun showTextSizeDialog() {
        Firebase.analytics.logEvent("reading_book_text_size_clicked", null)
        TextSizeDialog.show(
            requireActivity(),
            onPositive = { value ->
                updateTextSize(value)
            },
            onReset = {
                resetTextSize()
            },
        )
    }

    private fun updateTextSize(size: Float) {
        binding?.bookText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    private fun resetTextSize() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding?.bookText?.let { textView ->
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReadingPreferences.textSize(requireContext()))
            }
        }
    }

    private fun showSpeedPicker() {
        PlaybackSpeedBottomSheet(
            currentSpeed = speechRate,
            onSpeedSelected = { speed ->
                updateSpeedLabel(speed)
            },
        ).show(childFragmentManager, "PlaybackSpeedBottomSheet")
    }

    private fun updateSpeedLabel(speed: Float) {
        speechRate = speed
        binding?.speedButton?.text = formatSpeed(speed)
        viewModel.setSpeechRate(speed)

        Firebase.analytics.logEvent(
            "reading_speed_changed",
            Bundle().apply {
                putFloat("speed", speed)
            },
        )
    }

    /**
     * Whole speeds drop the decimal: 2.0 shows as "2", while 1.5 stays "1.5".
     */
    private fun formatSpeed(speed: Float): String =
        getString(Strings.language_reading_module_speed_label, if (speed % 1f == 0f) speed.toInt().toString() else speed.toString())

    private fun handlePlaybackState(event: ReadingViewModel.SpeechEvent?) {
        when (event) {
            is ReadingViewModel.SpeechEvent.Progress -> {
                val utterance = event.utterance()!!
                currentSentence()?.text()?.let { text ->
                    binding?.progressBar?.max = text.length
                    // startReading speaks the trimmed text from currentOffset onward, so the
                    // remainder of the utterance is located in the full text. indexOf returns the
                    // first match, or -1 when there is none.
                    currentOffset = text.indexOf(utterance.substring(event.start()))
                    binding?.progressBar?.progress = currentOffset
                    binding?.percentText?.text =
                        getString(
                            Strings.language_reading_module_percent,
                            if (text.length == 0) 0 else currentOffset * 100 / text.length,
                        )
                }
                binding?.bookText?.let { textView ->
                    applyHighlight(
                        SpannableString.valueOf(textView.text),
                        currentOffset,
                        currentOffset + event.end() - event.start(),
                    )
                    textView.layout?.let { layout ->
                        try {
                            val lineTop = layout.getLineTop(layout.getLineForOffset(currentOffset))
                            binding?.scrollView?.smoothScrollTo(0, lineTop)
                        } catch (e: Exception) {
                            // Scrolling to the spoken line is best-effort.
                        }
                    }
                }
            }

            is ReadingViewModel.SpeechEvent.Started -> {
                viewModel.setStopped(false)
                binding?.playButton?.setImageResource(Drawables.language_reading_module_ds_ic_pause_filled)
                binding?.playButton?.contentDescription = getString(Strings.language_reading_module_cd_pause_reading)
            }

            is ReadingViewModel.SpeechEvent.Stopped -> {
                viewModel.setStopped(true)
                binding?.playButton?.setImageResource(Drawables.language_reading_module_ds_ic_play_filled)
                binding?.playButton?.contentDescription = getString(Strings.language_reading_module_cd_read_aloud)
                Log.d("BookFragment", "onStop ")
            }

            is ReadingViewModel.SpeechEvent.Done -> {
                isReading = false
                binding?.loadingIndicator?.visibility = View.GONE
            }

            null -> Unit
        }
    }

    fun findWords(inputString: String): ArrayList<WordEntry> {
        val matches = wordRegex.findAll(inputString)
        val wordEntries = ArrayList<WordEntry>()

        for (matchResult in matches) {
            val start = matchResult.range.first
            // The regex range is inclusive, so one is added to match setSpan's exclusive end.
            val end = matchResult.range.last + 1
            val word = matchResult.value

            wordEntries.add(
                WordEntry(
                    range = Pair(start, end),
                    word = word,
                ),
            )
        }

        return wordEntries
    }

    private fun nextSentence(binding: LanguageReadingModuleFragmentBookBinding) {
        if (isReading) return

        stopPlayback()

        if (currentSentence()?.text() == null) return
        // Navigation works only when currentOffset sits exactly at a word start; otherwise nothing
        // happens.
        val startWord = wordEntries.find { it.range().first == currentOffset } ?: return
        val startIndex = wordEntries.indexOf(startWord)
        val wordAdvance = 5

        // Clamped to the last word. From index 3 with 7 words, the new index is min(8, 6) = 6.
        val newIndex =
            (startIndex + wordAdvance)
                .coerceAtMost(wordEntries.size - 1)

        val newWord = wordEntries[newIndex]

        currentOffset = newWord.range().first
        highlightWord(start = newWord.range().first, end = newWord.range().second)

        // The jump is scrolled only while the fragment still holds a view binding.
        if (this.binding == null) return

        val layout = binding.bookText.layout

        val line = layout.getLineForOffset(currentOffset)
        val top = layout.getLineTop(line)

        binding.scrollView.smoothScrollTo(0, top)
    }

    private fun previousSentence(binding: LanguageReadingModuleFragmentBookBinding) {
        if (isReading) return

        stopPlayback()

        if (currentSentence()?.text() == null) return
        val startWord = wordEntries.find { it.range().first == currentOffset } ?: return
        val startIndex = wordEntries.indexOf(startWord)
        val wordAdvance = 5

        val newIndex =
            (startIndex - wordAdvance)
                .coerceAtLeast(0)

        val newWord = wordEntries[newIndex]

        currentOffset = newWord.range().first
        highlightWord(start = newWord.range().first, end = newWord.range().second)

        if (this.binding == null) return

        val layout = binding.bookText.layout

        val line = layout.getLineForOffset(currentOffset)
        val top = layout.getLineTop(line)

        binding.scrollView.smoothScrollTo(0, top)
    }

    private fun saveWord(state: Translation.State.Success) {
        selectedWord = state.entry()
        viewModel.saveWord(
            state.entry().word(),
            state.translation(),
            binding?.titleText?.text?.toString(),
        )
    }

    /**
     * Null when the list is not loaded, holds no success value, or has no book with the id from
     * the navigation arguments.
     */
    private fun currentSentence(): Book? =
        viewModel.books().value?.getOrNull()?.find { it.id() == args.bookId().toInt() }

    fun showLoadingState(): LanguageReadingModuleFragmentBookBinding? =
        binding?.apply {
            emptyView.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
            playerControls.visibility = View.GONE
            textSizeButton.visibility = View.GONE
        }

    private fun showFontHint(onDismiss: () -> Unit) {
        val binding = binding ?: return
        // 12dp converted to pixels; the highlight padding below is a third of it.
        val topOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val hintBinding = FontHintBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
        hintBinding.title.setCompoundDrawablesWithIntrinsicBounds(Drawables.language_reading_module_ds_ic_text_size, 0, 0, 0)
        hintBinding.title.setText(Strings.language_reading_module_hint_font_title)
        hintBinding.body.setText(Strings.language_reading_module_hint_font_body)

        val newHighlight =
            Highlight.with(this)
                .setTarget {
                    val padding = topOffset / 3f
                    HighlightTarget.Builder()
                        .setHighlightView(binding.textSizeButton)
                        .setTipView(hintBinding.root)
                        .setShape(
                            RoundedShape(
                                binding.textSizeButton.height / 2f + padding,
                                binding.textSizeButton.height / 2f + padding,
                                4f,
                            ),
                        )
                        .setHorizontalPadding(padding)
                        .setVerticalPadding(padding)
                        .setMaskColor(ColorConversions.toArgb(PaletteColor.DEFAULT))
                        .setMargin(Margin(top = topOffset))
                        .build()
                }
                .setOnDismiss {
                    // After dismissal Back is no longer routed to dismissHighlight.
                    backCallback.remove()
                    onDismiss()
                }
        highlight = newHighlight
        newHighlight.show()
    }

    private fun updateProgress(text: String?) {
        val panel = binding?.wordPopup?.root ?: return

        // Make panel visible
        panel.visibility = View.VISIBLE

        // The panel was just made visible, so its height is only known after a layout pass.
        // positionPanel runs immediately only if no layout is pending.
        panel.requestLayout()

        if (panel.isLaidOut && !panel.isLayoutRequested) {
            positionPanel()
        } else {
            panel.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed on first call so later layouts do not reposition the panel.
                        v.removeOnLayoutChangeListener(this)
                        positionPanel()
                    }
                },
            )
        }
    }

    fun positionPanel() {
        val binding = binding ?: return
        val range = highlightRange ?: return

        val topPx = range.first
        val bottomPx = range.second

        val offsetPx = (8 * resources.displayMetrics.density)

        val panel = binding.wordPopup.root
        val scrollY = binding.scrollView.scrollY

        // Panel goes below the tapped line. With line bottom 400, scrollY 100 and density 2, the
        // offset is 16 and topPos is 316.
        val topPos = bottomPx - scrollY + offsetPx
        // Alternative above the line. With line top 360 and panel height 200, this gives 360 - 100
        // - 16 - 200 = 44.
        val bottomPos = topPx - scrollY - offsetPx - panel.height

        // Below is preferred if the panel fits, then above if it stays non-negative, else pinned
        // to the container bottom.
        val finalY =
            if (topPos + panel.height <= binding.contentContainer.height) {
                topPos
            } else if (bottomPos >= 0) {
                bottomPos
            } else {
                // never allow negative
                (binding.contentContainer.height - panel.height).toFloat().coerceAtLeast(0f)
            }

        panel.y = finalY
    }

    fun updatePageNumber(scrollY: Int) {
        val binding = binding ?: return
        val pageHeight = binding.scrollView.height - binding.scrollView.paddingTop - binding.scrollView.paddingBottom
        // Pages are counted from 1. With a page height of 800 and scrollY of 1,700, page 3 is
        // shown; a zero or negative page height shows page 1.
        val page = if (pageHeight > 0) 1 + scrollY / pageHeight else 1
        binding.pageNumberText.text = getString(Strings.language_reading_module_page_number, page)
    }

    fun startReading() {
        val book = currentSentence() ?: return
        // currentOffset must not exceed the text length. Speech resumes from the last clicked,
        // navigated or spoken word rather than from the beginning.
        val remainingText = book.text()!!.substring(currentOffset).trim()
        // Cleared only by a Done event; until then nextSentence and previousSentence return early.
        isReading = true
        binding?.loadingIndicator?.visibility = View.VISIBLE
        viewModel.speak(SpeechRequest(remainingText, true))
    }

    private fun createHighlightSpan(): HighlightSpan =
        HighlightSpan(
            binding!!.bookText,
            ColorResolver.resolve(requireContext(), Colors.language_reading_module_ds_primary_container),
            ColorResolver.resolve(requireContext(), Colors.language_reading_module_ds_primary_pressed),
            ColorResolver.resolve(requireContext(), Colors.language_reading_module_ds_primary),
        )

    /**
     * The default is evaluated at each call, so it reads the text the view holds at that moment;
     * the text must be a Spannable for the cast to succeed.
     */
    private fun highlightWord(dataString: Spannable = binding?.bookText?.text as Spannable, start: Int, end: Int) {
        applyHighlight(dataString, start, end)
    }

    /**
     * One shared span instance is used for every highlight, so removing it first clears the
     * previous word before the new range is marked.
     */
    private fun applyHighlight(spannable: Spannable, start: Int, end: Int) {
        spannable.removeSpan(highlightSpan)

        // Both bounds must lie strictly inside the text. A range whose end equals the text length
        // is left unhighlighted: with length 10, a word at 6..10 gets no span.
        if (spannable.length > start &&
            spannable.length > end &&
            end >= 0 &&
            start >= 0
        ) {
            spannable.setSpan(
                highlightSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    private fun handleSpanClick(entry: WordEntry) {
        viewModel.speak(SpeechRequest(entry.word(), false))
    }

    private fun showSaveButton() {
        setSaveButton(
            isSaved = false,
            backgroundAttr = Colors.language_reading_module_ds_primary,
            textAttr = Colors.language_reading_module_ds_surface,
            iconRes = Drawables.language_reading_module_ds_ic_plus,
            textRes = Strings.language_reading_module_save_word,
        )
    }

    private fun hideSaveButtonAndShowSaved() {
        setSaveButton(
            isSaved = true,
            backgroundAttr = Colors.language_reading_module_ds_success_container,
            textAttr = Colors.language_reading_module_ds_success_text,
            iconRes = Drawables.language_reading_module_ds_ic_check,
            textRes = Strings.language_reading_module_saved_to_words,
        )
    }

    fun setSaveButton(
        isSaved: Boolean,
        backgroundAttr: Int,
        textAttr: Int,
        iconRes: Int,
        textRes: Int,
    ) {
        // Any missing piece (context, binding, popup or button) leaves the button unchanged.
        val context = context ?: return
        val binding = binding ?: return
        val popupBinding = binding.wordPopup ?: return
        val button = popupBinding.saveButton ?: return

        // Update activated state
        button.isActivated = isSaved

        // Background color
        val backgroundColor = ColorResolver.resolve(context, backgroundAttr)
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Text & icon color
        val contentColor = ColorResolver.resolve(context, textAttr)
        button.setTextColor(contentColor)
        button.iconTint = ColorStateList.valueOf(contentColor)

        // Icon
        button.setIconResource(iconRes)

        // Text
        button.setText(textRes)
    }

    private fun dismissHighlight() {
        highlight?.dismiss()
    }

    private fun stopPlayback() {
        // A request with null text is how this class stops playback, both on pause and before any
        // jump.
        viewModel.speak(SpeechRequest(null, true))
    }

    companion object
}
