/*
 * Plays a scripted two-speaker conversation as a role exercise: the user picks a man or woman
 * role, and playback starts after an interstitial ad. During playback, lines alternate between
 * text-to-speech and a silent timed pause. Lines are walked in order through `currentIndex`, and
 * the next step is triggered in one of two ways: by the observed TTS status in
 * `handleSpeechResult`, or by the delay coroutine in `speakConversation`. `state`, `currentIndex`
 * and `selectedGender` are shared by the play/pause button, the start flow and the dialogs.
 * Reaching the end resets the screen to role selection and shows a congratulations dialog.
 */
package com.velberel.module.libraryconversationlingo

import viewmodel.ConversationViewModel
import speech.Tts.Language
import speech.Tts.Status
import base.BaseFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.speech.tts.Voice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberel.module.libraryconversationlingo.FirstFragment.PlaybackState
import com.velberel.module.libraryconversationlingo.models.Conversation
import com.helper.ads.library.core.utils.AdsHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import checks.isValid
import res.R
import adapters.ConversationAdapter
import databinding.SecondBinding
import java.util.Locale

class SecondFragment : BaseFragment() {
    private var binding: SecondBinding? = null
    /**
     * Index into `conversations` of the line being played; pausing keeps it, so resuming replays
     * that same line from its start.
     */
    private var currentIndex: Int = 0
    private var adapter: ConversationAdapter? = null
    /**
     * Coroutine for a silent line's timed wait; it is cancelled on pause and before a new wait is
     * started.
     */
    private var speechJob: Job? = null
    var state = PlaybackState.IDLE
    /**
     * -1 means no role chosen, 0 the woman image, 1 the man image; while it is -1, TTS status
     * updates are ignored and Start opens the selection dialog.
     */
    private var selectedGender = -1
    private var conversations: List<Conversation> = emptyList()

    private val viewModel: ConversationViewModel by viewModels()

    /**
     * The 100 ms post lets the adapter's highlight change settle before the smooth scroll.
     */
    private fun scheduleScroll(index: Int) {
        getBinding().recyclerView.postDelayed({ getBinding().recyclerView.smoothScrollToPosition(index) }, 100L)
    }

    /**
     * Reading time at 80 ms per character, so a 25-character line waits 2000 ms.
     */
    private fun estimateDuration(text: String) = text.length * 80L

    /**
     * Only valid between `onCreateView` and `onDestroyView`; the double-bang throws outside that
     * window.
     */
    private fun getBinding() = binding!!

    private fun setupGenderListeners() {
        val viewBinding = getBinding()
        viewBinding.imgMan.setOnClickListener { v: View ->
            handleMaleSelection(viewBinding, v)
        }
        viewBinding.imgWoman.setOnClickListener { v: View ->
            handleFemaleSelection(viewBinding, v)
        }
    }

    private fun handleMaleSelection(viewBinding: SecondBinding, v: View?) {
        // Choosing a role enables Start; the opposite image is shown as unselected so only one
        // role looks active.
        selectedGender = 1
        viewBinding.btnStart.setEnabled(true)
        viewBinding.imgMan.setImageResource(R.drawable.img_man_l_selected)
        viewBinding.imgWoman.setImageResource(R.drawable.img_woman_l_unselected)
        viewBinding.btnStart.setBackgroundResource(R.drawable.btn_finish)
    }

    private fun handleFemaleSelection(viewBinding: SecondBinding, v: View?) {
        selectedGender = 0
        viewBinding.btnStart.setEnabled(true)
        viewBinding.imgMan.setImageResource(R.drawable.img_man_l_unselected)
        viewBinding.imgWoman.setImageResource(R.drawable.img_woman_l_selected)
        viewBinding.btnStart.setBackgroundResource(R.drawable.btn_finish)
    }

