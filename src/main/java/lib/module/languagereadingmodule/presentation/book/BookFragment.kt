/*
 * Shows one book's text for reading practice: the user can tap any word for a translation popup,
 * or have the text read aloud with the spoken word highlighted. On view creation the book is
 * looked up by the navigation argument id in the shared view model's last result. Its text is
 * split into word ranges, and each range gets a clickable span. Taps, playback events and the next
 * and previous buttons all move the shared currentOffset, which sets where reading aloud starts
 * and where the highlight sits. Translation results, saved-word lists and speech events come from
 * the activity-scoped view model and update the popup, save button, progress bar and play button.
 */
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
import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.hyy.highlightpro.HighlightPro
import com.hyy.highlightpro.parameter.HighlightParameter
import com.hyy.highlightpro.parameter.MarginOffset
import com.hyy.highlightpro.shape.RectShape
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.ArrayList
import lib.module.languagereadingmodule.R
import unnamed.BaseFragment
import unnamed.BookFragmentArgs
import unnamed.BookWord
import unnamed.FontHintBinding
import unnamed.FontSizeDialog
import unnamed.LanguageReadingBookModel
import unnamed.LanguageReadingModuleFragmentBookBinding
import unnamed.PlaybackSpeedDialogFragment
import unnamed.ProgressStore
import unnamed.ReadingEvent
import unnamed.ReadingModuleViewModel
import unnamed.RoundedBackgroundSpan
import unnamed.VoiceInput
import unnamed.WordRepository

