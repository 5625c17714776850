package lib.module.languagevideobook.presentation.book

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.navArgs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentBookBinding
import unnamed.BookDetail
import unnamed.BookViewModel
import unnamed.VideoBook
import unnamed.VideoBookSettings

class VideoBookFragment :
    BaseFragment<VideoBookModuleFragmentBookBinding>(VideoBookModuleFragmentBookBinding::inflate) {

    private val viewModel: BookViewModel by activityViewModels()
    private val args: VideoBookFragmentArgs by navArgs()

    private val player: ExoPlayer by lazy { ExoPlayer.Builder(requireContext()).build() }

    private var bookDetail: BookDetail? = null
    private var isVideoLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.book.observe(viewLifecycleOwner) { bookDetail = it }
        observeSavedBooks()
        applyTextSize()
        lifecycleScope.launch {
            VideoBookSettings.setBookOpened(requireContext(), true)
        }
        loadOfflineBook(args.book)
    }

    private fun observeSavedBooks() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED, so the save button state is
            // reapplied after returning to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The match uses whatever bookDetail holds when the list arrives, so a later
                // change of book only updates the button once savedBooks emits again.
                viewModel.savedBooks.collectLatest { savedBooks ->
                    val savedBook = savedBooks.firstOrNull { it.bookId == bookDetail?.id }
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
            binding?.subtitleText?.let {
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    VideoBookSettings.getTextSize(requireContext())
                )
            }
        }
    }

    private fun loadOfflineBook(book: VideoBook) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val offlineBook = viewModel.getOfflineBook(book.id) ?: return@launch
                if (!offlineBook.subtitlePath.isNullOrEmpty()) {
                    val subtitleFile = File(offlineBook.subtitlePath)
                    if (subtitleFile.exists()) {
                        subtitleFile.readText()
                        // The subtitle text comes from offlineBook.subtitles, and it is shown only
                        // when the subtitle file exists on disk.
                        withContext(Dispatchers.Main) {
                            offlineBook.subtitles?.let { showSubtitles(it) }
                        }
                    }
                }
                // A missing video path or file stops here silently, but any subtitles already
                // shown stay visible.
                if (offlineBook.videoPath.isNullOrEmpty()) return@launch
                val videoFile = File(offlineBook.videoPath)
                if (!videoFile.exists()) return@launch
                // ExoPlayer must be used on the thread it was built on. Its lazy creation happens
                // here, so it is built on the main thread.
                withContext(Dispatchers.Main) {
                    playVideo(videoFile)
                    // This is set only after playVideo returns without throwing.
                    isVideoLoaded = true
                }
            } catch (e: Exception) {
                Log.e("BookFragment", "Offline book y\u00fckleme hatas\u0131: " + e.message, e)
            }
        }
    }

    private fun showSubtitles(subtitles: String) {
        binding?.subtitleText?.text = subtitles
    }

    private fun playVideo(file: File) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
        player.prepare()
        player.play()
        scheduleProgressUpdate(player)
    }

    // Polls the playback position again shortly while the video keeps playing.
    private fun scheduleProgressUpdate(player: ExoPlayer) {
        // Each check re-arms itself every 100 ms. The chain ends at the first check where
        // isPlaying is false, and only playVideo starts a new one.
        lifecycleScope.launch {
            delay(100L)
            if (player.isPlaying) {
                updateProgress()
            }
        }
    }

    private fun updateProgress() {
        viewModel.onProgress(player.currentPosition)
        scheduleProgressUpdate(player)
    }

    private fun showSavedState() {
        binding?.saveButton?.isSelected = true
    }

    private fun showUnsavedState() {
        binding?.saveButton?.isSelected = false
    }
}