    private fun handlePlayPause(v: View?) {
        // IDLE restarts from the first line, STARTED stops both the TTS and any pending timed
        // wait, and PAUSE re-speaks the current line.
        when (state) {
            PlaybackState.IDLE -> {
                currentIndex = 0
                state = PlaybackState.STARTED
                getBinding().btnPlayPause.setImageResource(R.drawable.btn_pause)
                speakConversation(conversations[currentIndex])
            }

            PlaybackState.STARTED -> {
                getTextToSpeech()?.stop()
                speechJob?.cancel()
                state = PlaybackState.PAUSE
                getBinding().btnPlayPause.setImageResource(R.drawable.btn_play)
            }

            PlaybackState.PAUSE -> {
                state = PlaybackState.STARTED
                getBinding().btnPlayPause.setImageResource(R.drawable.btn_pause)
                speakConversation(conversations[currentIndex])
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SecondBinding.inflate(inflater, container, false)

        // Both languages of the base class's TTS view model are set to English, because every line
        // is spoken with an English voice.
        ttsViewModel().sourceLanguage.value = Language("en")
        ttsViewModel().targetLanguage.value = Language("en")

        getBinding().btnPlayPause.setOnClickListener { v: View ->
            handlePlayPause(v)
        }
        getBinding().btnStart.setOnClickListener { v: View ->
            handleStartConversation(v)
        }
        setupGenderListeners()

        return getBinding().root
    }


    override fun onClick(v: View) {
    }


    override fun onRelease() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // Conversations and the adapter are set up only when the host is `ConversationLingo`;
        // otherwise the list stays empty.
        if (activity.isValid() && activity is ConversationLingo) {
            conversations = activity.getConversationList()
            adapter = ConversationAdapter(conversations)

            val linearLayoutManager = LinearLayoutManager(requireContext())
            val recyclerView = getBinding().recyclerView
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }
        // Observing with the view's lifecycle owner ties the status callbacks to the view, so they
        // stop once `binding` is cleared.
        ttsViewModel().status.observe(viewLifecycleOwner) { handleSpeechResult(it) }
    }

    private fun handleStartConversation(v: View?) {
        val activity = activity
        if (activity != null && activity.isValid() && activity is ConversationLingo) {
            // Playback starts in `onAdDismissed`, which is passed to the ads helper as the
            // callback for the interstitial tied to the configured enable key.
            AdsHelper.showInterstitial(
                this,
                activity.configKeys()?.interstitialEnableKey,
                "conversation_start"
            ) { onAdDismissed() }
        }
    }

    private fun onAdDismissed() {
        handleButtonB()
    }

    private fun speakConversation(dialogueEntry: Conversation) {
        scheduleScroll(currentIndex)
        // Even-indexed lines get the en-GB voice and odd-indexed lines the en-US one; the voice is
        // applied only when the line is spoken aloud.
        val voice = if (currentIndex % 2 == 0) {
            Voice(
                "en-GB-language",
                Locale("en", "GB"),
                Voice.QUALITY_HIGH,
                Voice.LATENCY_LOW,
                false,
                hashSetOf()
            )
        } else {
            Voice(
                "en-US-language",
                Locale("en", "US"),
                Voice.QUALITY_HIGH,
                Voice.LATENCY_LOW,
                false,
                hashSetOf()
            )
        }
        if (currentIndex % 2 == 1 && selectedGender == 0) {
            getTextToSpeech()?.voice = voice
            speak(dialogueEntry.message)
            adapter?.highlight(currentIndex)
        } else if (currentIndex % 2 == 0 && selectedGender == 1) {
            getTextToSpeech()?.voice = voice
            speak(dialogueEntry.message)
            adapter?.highlight(currentIndex)
        } else {
            // Lines that are not voiced advance after an estimated reading time
            speechJob?.cancel()
            // The coroutine advances `currentIndex` itself and recurses, so silent lines chain
            // without any TTS status callback.
            speechJob = lifecycleScope.launch {
                adapter?.highlight(currentIndex)
                val durationMs = estimateDuration(dialogueEntry.message)
                delay(durationMs)
                currentIndex++
                if (currentIndex >= conversations.size) {
                    showCongratulationsDialog()
                } else {
                    speakConversation(conversations[currentIndex])
                }
            }
        }
    }

    private fun handleSpeechResult(status: Status) {
        // Any status other than ERROR counts as the end of the current spoken line and moves on to
        // the next line.
        if (selectedGender >= 0) {
            if (status == Status.ERROR) {
                state = PlaybackState.IDLE
                getBinding().btnPlayPause.setImageResource(R.drawable.btn_play)
            } else {
                currentIndex++
                if (currentIndex < conversations.size) {
                    speakConversation(conversations[currentIndex])
                } else {
                    getTextToSpeech()?.stop()
                    state = PlaybackState.IDLE
                    getBinding().btnPlayPause.setImageResource(R.drawable.btn_replay)
                    showCongratulationsDialog()
                }
            }
        }
    }

    private fun handleButtonB() {
        // The ad callback can arrive after the view is destroyed, so a missing binding ends the
        // call.
        val currentBinding = binding ?: return
        if (selectedGender < 0) {
            showSelectionOptionsDialog()
        } else {
            currentBinding.btnStart.visibility = View.GONE
            currentBinding.selectionTitle.visibility = View.GONE
            currentBinding.selectionSubtitle.visibility = View.GONE
            currentBinding.btnPlayPause.visibility = View.VISIBLE
            currentBinding.playbackPanel.visibility = View.VISIBLE
            // `currentIndex` is 0 on a first start or after the congratulations reset, so playback
            // begins at the top.
            speakConversation(conversations[currentIndex])
            state = PlaybackState.STARTED
            getBinding().btnPlayPause.setImageResource(R.drawable.btn_pause)
            val lingo = requireActivity() as ConversationLingo
            lingo.getSpeakerImageView()?.visibility = View.VISIBLE
            // Shows the small speaker image in the activity that matches the chosen role.
            when (selectedGender) {
                0 -> lingo.getSpeakerImageView()?.setImageResource(R.drawable.img_woman_s_selected)
                1 -> lingo.getSpeakerImageView()?.setImageResource(R.drawable.img_man_s_selected)
            }
        }
    }

/**
 * Builds a custom alert that asks the user to pick a role; a transparent window background lets
 * the layout's own shape show, and both of its buttons only dismiss it.
 */
private fun showSelectionOptionsDialog() {
    val builder = AlertDialog.Builder(requireActivity())
    val dialogView = layoutInflater.inflate(R.layout.custom_selection_alert_dialog, null)
    val btnOk = dialogView.findViewById<Button>(R.id.btn_ok)
    val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)
    builder.setView(dialogView)
    val dialog = builder.create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
    btnOk.setOnClickListener { v: View ->
        handleSelectionOk(dialog, v)
    }
    btnClose.setOnClickListener { v: View ->
        handleSelectionClose(dialog, v)
    }
}

