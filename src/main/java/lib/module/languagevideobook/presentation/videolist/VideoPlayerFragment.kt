/*
 * Plays a locally stored video or song, chosen by the id, language and type in the navigation
 * arguments, through one ExoPlayer shown in a PlayerView with custom buttons. onViewCreated builds
 * the player and its listener first, then loadVideoInfo fills the title and subtitle from the
 * activity-scoped view model's cached lists. On the IO dispatcher it resolves the file path and
 * hands the file to the player on the main thread. Listener callbacks drive the play button, the
 * loading and error views, and a 100 ms coroutine loop that copies the position into a seek bar
 * measured in whole seconds. Buttons, the seek bar and the speed sheet feed back into the player;
 * onPause pauses it and onDestroyView releases it.
 */
package lib.module.languagevideobook.presentation.videolist

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import lib.module.languagevideobook.R
import lib.module.languagevideobook.TimeFormatter
import lib.module.languagevideobook.VideoPlayerArgs
import lib.module.languagevideobook.ViewVisibilityHelper
import lib.module.languagevideobook.databinding.VideoBookModuleFragmentVideoPlayerBinding
import unnamed.BaseFragment
import unnamed.PaddingUtils
import unnamed.VideoBookViewModel
import unnamed.SpeedBottomSheetDialog
import java.io.File

/**
 * Yerel video dosyasını ExoPlayer ile oynatan ekran.
 */
class VideoPlayerFragment : BaseFragment<VideoBookModuleFragmentVideoPlayerBinding>(VideoBookModuleFragmentVideoPlayerBinding::inflate) {

    /**
     * Null before setupPlayer and after onDestroyView; every use goes through a null check, so
     * clicks or callbacks arriving after release do nothing.
     */
    private var player: ExoPlayer? = null

