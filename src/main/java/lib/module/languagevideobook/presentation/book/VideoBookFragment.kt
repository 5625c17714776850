/*
 * Shows a stored book: it fetches the book record by the navigation argument, reads its text file
 * and video file from disk on the IO dispatcher, then shows the text and starts an ExoPlayer on
 * the main thread. While the video plays, a coroutine maps the fraction of the video played to a
 * word index and moves a single background span onto that word. The saved-books flow is collected
 * only after the record has loaded, and it sets the save button's selected state. The player is
 * detached and paused when the view goes and released when the fragment is destroyed.
 */
package lib.module.languagevideobook.presentation.book

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.R
import lib.module.languagevideobook.VideoBookFragmentArgs
import lib.module.languagevideobook.VideoBookSettings
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentBookBinding
import unnamed.BaseFragment
import unnamed.LocalVideoBookModel
import unnamed.VideoBookViewModel

class VideoBookFragment :
    BaseFragment<VideoBookModuleFragmentBookBinding>(VideoBookModuleFragmentBookBinding::inflate) {

    private val viewModel: VideoBookViewModel by activityViewModels()
    private val args: VideoBookFragmentArgs by navArgs()

    /**
     * Built lazily on first use, so one instance serves every view this fragment creates until
     * onDestroy releases it.
     */
    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    private var bookDetail: LocalVideoBookModel? = null
    private var isVideoLoaded = false

    /** The text's words, as their ranges in the shown text, in reading order. */
    private var wordList: List<IntRange> = emptyList()
    /**
     * Minus one means no word is highlighted yet, so the first pass of the loop always differs
     * from it and highlights a word.
     */
    private var currentWordIndex = -1
    /**
     * The running highlight loop; it is cancelled before a new one starts, so at most one loop
     * moves the span.
     */
    private var highlightJob: Job? = null

    /**
     * Reading player here builds it on the main thread, the thread ExoPlayer must then be used
     * from.
     */
    override fun initViews(): VideoBookModuleFragmentBookBinding? = binding?.also { it.playerView.player = player }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTextSize()
        lifecycleScope.launch {
            VideoBookSettings.setBookOpened(requireContext(), true)
        }
        loadOfflineBook(args.bookId)
    }

    private fun observeSavedBooks() {
        // Tied to the view's lifecycle, so collection stops while the view is below STARTED and
        // restarts when it returns; collectLatest drops a pass still running when a newer list
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.savedBooks.collectLatest { savedBooks ->
                    val savedBook = savedBooks.firstOrNull { it.bookId == bookDetail?.bookId }
                    if (savedBook != null) {
                        showSavedState()
                    } else {
                        showUnsavedState()
                    }
                }
            }
        }
    }

    private fun applyTextSize() {
        lifecycleScope.launch {
            // The size from the settings is in sp, so it follows the user's font scale.
            binding?.subtitleText?.let {
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    VideoBookSettings.getTextSize(requireContext())
                )
            }
        }
    }

    private fun loadOfflineBook(bookId: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // When no record is found, the coroutine ends and nothing is shown.
                val offlineBook = viewModel.getLocalBook(bookId.toInt()) ?: return@launch
                withContext(Dispatchers.Main) {
                    bookDetail = offlineBook
                    // Watched once the book is known, so its saved state is matched against it.
                    observeSavedBooks()
                }
                // A missing or empty text path skips the text only; the video is still tried
                // below.
                val subtitlePath = offlineBook.textPath
                if (!subtitlePath.isNullOrEmpty()) {
                    val subtitleFile = File(subtitlePath)
                    if (subtitleFile.exists()) {
                        // The text shown is the saved text file's, so it is shown only when that
                        // file is on disk.
                        val subtitles = subtitleFile.readText()
                        withContext(Dispatchers.Main) {
                            showSubtitles(subtitles)
                        }
                    }
                }
                val videoPath = offlineBook.videoPath
                if (videoPath.isNullOrEmpty()) return@launch
                val videoFile = File(videoPath)
                if (!videoFile.exists()) return@launch
                // Player calls go to the main thread because the player was built there.
                withContext(Dispatchers.Main) {
                    playVideo(videoFile)
                    isVideoLoaded = true
                }
            } catch (e: Exception) {
                Log.e("BookFragment", "Offline book y\u00fckleme hatas\u0131: " + e.message, e)
            }
        }
    }

    private fun showSubtitles(subtitles: String) {
        // The words are the runs of letters, digits and apostrophes; each is highlighted in turn.
        wordList = Regex("[\\p{L}\\p{N}']+").findAll(subtitles).map { it.range }.toList()
        // Reset so the next loop highlights from the first matching word of the new text.
        currentWordIndex = -1
        // SPANNABLE makes the view keep a Spannable, which setSelectedWord and
        // clearHighlightStatic cast to before changing spans.
        binding?.subtitleText?.setText(SpannableString(subtitles), android.widget.TextView.BufferType.SPANNABLE)
    }

    private fun playVideo(file: File) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
        scheduleProgressUpdate(player)
    }

    // Highlights the words while the video plays: the loop starts each time playback starts (not at
    // a fixed first tick, when the player may still be buffering) and ends when it stops.
    private fun scheduleProgressUpdate(player: ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The duration must be known and positive because it is the divisor in the loop,
                // and words must exist for the index to be clamped into range.
                if (isPlaying && wordList.isNotEmpty() && player.duration > 0) {
                    highlightJob?.cancel()
                    highlightJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Duration and word count are taken once, when this playback run starts.
                        wordHighlightLoop(player, player.duration, wordList.size)
                    }
                }
            }
        })
    }

    private fun setSelectedWord(word: IntRange) {
        // If the view is gone or its text is not spannable, no highlight is set.
        val text = binding?.subtitleText?.text as? Spannable ?: return
        clearHighlightStatic()
        text.setSpan(
            BackgroundColorSpan(requireContext().getColor(R.color.video_book_highlight)),
            word.first,
            word.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    private fun clearHighlightStatic() {
        val text = binding?.subtitleText?.text as? Spannable ?: return
        // Removing every background span keeps at most one word highlighted.
        text.getSpans(0, text.length, BackgroundColorSpan::class.java).forEach { text.removeSpan(it) }
    }

    // Oynatma sürdükçe çalan kelime vurgulama döngüsü
    private suspend fun wordHighlightLoop(player: ExoPlayer, duration: Long, wordCount: Int) {
        // Polls about every 50 ms while the player is playing; a pause or the end ends the loop
        // and clears the highlight, and a later start of playback launches a fresh loop.
        try {
            while (player.isPlaying) {
                val currentPos = player.currentPosition
                val progress = currentPos.toFloat() / duration
                // Words are spread evenly over the video's length: at 2500 ms of a 10000 ms video
                // with 40 words, progress is 0.25 and the index is 10; a position past the
                // duration is clamped to the last word.
                val newWordIndex = (wordCount * progress).toInt().coerceIn(0, wordList.size - 1)

                // Kelime değişti mi kontrol et
                if (newWordIndex != currentWordIndex) {
                    currentWordIndex = newWordIndex

                    // Yeni kelimeyi vurgula
                    if (currentWordIndex < wordList.size) {
                        val wordToHighlight = wordList[currentWordIndex]
                        setSelectedWord(wordToHighlight)
                    }
                }

                // Kısa bekleme
                delay(50)
            }
            // Döngü bittiğinde highlight'ları temizle
            clearHighlightStatic()
        } catch (e: Exception) {
            // Errors are logged with their message only and the loop is not restarted.
            Log.e("BookFragment", "Word highlighting hatası: ${e.message}")
        }
    }

    override fun onDestroyView() {
        // The loop is stopped and the player detached from the view before the view is destroyed,
        // so neither works on a view that is gone.
        highlightJob?.cancel()
        player.pause()
        binding?.playerView?.player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The player outlives the view (it comes back with it) and is released with the screen.
        player.release()
        super.onDestroy()
    }

    private fun showSavedState() {
        // The button's selected state is what marks the book as saved on screen.
        binding?.saveButton?.isSelected = true
    }

    private fun showUnsavedState() {
        binding?.saveButton?.isSelected = false
    }
}