class BookFragment :
    BaseFragment<LanguageReadingModuleFragmentBookBinding>(LanguageReadingModuleFragmentBookBinding::inflate) {
    /**
     * Activity-scoped, so this fragment shares the loaded books, the translation state and the
     * speech events with other screens of the same activity.
     */
    private val viewModel: ReadingModuleViewModel by activityViewModels()
    private val args: BookFragmentArgs by navArgs()

    /**
     * Set by startReading and cleared only by the Done event; while true, the next and previous
     * buttons do nothing.
     */
    private var isReading: Boolean = false
    /**
     * Holds the text split on single spaces; nothing else in this class reads it.
     */
    private var words: ArrayList<String> = ArrayList()

    private var highlight: HighlightPro? = null

    /**
     * Top and bottom pixel positions of the line holding the last tapped word, measured from the
     * text view's parent; positionPanel places the popup against this range.
     */
    private var highlightRange: Pair<Int, Int>? = null
    /**
     * Set only when a word is saved; the saved-list collector compares new lists against its text
     * to choose the button style.
     */
    private var selectedWord: BookWord? = null
    /**
     * Character ranges of every word in the current text, in text order; next and previous step
     * through this list by index.
     */
    private var wordEntries: ArrayList<BookWord> = ArrayList()

    /**
     * Character index in the book text where reading aloud starts and where next and previous step
     * from; it may become -1 after an OnSpeak event finds no match.
     */
    private var currentOffset: Int = 0

    /**
     * Matches runs of letters, digits or underscores between word boundaries, so punctuation and
     * spaces fall outside every tappable range.
     */
    private val wordRegex = Regex("\\b\\w+\\b")
    private val speedOptions = listOf(1.0f, 1.5f, 2.0f, 0.5f)
    private var speechRate: Float = 1.0f

    private val backCallback =
        object : OnBackPressedCallback(true) {
            // Closes the font hint when back is pressed; the hint's dismiss callback removes this
            // callback again.
            override fun handleOnBackPressed() {
                dismissHighlight()
            }
        }

    /**
     * One shared span instance, built on first use, which needs the view binding to exist at that
     * moment. Because the same object is reused, removing it before each new setSpan leaves at
     * most one word highlighted.
     */
    private val highlightSpan: RoundedBackgroundSpan by lazy { createHighlightSpan() }

    /**
     * Clears the shared reading state before the view goes, so the observer registered by the next
     * onViewCreated starts from null and not from the last word result.
     */
    override fun onDestroyView() {
        viewModel.getReadingState().setValue(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops any speech when the screen leaves the foreground.
        stopPlayback()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Restarts on each resume and re-styles the save button whenever the saved list
                // changes, comparing it against selectedWord.
                viewModel.observeEntries().collectLatest { savedList ->
                    val isSaved =
                        savedList.any { it.word == selectedWord?.text }
                    if (isSaved) {
                        hideSaveButtonAndShowSaved()
                    } else {
                        showSaveButton()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Routes every translation state (loading, error or success) to handleUiEvent for as
            // long as the view lives.
            viewModel.getReadingState().observe(viewLifecycleOwner) {
                handleUiEvent(it)
            }
        }

        val currentSentence = currentSentence()
        val sentenceText = currentSentence?.content

        // With no text to show, only the title is filled and the empty view replaces the reader
        // and its controls.
        if (sentenceText.isNullOrBlank()) {
            binding?.titleText?.text = currentSentence?.title
            showLoadingState()
        } else {
            // The stored font size is read inside a coroutine before the text becomes visible.
            viewLifecycleOwner.lifecycleScope.launch {
                binding?.bookText?.let { textView ->
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ProgressStore.loadProgress(requireContext()))
                }

                binding?.bookText?.visibility = View.VISIBLE

                // The font hint is shown until it has been dismissed once.
                if (!ProgressStore.isFontHintShown(view.context)) {
                    showFontHint {
                        val context = context ?: return@showFontHint
                        lifecycleScope.launch {
                            ProgressStore.setFontHintShown(context, true)
                        }
                    }
                }
            }

            currentSentence()?.let {
                binding?.bookText?.text = it.content
                binding?.titleText?.text = it.title

                it.content?.let { text ->
                    words = ArrayList(text.split(" "))

                    // A spannable copy of the shown text, so the click spans can be attached
                    // before it is set back on the view.
                    val content = binding?.bookText?.text?.let { current -> SpannableString.valueOf(current) }

                    wordEntries = findWords(text)

                    // Each word range gets its own click span that captures its BookWord, so a tap
                    // knows exactly which word and offsets it hit.
                    for (entry in wordEntries) {
                        content?.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Reads the saved list once, because the running collector
                                    // only reacts to changes and would not re-style the button for
                                    // a new word.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        val savedWords = viewModel.observeEntries().first()
                                        if (savedWords.any { saved -> saved.word == entry.text }) {
                                            hideSaveButtonAndShowSaved()
                                        } else {
                                            showSaveButton()
                                        }
                                    }

                                    // Rebinds the speak button on each tap so it always speaks the
                                    // most recently tapped word.
                                    binding?.wordPopup?.speakButton?.setOnClickListener {
                                        handleSpanClick(entry)
                                    }
                                    viewModel.observeTranslations(viewLifecycleOwner, entry)

                                    val textView = widget as MaterialTextView

                                    // The line of the word's first character is converted to
                                    // parent coordinates by adding the view's top; positionPanel
                                    // later subtracts the scroll position.
                                    val lineIndex = textView.layout.getLineForOffset(entry.indices.first)
                                    val top = textView.top + textView.layout.getLineTop(lineIndex)
                                    val bottom = textView.top + textView.layout.getLineBottom(lineIndex)
                                    highlightRange = top to bottom

                                    // Playback stops and the offset moves to the tapped word, so
                                    // the next play starts there and next and previous step from
                                    // it.
                                    stopPlayback()
                                    currentOffset = entry.indices.first
                                    highlightWord(start = entry.indices.first, end = entry.indices.second)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    // Words keep the plain text style instead of link styling.
                                }
                            },
                            entry.indices.first,
                            entry.indices.second,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }

                    // Re-setting the text makes the click spans take effect; LinkMovementMethod,
                    // set in initViews, delivers taps to them.
                    binding?.bookText?.text = content
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getUiEvents().collectLatest { event ->
                    handlePlaybackState(event)
                }
            }
        }
    }

    /**
     * Wires the buttons once the binding exists, and sets the starting labels: the current speed,
     * 0 percent and page 1.
     */
    override fun initViews(): LanguageReadingModuleFragmentBookBinding? =
        binding?.apply {
            // The progress bar only displays progress and takes no input.
            progressBar.setOnTouchListener { _, _ ->
                true
            }
            backButton.setOnClickListener {
                findNavController().navigateUp()
            }

            closeButton.setOnClickListener {
                findNavController().navigateUp()
            }

            textSizeButton.setOnClickListener {
                showTextSizeDialog()
            }

            wordPopup.closeButton.setOnClickListener {
                clearHighlightPanel()
            }

            // Without this movement method the ClickableSpans on the book text would receive no
            // taps.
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
            percentText.text = getString(R.string.language_reading_module_percent, 0)
            pageNumberText.text = getString(R.string.language_reading_module_page_number, 1)

            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                updatePageNumber(scrollY)
            }

            speedButton.setOnClickListener {
                showSpeedPicker()
            }
        }

    /**
     * Loading shows the spinner. An error hides it and shows the message as a toast. A success
     * fills the popup, binds save to that result and then shows and positions the popup.
     */
    private fun handleUiEvent(state: WordRepository.WordResult?) {
        if (state is WordRepository.WordResult.ErrorResult) {
            binding?.loadingIndicator?.visibility = View.GONE
            Toast.makeText(requireContext(), state.text, Toast.LENGTH_SHORT).show()
        } else if (state == WordRepository.WordResult.Loading) {
            binding?.loadingIndicator?.visibility = View.VISIBLE
        } else if (state is WordRepository.WordResult.SuccessResult) {
            binding?.loadingIndicator?.visibility = View.GONE
            binding?.wordPopup?.translationText?.text = state.text
            // Capitalises only the first character: "hello" becomes "Hello".
            binding?.wordPopup?.wordText?.text = state.wordWithIndice.text.replaceFirstChar { it.titlecase() }
            binding?.wordPopup?.saveButton?.setOnClickListener {
                saveWord(state)
            }
            // The popup is positioned only while the view exists, since the result may arrive
            // after the view has been torn down.
            if (view != null) {
                updateProgress(state.wordWithIndice.text)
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

        // isEnabled (stopped) is switched only by the Pause (started) and Stop events, so a press
        // during playback stops it and a press while stopped starts reading.
        if (!viewModel.isEnabled()) {
            stopPlayback()
            return
        }
        startReading()
    }

    /**
     * While the dialog's slider moves, each value is applied right away. On confirm the size is
     * reloaded from the store, so the text ends at the stored size.
     */
    private fun showTextSizeDialog() {
        Firebase.analytics.logEvent("reading_book_text_size_clicked", null)
        FontSizeDialog.showDialog(
            requireActivity(),
            onProgress = { value ->
                updateTextSize(value)
            },
            onConfirm = {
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
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ProgressStore.loadProgress(requireContext()))
            }
        }
    }

    /**
     * The dialog opens at the current rate and reports the picked speed back through
     * updateSpeedLabel.
     */
    private fun showSpeedPicker() {
        PlaybackSpeedDialogFragment(
            speechRate,
            { speed ->
                updateSpeedLabel(speed)
            },
        ).show(childFragmentManager, "PlaybackSpeedBottomSheet")
    }

    /**
     * Keeps the local rate, the button label and the view model's speech rate in step, then logs
     * the change.
     */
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
     * Whole speeds drop the decimal part: 1.0 is shown as "1", while 1.5 stays "1.5".
     */
    private fun formatSpeed(speed: Float): String =
        getString(R.string.language_reading_module_speed_label, if (speed % 1f == 0f) speed.toInt().toString() else speed.toString())

    /**
     * Turns speech engine events into UI changes. OnSpeak moves the offset, progress and
     * highlight. Pause and Stop swap the play button's icon and flip the enabled flag that
     * onPlayClicked reads. Done clears isReading.
     */
    private fun handlePlaybackState(event: ReadingEvent?) {
        when (event) {
            is ReadingEvent.OnSpeak -> {
                val utterance = event.utterance!!
                currentSentence()?.content?.let { text ->
                    binding?.progressBar?.max = text.length
                    // startReading speaks the trimmed text from currentOffset onward, so the
                    // remainder of the utterance is located in the full text. The remainder runs to
                    // the end of the trimmed text, so its last match is the spoken position, or -1
                    // when there is none.
                    currentOffset = text.lastIndexOf(utterance.substring(event.start))
                    binding?.progressBar?.progress = currentOffset
                    binding?.percentText?.text =
                        getString(
                            R.string.language_reading_module_percent,
                            if (text.length == 0) 0 else currentOffset * 100 / text.length,
                        )
                }
                // The highlight covers as many characters as the event's range in the utterance,
                // starting at the offset found in the full text; when the offset is -1,
                // applyHighlight sets no span.
                binding?.bookText?.let { textView ->
                    applyHighlight(
                        SpannableString.valueOf(textView.text),
                        currentOffset,
                        currentOffset + event.end - event.start,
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

            is ReadingEvent.ReadingEventPause -> {
                viewModel.setEnabled(false)
                binding?.playButton?.setImageResource(R.drawable.language_reading_module_ds_ic_pause_filled)
                binding?.playButton?.contentDescription = getString(R.string.language_reading_module_cd_pause_reading)
            }

            is ReadingEvent.ReadingEventStop -> {
                viewModel.setEnabled(true)
                binding?.playButton?.setImageResource(R.drawable.language_reading_module_ds_ic_play_filled)
                binding?.playButton?.contentDescription = getString(R.string.language_reading_module_cd_read_aloud)
                Log.d("BookFragment", "onStop ")
            }

            is ReadingEvent.ReadingEventDone -> {
                isReading = false
                binding?.loadingIndicator?.visibility = View.GONE
            }

            null -> Unit
        }
    }

    /**
     * Maps every regex match to a BookWord with an exclusive end index, so the pair can be passed
     * straight to setSpan. For "Hi, you" this gives "Hi" at (0, 2) and "you" at (4, 7); an empty
     * string gives an empty list.
     */
    fun findWords(inputString: String): ArrayList<BookWord> {
        val matches = wordRegex.findAll(inputString)
        val wordEntries = ArrayList<BookWord>()

        for (matchResult in matches) {
            val start = matchResult.range.first
            val end = matchResult.range.last + 1
            val word = matchResult.value

            wordEntries.add(
                BookWord(
                    indices = Pair(start, end),
                    text = word,
                ),
            )
        }

        return wordEntries
    }

    /**
     * Moves the highlight five words forward, clamped to the last word, and scrolls to its line.
     * For 12 words with the current word at index 9, the move lands on index 11.
     */
    private fun nextSentence(binding: LanguageReadingModuleFragmentBookBinding) {
        if (isReading) return

        stopPlayback()

        if (currentSentence()?.content == null) return
        // Returns without moving when no word starts exactly at currentOffset, for example after
        // an OnSpeak event set it to -1.
        val startWord = wordEntries.find { it.indices.first == currentOffset } ?: return
        val startIndex = wordEntries.indexOf(startWord)
        val wordAdvance = 5

        val newIndex =
            (startIndex + wordAdvance)
                .coerceAtMost(wordEntries.size - 1)

        val newWord = wordEntries[newIndex]

        currentOffset = newWord.indices.first
        highlightWord(start = newWord.indices.first, end = newWord.indices.second)

        if (this.binding == null) return

        val layout = binding.bookText.layout

        // The offset is turned into a line and its top pixel, so the scroll view brings that line
        // to the top.
        val line = layout.getLineForOffset(currentOffset)
        val top = layout.getLineTop(line)

        binding.scrollView.smoothScrollTo(0, top)
    }

    /**
     * Mirror of nextSentence: moves five words back, clamped at the first word, so index 3 lands
     * on index 0.
     */
    private fun previousSentence(binding: LanguageReadingModuleFragmentBookBinding) {
        if (isReading) return

        stopPlayback()

        if (currentSentence()?.content == null) return
        val startWord = wordEntries.find { it.indices.first == currentOffset } ?: return
        val startIndex = wordEntries.indexOf(startWord)
        val wordAdvance = 5

        val newIndex =
            (startIndex - wordAdvance)
                .coerceAtLeast(0)

        val newWord = wordEntries[newIndex]

        currentOffset = newWord.indices.first
        highlightWord(start = newWord.indices.first, end = newWord.indices.second)

        if (this.binding == null) return

        val layout = binding.bookText.layout

        val line = layout.getLineForOffset(currentOffset)
        val top = layout.getLineTop(line)

        binding.scrollView.smoothScrollTo(0, top)
    }

    /**
     * Records the saved word before the save call, so that when the saved list changes the
     * collector in onViewCreated can match it and show the saved style; the book title is passed
     * along with the word and its translation.
     */
    private fun saveWord(state: WordRepository.WordResult.SuccessResult) {
        selectedWord = state.wordWithIndice
        viewModel.saveTranslation(
            state.wordWithIndice.text,
            state.text,
            binding?.titleText?.text?.toString(),
        )
    }

    /**
     * Looks up the book whose id equals the navigation argument converted to Int, in the view
     * model's most recent result; it is null while that result is missing or failed.
     */
    private fun currentSentence(): LanguageReadingBookModel? =
        viewModel.getLastRequest().value?.getOrNull()?.find { it.id == args.bookId.toInt() }

    fun showLoadingState(): LanguageReadingModuleFragmentBookBinding? =
        binding?.apply {
            emptyView.visibility = View.VISIBLE
            scrollView.visibility = View.GONE
            playerControls.visibility = View.GONE
            textSizeButton.visibility = View.GONE
        }

    /**
     * Points a spotlight at the text size button with a small tip view under it. The padding is a
     * third of 12dp, and the highlight's corner radius is half the button height plus that
     * padding. Dismissing it removes the back callback and runs onDismiss, which records that the
     * hint was shown.
     */
    private fun showFontHint(onDismiss: () -> Unit) {
        val binding = binding ?: return
        val topOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        val hintBinding = FontHintBinding.inflate(LayoutInflater.from(binding.root.context), null, false)
        hintBinding.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.language_reading_module_ds_ic_text_size, 0, 0, 0)
        hintBinding.title.setText(R.string.language_reading_module_hint_font_title)
        hintBinding.body.setText(R.string.language_reading_module_hint_font_body)

        val newHighlight =
            HighlightPro.with(this)
                .setHighlightParameter {
                    val padding = topOffset / 3f
                    HighlightParameter.Builder()
                        .setHighlightView(binding.textSizeButton)
                        .setTipsView(hintBinding.root)
                        .setHighlightShape(
                            RectShape(
                                binding.textSizeButton.height / 2f + padding,
                                binding.textSizeButton.height / 2f + padding,
                                4f,
                            ),
                        )
                        .setHighlightHorizontalPadding(padding)
                        .setHighlightVerticalPadding(padding)
                        .setMarginOffset(MarginOffset(top = topOffset))
                        .build()
                }
                .setOnDismissCallback {
                    backCallback.remove()
                    onDismiss()
                }
        highlight = newHighlight
        newHighlight.show()
    }

    /**
     * Shows the word popup and positions it at once if its layout is current; otherwise a one-shot
     * layout listener positions it after the next pass, when its height is known.
     */
    private fun updateProgress(text: String?) {
        val panel = binding?.wordPopup?.root ?: return

        // Make panel visible
        panel.visibility = View.VISIBLE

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
                        // The listener removes itself first, so it fires only once and does not
                        // stack up over repeated taps.
                        v.removeOnLayoutChangeListener(this)
                        positionPanel()
                    }
                },
            )
        }
    }

    /**
     * Places the popup 8dp below the tapped line if it fits in the content area, else 8dp above
     * it, else pinned to the bottom. For a line at 400–460, scroll 100, 8dp = 16px, a 200px popup
     * and a 900px container: 376 + 200 fits, so y = 376. With a 500px container, the above
     * position 400 − 100 − 16 − 200 = 84 is used.
     */
    fun positionPanel() {
        val binding = binding ?: return
        val range = highlightRange ?: return

        val topPx = range.first
        val bottomPx = range.second

        val offsetPx = (8 * resources.displayMetrics.density)

        val panel = binding.wordPopup.root
        val scrollY = binding.scrollView.scrollY

        val topPos = bottomPx - scrollY + offsetPx
        val bottomPos = topPx - scrollY - offsetPx - panel.height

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

    /**
     * Page number is one plus whole viewport heights scrolled: a visible height of 800 and scrollY
     * 1700 gives page 3; a zero height gives page 1.
     */
    fun updatePageNumber(scrollY: Int) {
        val binding = binding ?: return
        val pageHeight = binding.scrollView.height - binding.scrollView.paddingTop - binding.scrollView.paddingBottom
        val page = if (pageHeight > 0) 1 + scrollY / pageHeight else 1
        binding.pageNumberText.text = getString(R.string.language_reading_module_page_number, page)
    }

    /**
     * Reads aloud from currentOffset to the end with surrounding whitespace trimmed, sets
     * isReading and shows the spinner until the Done event. The content is assumed non-null here.
     */
    fun startReading() {
        val book = currentSentence() ?: return
        val remainingText = book.content!!.substring(currentOffset).trim()
        isReading = true
        binding?.loadingIndicator?.visibility = View.VISIBLE
        viewModel.postVoice(VoiceInput(remainingText, true))
    }

    /**
     * Colours come from the theme attributes, falling back to 0 when an attribute is not set.
     */
    private fun createHighlightSpan(): RoundedBackgroundSpan =
        RoundedBackgroundSpan(
            binding!!.bookText,
            MaterialColors.getColor(requireContext(), R.attr.language_reading_module_ds_primary_container, 0),
            MaterialColors.getColor(requireContext(), R.attr.language_reading_module_ds_primary_pressed, 0),
            MaterialColors.getColor(requireContext(), R.attr.language_reading_module_ds_primary, 0),
        )

    /**
     * By default the highlight goes onto the text the view currently shows, read as a Spannable,
     * so the change appears without setting the text again.
     */
    private fun highlightWord(dataString: Spannable = binding?.bookText?.text as Spannable, start: Int, end: Int) {
        applyHighlight(dataString, start, end)
    }

    /**
     * The old highlight is always removed first. A new one is set only when start and end are both
     * non-negative and both less than the text length; otherwise the text is left with no
     * highlight.
     */
    private fun applyHighlight(spannable: Spannable, start: Int, end: Int) {
        spannable.removeSpan(highlightSpan)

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

    /**
     * Speaks only the tapped word, with the flag false, unlike the true passed by startReading and
     * stopPlayback.
     */
    private fun handleSpanClick(entry: BookWord) {
        viewModel.postVoice(VoiceInput(entry.text, false))
    }

    private fun showSaveButton() {
        setSaveButton(
            isSaved = false,
            backgroundAttr = R.attr.language_reading_module_ds_primary,
            textAttr = R.attr.language_reading_module_ds_surface,
            iconRes = R.drawable.language_reading_module_ds_ic_plus,
            textRes = R.string.language_reading_module_save_word,
        )
    }

    private fun hideSaveButtonAndShowSaved() {
        setSaveButton(
            isSaved = true,
            backgroundAttr = R.attr.language_reading_module_ds_success_container,
            textAttr = R.attr.language_reading_module_ds_success_text,
            iconRes = R.drawable.language_reading_module_ds_ic_check,
            textRes = R.string.language_reading_module_saved_to_words,
        )
    }

    /**
     * Styles the popup's save button from theme attributes: activated state, background tint, text
     * and icon colour, icon and label. It does nothing if the context or binding is gone.
     */
    fun setSaveButton(
        isSaved: Boolean,
        backgroundAttr: Int,
        textAttr: Int,
        iconRes: Int,
        textRes: Int,
    ) {
        val context = context ?: return
        val binding = binding ?: return
        val popupBinding = binding.wordPopup ?: return
        val button = popupBinding.saveButton ?: return

        // Update activated state
        button.isActivated = isSaved

        // Background color
        val backgroundColor = MaterialColors.getColor(context, backgroundAttr, 0)
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)

        // Text & icon color
        val contentColor = MaterialColors.getColor(context, textAttr, 0)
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
        // A null text with the flag true is the request that halts speech; onPause, word taps and
        // the next and previous buttons all send it.
        viewModel.postVoice(VoiceInput(null, true))
    }

    companion object
}