    val navArgs by navArgs<VideoPlayerArgs>()
    private val viewModel: VideoBookViewModel by activityViewModels()
    /**
     * Holds the last chosen speed for the button label and the speed sheet; only
     * applyPlaybackSpeed pushes it into the player.
     */
    private var playbackSpeed = 1.0f
    private var isPlaying = false
    private var localVideoReady = false
    /**
     * At most one progress loop exists at a time, because startProgressLoop cancels the previous
     * job before launching a new one.
     */
    private var progressJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let { PaddingUtils.setInsetPadding(it, true, true) }
        // The player must exist before loadVideoInfo, whose background work ends by calling
        // loadLocalFile on it.
        setupPlayer()
        loadVideoInfo()
    }

    /**
     * Set when playback fails; the error text and resumePlayback both use it, and it stays 0 until
     * the first error.
     */
    private var lastPosition = 0L

    /**
     * Songs moduna mı yoksa Speaking moduna mı düştüğümüzü belli etmek
     * için kuralımız.
     */
    fun isSongsMode() = navArgs.type == "songs"

    /**
     * Player kurulumu
     */
    fun setupPlayer() = binding?.also { viewBinding ->
        try {
            // Önceki player'ı tamamen temizle
            player?.release()
            // Releasing before rebuilding keeps a repeated setup from leaving an old instance
            // alive; any failure in this block is only logged, so player may remain null.
            player = null

            localVideoReady = false
            player = ExoPlayer.Builder(requireContext()).build()
            viewBinding.playerView.player = player
            viewBinding.playerView.useController = false // Controller'ı gizle
            // Stays hidden until the listener reaches STATE_READY.
            viewBinding.playerView.visibility = View.GONE // İlk başta gizle

            // Player listener ekle
            player?.addListener(object : Player.Listener {
                // The play button's state and the progress loop follow the player's real playing
                // state, whether playback was started from a button or stopped by the player.
                override fun onIsPlayingChanged(isPlayingNow: Boolean) {
                    isPlaying = isPlayingNow
                    if (isPlayingNow) {
                        binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, true) }
                        startProgressLoop()
                    } else {
                        binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, false) }
                        stopProgressLoop()
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            // Video yükleniyor
                            viewBinding.loadingView.visibility = View.VISIBLE
                        }

                        // With playWhenReady false, READY arrives while paused, so the loop
                        // started below ends on its first check and the updateProgressUi call
                        // gives the initial display; seek bar max is in seconds, e.g. 95_500 ms
                        // gives 95.
                        Player.STATE_READY -> {
                            // Video hazır
                            viewBinding.loadingView.visibility = View.GONE
                            viewBinding.playerView.visibility = View.VISIBLE

                            // Duration'ı güncelle
                            binding?.seekBar?.max = (player?.duration?.div(1000)?.toInt() ?: 0)
                            player?.let { nonNullPlayer ->
                                updateProgressUi(nonNullPlayer.currentPosition, nonNullPlayer.duration)
                            }
                            startProgressLoop()
                        }

                        // The last loop tick can lag up to 100 ms, so the bar is forced to its
                        // maximum to show completion.
                        Player.STATE_ENDED -> {
                            // Video bitti
                            isPlaying = false
                            stopProgressLoop()
                            binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, false) }
                            binding?.seekBar?.progress = binding?.seekBar?.max ?: 0
                        }
                    }
                }

                // The position is captured before the error view is shown, keeping the earlier
                // value if the player is already gone.
                override fun onPlayerError(error: PlaybackException) {
                    Log.e("VideoPlayerFragment", "Player hatas\u0131: ${error.message}")
                    isPlaying = false
                    stopProgressLoop()
                    lastPosition = player?.currentPosition ?: lastPosition

                    // Hide loading and show the error view instead
                    binding?.loadingView?.visibility = View.GONE
                    binding?.errorView?.let { errorView ->
                        errorView.errorText.text = getString(
                            R.string.video_book_module_player_error_body,
                            TimeFormatter.format(lastPosition)
                        )
                        errorView.root.visibility = View.VISIBLE
                    }
                }
            })

        } catch (e: Exception) {
            Log.e("VideoPlayerFragment", "Video player kurulum hatas\u0131: ${e.message}")
        }
    }

    /**
     * Order matters: an ended player restarts from 0, a playing one pauses, and a paused READY one
     * plays; while buffering or idle and not playing, a tap does nothing.
     */
    private fun togglePlayback() {
        val nonNullPlayer = player ?: return
        when {
            nonNullPlayer.playbackState == Player.STATE_ENDED -> {
                nonNullPlayer.seekTo(0)
                nonNullPlayer.play()
                binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, true) }
                binding?.seekBar?.progress = 0
            }

            nonNullPlayer.isPlaying -> {
                nonNullPlayer.pause()
                binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, false) }
            }

            nonNullPlayer.playbackState == Player.STATE_READY -> {
                nonNullPlayer.play()
                binding?.playButton?.let { ViewVisibilityHelper.setVisible(it, true) }
            }
        }
    }

    /**
     * Stop and clear first so a newly loaded file replaces any earlier item; prepare leads the
     * listener through BUFFERING to READY, and autoplay is off so the user must press play.
     */
    private fun loadLocalFile(file: File) {
        try {
            player?.stop()
            player?.clearMediaItems()
            val mediaItem = MediaItem.Builder().setUri(Uri.fromFile(file)).build()
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.playWhenReady = false // Otomatik oynatmayı kapat
        } catch (e: Exception) {
            Log.e("VideoPlayerFragment", "Local video oynatma hatas\u0131: ${e.message}", e)
        }
    }

    /**
     * After an error the player must be prepared again to retry; seeking first makes it reopen at
     * the saved position, and playWhenReady is left as it was.
     */
    private fun resumePlayback() {
        val nonNullPlayer = player ?: return
        binding?.errorView?.root?.visibility = View.GONE
        nonNullPlayer.seekTo(lastPosition)
        nonNullPlayer.prepare()
    }

    /**
     * Updates the label, the player and an analytics event carrying the chosen speed.
     */
    private fun applyPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        binding?.speedButton?.text = ViewVisibilityHelper.formatSpeed(speed)
        binding?.speedButton?.text = ViewVisibilityHelper.formatSpeed(playbackSpeed)
        player?.setPlaybackSpeed(playbackSpeed)
        Firebase.analytics.logEvent("video_player_speed_changed", Bundle().apply {
            // Log the chosen playback speed for analytics
            putFloat("speed", playbackSpeed)
        })
    }

    /**
     * Runs in the view lifecycle scope so it is cancelled with the view; the loop also ends on its
     * own once the player stops playing or is nulled.
     */
    private fun startProgressLoop() {
        stopProgressLoop()
        progressJob = viewLifecycleOwner.lifecycleScope.launch {
            while (player?.isPlaying == true) {
                player?.let { nonNullPlayer ->
                    if (nonNullPlayer.duration > 0) {
                        updateProgressUi(nonNullPlayer.currentPosition, nonNullPlayer.duration)
                    }
                }
                delay(100)
            }
        }
    }

    private fun stopProgressLoop() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * The bar uses whole seconds and the labels full milliseconds; 61_800 ms sets progress 61.
     */
    private fun updateProgressUi(positionMs: Long, durationMs: Long) {
        binding?.seekBar?.progress = (positionMs / 1000).toInt()
        binding?.currentTime?.text = TimeFormatter.format(positionMs)
        binding?.durationText?.text = TimeFormatter.format(durationMs)
    }

    /**
     * Reads the cached list values without waiting; if the list or item is missing, the title
     * becomes the videos label followed by the id.
     */
    fun loadVideoInfo() {
        val list = if (isSongsMode()) viewModel.getSongs().value else viewModel.getVideos().value
        val items = list?.getOrNull()
        val item = items?.firstOrNull { it.id == navArgs.id.toInt() }

        binding?.titleText?.text = item?.title ?: ("${getString(R.string.video_book_module_videos)} ${navArgs.id}")

        // The multilingual check ignores case; any other code goes to languageName.
        val langLabel = if (navArgs.lang.equals("multilingual", true)) {
            getString(R.string.video_book_module_multilingual)
        } else {
            ViewVisibilityHelper.languageName(navArgs.lang)
        }
        binding?.subtitleText?.text = getString(R.string.video_book_module_video_subtitle, langLabel)

        // Local veriyi yükle
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val localVideo = if (!isSongsMode()) {
                viewModel.getVideo(navArgs.id.toInt(), navArgs.lang)
            } else {
                viewModel.getSong(navArgs.id.toInt(), navArgs.lang)
            }

            val localPath = localVideo?.videoPath
            if (localPath == null) {
                Log.e("VideoPlayerFragment", "Local video item bulunamad\u0131: id=${navArgs.id}, lang=${navArgs.lang}")
            } else {
                val file = File(localPath)
                if (!file.exists()) {
                    Log.e("VideoPlayerFragment", "Local video dosyas\u0131 bulunamad\u0131: $localPath")
                } else {
                    withContext(Dispatchers.Main) {
                        loadLocalFile(file)
                        localVideoReady = true
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the duration is C.TIME_UNSET; the target is clamped, so at 4_000 ms a
     * -10_000 seek lands on 0, and at 95_000 of 100_000 a +10_000 seek lands on 100_000. The UI is
     * updated at once because the loop is not running while paused.
     */
    fun seekBy(offsetMs: Long) {
        val nonNullPlayer = player ?: return
        val duration = nonNullPlayer.duration
        if (duration != C.TIME_UNSET) {
            val target = (nonNullPlayer.currentPosition + offsetMs).coerceIn(0, duration)
            nonNullPlayer.seekTo(target)
            updateProgressUi(target, duration)
        }
    }

    override fun initViews() = binding?.also { viewBinding ->
        viewBinding.backButton.setOnClickListener { findNavController().navigateUp() }

        viewBinding.seekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            // Remembers whether playback was running when the drag began, so it resumes only in
            // that case.
            private var wasPlaying = false

            // Only user drags seek; progress set by updateProgressUi reports fromUser false, so
            // loop updates never feed back into the player.
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    player?.seekTo(progress * 1000L)
                    binding?.currentTime?.text = TimeFormatter.format(progress * 1000L)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                wasPlaying = player?.isPlaying == true
                if (wasPlaying) player?.pause()
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                if (wasPlaying) player?.play()
            }
        })

        viewBinding.speedButton.text = ViewVisibilityHelper.formatSpeed(playbackSpeed)
        viewBinding.speedButton.setOnClickListener {
            // The sheet starts from the current speed and reports the pick through the callback.
            SpeedBottomSheetDialog(playbackSpeed) { newSpeed ->
                applyPlaybackSpeed(newSpeed)
            }.show(childFragmentManager, "PlaybackSpeedBottomSheet")
        }

        viewBinding.playButton.setOnClickListener { togglePlayback() }
        // Skips 10 seconds back or forward through seekBy's clamping.
        viewBinding.rewindButton.setOnClickListener { seekBy(-10_000) }
        viewBinding.forwardButton.setOnClickListener { seekBy(10_000) }
        viewBinding.errorView.retryButton.setOnClickListener { resumePlayback() }
    }

    /**
     * The loop is stopped before release so no tick reads a released player; super runs last,
     * after the player is nulled.
     */
    override fun onDestroyView() {
        stopProgressLoop()
        localVideoReady = false
        player?.release()
        player = null
        isPlaying = false
        super.onDestroyView()
    }

    /**
     * The player is paused, not released, so the loaded item and position survive until the view
     * is destroyed.
     */
    override fun onPause() {
        super.onPause()
        stopProgressLoop()
        player?.pause()
        isPlaying = false
    }

    /**
     * Shows the view again only for a READY player and does not restart playback.
     */
    override fun onResume() {
        super.onResume()
        // Resume durumunda player'ı yeniden görünür yap
        player?.let {
            if (it.playbackState == Player.STATE_READY) {
                binding?.playerView?.visibility = View.VISIBLE
                isPlaying = it.isPlaying
            }
        }
    }

    companion object
}