    private fun handleSelectionOk(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }

    private fun handleSelectionClose(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }

/**
 * Resets the index to 0 and the state to PAUSE and restores the selection layout, but keeps
 * `selectedGender`, so pressing Start again replays the same role. It then shows the result
 * dialog, whose buttons retry, go home or close.
 */
private fun showCongratulationsDialog() {
    getBinding().btnStart.visibility = View.VISIBLE
    getBinding().selectionTitle.visibility = View.VISIBLE
    getBinding().selectionSubtitle.visibility = View.VISIBLE
    getBinding().btnPlayPause.visibility = View.GONE
    getBinding().playbackPanel.visibility = View.GONE
    getBinding().recyclerView.scrollToPosition(0)
    currentIndex = 0
    state = PlaybackState.PAUSE
    getBinding().btnPlayPause.setImageResource(R.drawable.btn_play)
    getBinding().imgMan.setImageResource(R.drawable.img_man_l_unselected)
    getBinding().imgWoman.setImageResource(R.drawable.img_woman_l_unselected)
    val builder = AlertDialog.Builder(requireActivity())
    val dialogView = layoutInflater.inflate(R.layout.custom_congrat_alert_dialog, null)
    val btnTryAgain = dialogView.findViewById<AppCompatButton>(R.id.btn_try_again)
    val btnHome = dialogView.findViewById<AppCompatButton>(R.id.btn_home)
    val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)
    builder.setView(dialogView)
    val dialog = builder.create()
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
    btnTryAgain.setOnClickListener { v: View ->
        handleTryAgain(dialog, v)
    }
    btnHome.setOnClickListener { v: View ->
        handleHome(dialog, v)
    }
    btnClose.setOnClickListener { v: View ->
        handleCongratClose(dialog, v)
    }
}

    /**
     * Unlike a plain close, retrying disables Start and restores its initial background, so the
     * user must tap a role image before starting again.
     */
    private fun handleTryAgain(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
        getBinding().imgMan.setImageResource(R.drawable.img_man_l_unselected)
        getBinding().imgWoman.setImageResource(R.drawable.img_woman_l_unselected)
        getBinding().btnStart.setBackgroundResource(R.drawable.btn_start)
        getBinding().btnStart.setEnabled(false)
        getBinding().btnStart.visibility = View.VISIBLE
        getBinding().selectionTitle.visibility = View.VISIBLE
        getBinding().selectionSubtitle.visibility = View.VISIBLE
        getBinding().btnPlayPause.visibility = View.GONE
        getBinding().playbackPanel.visibility = View.GONE
        showSelectionOptionsDialog()
    }

    private fun handleHome(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
        // Leaves this screen by popping back up the navigation stack.
        findNavController().navigateUp()
    }

    private fun handleCongratClose(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the role and hides the activity's speaker image, so a later attach starts with no
        // role chosen.
        selectedGender = -1
        val speakerImageView = (requireActivity() as ConversationLingo).getSpeakerImageView()
        speakerImageView?.visibility = View.GONE
    }
}
