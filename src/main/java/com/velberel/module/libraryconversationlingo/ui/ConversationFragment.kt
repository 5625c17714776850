/*
 * Runs a two-speaker dialogue practice screen. The user takes one role (0 for the woman, 1 for the
 * man). The other gender's lines are spoken with text-to-speech, and the user's own lines are
 * timed with a coroutine delay. Loaded lines arrive from the view model and go to
 * applyConversations, which builds the adapter, progress segments and speaker labels. Playback
 * then moves forward through the shared currentIndex, either from TTS status events in
 * applySpeechStatus or from the delay in speakLine. The controls, dialogs and state fields
 * (playState, sessionActive, selectedRole, contentState) all change that index, so
 * startConversation must set sessionActive before status events are accepted.
 */
package com.velberel.module.libraryconversationlingo.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.velberel.module.libraryconversationlingo.ConversationLingo
import com.velberel.module.libraryconversationlingo.models.Conversation
import com.helper.ads.library.core.utils.CoreSharedPreferences
import com.helper.ads.library.core.utils.showInterstitial
import com.landelor.tenminuteenglish.speakanewlanguage.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ConnectivityLiveData
import unnamed.ContentState
import unnamed.ConversationAdapter
import unnamed.ConversationViewModel
import unnamed.FragmentConversationBinding
import unnamed.PlayState
import unnamed.PlaybackSpeedDialogFragment
import unnamed.TtsManager
import unnamed.isAlive
import unnamed.ViewIds
import unnamed.navigateWhenResumed
import unnamed.showConnectionLost

/**
 * Hilt entry point whose generated base is built on BaseSpeechFragment; that base supplies
 * ttsManager(), textToSpeech(), ttsInitState() and speak() used throughout.
 */
@AndroidEntryPoint(BaseSpeechFragment::class)
class ConversationFragment : Hilt_ConversationFragment() {

    /**
     * Scoped to this fragment, so the loaded conversation lives only as long as the fragment; the
     * host activity's items list is what carries lines across visits.
     */
    private val viewModel: ConversationViewModel by viewModels()

    /**
     * Prefers the speaker name found in the loaded lines (set in updateSpeakers) and falls back to
     * the generic role string while no non-blank name is known.
     */
    private fun getRoleName(isWoman: Boolean): String {
        return if (isWoman) {
            femaleSpeakerName ?: getString(R.string.conv_role_woman)
        } else {
            maleSpeakerName ?: getString(R.string.conv_role_man)
        }
    }
    private var _binding: FragmentConversationBinding? = null
    /**
     * Throws when the view is gone, so code that can run after onDestroyView (posted runnables,
     * coroutines, late callbacks) reads _binding instead.
     */
    private val binding: FragmentConversationBinding get() = _binding!!
    private var adapter: ConversationAdapter? = null
    private var conversations: List<Conversation> = emptyList()
    /**
     * Index of the line being spoken or waited on; it can reach conversations.size right after the
     * last line, which is the signal to end.
     */
    private var currentIndex: Int = 0
    private var speechJob: Job? = null
    private var playState: PlayState = PlayState.IDLE
    private var speechRate: Float = 1f
    /**
     * 0 means the user plays the woman and male lines are spoken; 1 is the reverse.
     */
    private var selectedRole: Int = 0
    /**
     * True from startConversation until the congrats dialog or detach; it gates applySpeechStatus
     * and skipToNext and picks intro versus conversation layouts in setContentState.
     */
    private var sessionActive: Boolean = false
    private var contentState: ContentState = ContentState.CONTENT
    private var femaleSpeakerName: String? = null
    private var maleSpeakerName: String? = null
    /**
     * The four base values below are captured once in onViewCreated, so the system inset is added
     * to the layout's original size each time rather than piling up on repeated inset callbacks.
     */
    private var systemBottomInset: Int = 0
    private var progressBasePadding: Int = 0
    private var recyclerBasePadding: Int = 0
    private var buttonBottomMargin: Int = 0
    private var progressBottomMargin: Int = 0
    private var pulseAnimator: ValueAnimator? = null
    private var lastSpeechRate: Float = 1f

    private fun getTitleText(): String {
        val lingo = activity as? ConversationLingo
        // findCategoryId may give no resource id for the category, in which case the generic
        // practice title is used.
        val titleRes = DialogListFragment.findCategoryId(lingo?.categoryName)
        return getString(titleRes ?: R.string.conv_speaking_practice)
    }

    override fun initViews() {
    }

    override fun onClick(view: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConversationBinding.inflate(inflater, container, false)
        // Both TTS languages are pinned to English here; the actual voice locale is set per line
        // in speakLine from the host's langCode.
        ttsManager().sourceLanguage().value = TtsManager.Language("en")
        ttsManager().targetLanguage().value = TtsManager.Language("en")

        // Listeners are wired here because the binding exists now; setupRoleButtons also
        // preselects the woman role and enables Start.
        setupListeners()
        setupRoleButtons()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pulse animator repeats forever, so it must be stopped before the binding is dropped,
        // or it would keep animating a detached view.
        pulseAnimator?.cancel()
        pulseAnimator = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoreSharedPreferences.tryInit(requireContext())
        // Read before the insets listener runs, so these hold the values from the layout XML.
        recyclerBasePadding = binding.rvConversation.paddingBottom
        buttonBottomMargin =
            (binding.btnStart.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        progressBasePadding = binding.layoutControls.paddingBottom
        progressBottomMargin =
            (binding.layoutControls.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        // Stores only the bottom system-bar inset and reapplies margins; returning the insets
        // unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            systemBottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            updateBottomMargins()
            insets
        }

        val connectivity = ConnectivityLiveData(requireContext())
        connectivity.observe(viewLifecycleOwner) { applyConnectivity(it) }

        // A true value here is treated as a failed load and switches to the error or offline
        // screen.
        viewModel.loadFailed().observe(viewLifecycleOwner) { applyOnlineState(it) }
        viewModel.conversations().observe(viewLifecycleOwner) { applyConversations(it) }

        // TTS readiness and per-utterance status are observed separately: readiness drives the
        // missing-voice warning, and status drives line advancement.
        ttsInitState().ready().observe(viewLifecycleOwner) { applySpeechReady(it) }
        ttsManager().status().observe(viewLifecycleOwner) { applySpeechStatus(it) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the return from the dialog list, so the screen either
        // reuses the host's kept lines or reloads.
        restoreState()
    }

    /**
     * Ends any session and resets the role so a fresh attach starts on the role picker; the host's
     * header image is hidden while no conversation screen is attached.
     */
    override fun onDetach() {
        super.onDetach()
        sessionActive = false
        selectedRole = 0
        (activity as ConversationLingo).imageView?.visibility = View.INVISIBLE
    }


    /**
     * Three cases: losing the connection with lines already shown only shows a notice and keeps
     * the content; losing it otherwise shows the offline screen; regaining it while offline
     * reloads. Regaining it in any other state does nothing.
     */
    private fun applyConnectivity(isConnected: Boolean) {
        if (!isConnected && contentState == ContentState.CONTENT && conversations.isNotEmpty()) {
            showConnectionLost {
            }
        } else if (!isConnected) {
            setContentState(ContentState.OFFLINE)
        } else if (contentState == ContentState.OFFLINE) {
            loadConversation()
        }
    }

    private fun applyOnlineState(isOnline: Boolean) {
        if (isOnline) {
            // Picks ERROR when a network with internet capability exists (the load itself failed)
            // and OFFLINE when none does.
            setContentState(
                if (isNetworkAvailable(requireContext())) ContentState.ERROR
                else ContentState.OFFLINE
            )
        }
    }

    private fun applyConversations(list: List<Conversation>) {
        // An empty emission is ignored, so content that is already shown stays in place.
        if (list.isEmpty()) return
        conversations = list
        val host = activity
        if (host.isAlive() && host is ConversationLingo) {
            // Kept on the host so restoreState can reuse these lines after navigating away and
            // back.
            host.items = list
        }
        // A new adapter is built for each list and seeded with the current role, so highlighting
        // matches the role picked before loading finished.
        adapter = ConversationAdapter(list, selectedRole)
        binding.rvConversation.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@ConversationFragment.adapter
        }
        updateSpeakers(list)
        refreshProgress()
        // Switched last, so the layouts become visible only after the adapter, progress and labels
        // are bound.
        setContentState(ContentState.CONTENT)
    }

    private fun applySpeechReady(isReady: Boolean) {
        if (isReady) {
            val host = activity
            if (host.isAlive() && host is ConversationLingo) {
                // Lets the host check whether a voice exists for its language, defaulting to
                // English, and then shows the warning banner from the host's result.
                host.updateTtsAvailability(textToSpeech(), host.langCode ?: "en")
                binding.ttsWarning.visibility =
                    if (host.isTtsMissing) View.VISIBLE else View.GONE
            }
        }
    }

    private fun applySpeechStatus(status: TtsManager.Status) {
        // Any status event outside an active session is ignored, so stray completions after the
        // congrats dialog cannot advance the index.
        if (!sessionActive || selectedRole < 0) return
        if (status == TtsManager.Status.ERROR) {
            playState = PlayState.IDLE
            binding.btnPlayPause.setIconWithDescription(R.drawable.conv_ds_ic_play_filled, R.string.conv_cd_play)
            return
        }
        // Every non-error status is taken as the end of the current spoken line. For example, with
        // 5 lines, finishing index 4 makes it 5, which fails the size check and ends the
        // conversation.
        currentIndex++
        if (currentIndex < conversations.size) {
            conversations.getOrNull(currentIndex)?.let { speakLine(it) }
        } else {
            endConversation()
        }
    }

    private fun setupListeners() {
        binding.ttsWarning.setOnClickListener { onTtsWarningClick() }
        binding.btnPlayPause.setOnClickListener { togglePlayPause() }
        binding.txtSpeed.setOnClickListener { showSpeedSheet() }
        binding.btnNext.setOnClickListener { skipToNext() }
        // Avatar labels switch roles through setRole, which also replays the current line when
        // playing; the role cards below do not.
        binding.txtRoleWoman.setAvatarIcon(R.drawable.conv_ds_avatar_woman) {
            setRole(0)
        }
        binding.txtRoleMan.setAvatarIcon(R.drawable.conv_ds_avatar_man) {
            setRole(1)
        }
        binding.errorState.btnRetry.setOnClickListener { loadConversation() }
        binding.btnStart.setOnClickListener {
            val keys = (activity as ConversationLingo).configKeys
            // The ready dialog is opened only from the callback handed to showInterstitial.
            showInterstitial(keys?.interstitialEnableKey, "conversation_start_btn_click") {
                showReadyDialog()
            }
        }
        (activity as? ConversationLingo)?.let { lingo ->
            lingo.imageView?.visibility = View.VISIBLE
            // The host's header image leads to the dialog list, but only when a category is set
            // (checked in navigateToDetails).
            lingo.imageView?.setOnClickListener { navigateToDetails(lingo) }
        }
    }

    /**
     * Card clicks set the role directly and update the adapter, without the early return or the
     * replay that setRole has.
     */
    private fun setupRoleButtons() {
        selectRole(true)
        binding.btnStart.isEnabled = true
        binding.cardRoleMan.setOnClickListener {
            selectedRole = 1
            binding.btnStart.isEnabled = true
            selectRole(false)
            adapter?.setSelectedRole(selectedRole)
        }
        binding.cardRoleWoman.setOnClickListener {
            selectedRole = 0
            binding.btnStart.isEnabled = true
            selectRole(true)
            adapter?.setSelectedRole(selectedRole)
        }
    }

    /**
     * Chooses between two paths. If the host still has lines and its isConversationFragment flag
     * is false, those lines are reused. Otherwise, meaning no kept lines or the flag set by retry
     * or home, the flag and items are cleared, playback state is reset and a fresh load starts.
     */
    private fun restoreState() {
        updateSubtitle()
        val host = activity
        if (host.isAlive() && host is ConversationLingo) {
            host.imageView?.visibility = View.VISIBLE
            if (host.categoryName != null) {
                if (host.items.isNotEmpty() && !host.isConversationFragment) {
                    // reuse the lines the activity kept from the previous visit
                    if (conversations != host.items) {
                        conversations = host.items
                        adapter = ConversationAdapter(conversations, selectedRole)
                        binding.rvConversation.adapter = adapter
                        refreshProgress()
                    }
                } else {
                    host.isConversationFragment = false
                    host.items = emptyList()
                    currentIndex = 0
                    playState = PlayState.IDLE
                    sessionActive = false
                    selectedRole = 0
                    binding.btnPlayPause.setIconWithDescription(R.drawable.conv_ds_ic_play_filled, R.string.conv_cd_play)
                    refreshProgress()
                    loadConversation()
                }
            }
        }
    }

    /**
     * Navigation waits for the resumed state through navigateWhenResumed and is skipped when no
     * category is set.
     */
    private fun navigateToDetails(lingo: ConversationLingo) {
        if (lingo.categoryName != null) {
            navigateWhenResumed(ActionOnlyNavDirections(ViewIds.action_ConversationFragment_to_dialogListFragment))
        }
    }

    private fun togglePlayPause() {
        if (conversations.isEmpty()) return
        when (playState) {
            PlayState.IDLE -> {
                // fresh start
                currentIndex = 0

                playState = PlayState.STARTED
                binding.btnPlayPause.setIconWithDescription(
                    R.drawable.conv_ds_ic_pause_filled,
                    R.string.conv_cd_pause
                )
                conversations.getOrNull(currentIndex)?.let { speakLine(it) }
            }

            PlayState.STARTED -> {
                // pause
                textToSpeech()?.stop()
                speechJob?.cancel()
                playState = PlayState.PAUSE
                binding.btnPlayPause.setIconWithDescription(
                    R.drawable.conv_ds_ic_play_filled,
                    R.string.conv_cd_play
                )
            }

            PlayState.PAUSE -> {
                // resume from currentIndex
                if (currentIndex < conversations.size) {
                    playState = PlayState.STARTED
                    binding.btnPlayPause.setIconWithDescription(
                        R.drawable.conv_ds_ic_pause_filled,
                        R.string.conv_cd_pause
                    )
                    conversations.getOrNull(currentIndex)?.let { speakLine(it) }
                }
            }
        }
    }

    private fun scheduleScrollTo(index: Int) {
        // The runnable re-reads _binding because the view can be destroyed during the 100 ms
        // delay.
        val b = _binding ?: return
        b.rvConversation.postDelayed({ _binding?.rvConversation?.smoothScrollToPosition(index) }, 100L)
    }

    /**
     * Stops whatever is playing or waiting and moves one line forward. While playing, the next
     * line is spoken or timed; while paused, only the highlight, progress and scroll move, so a
     * later resume starts at the new line.
     */
    private fun skipToNext() {
        if (!sessionActive || conversations.isEmpty()) return

        textToSpeech()?.stop()
        speechJob?.cancel()

        // At the last line (index size-1) this reaches size and ends the conversation instead of
        // speaking.
        currentIndex++
        if (currentIndex >= conversations.size) {
            endConversation()
            return
        }

        if (playState == PlayState.STARTED) {
            conversations.getOrNull(currentIndex)?.let { speakLine(it) }
        } else {
            adapter?.setCurrentPosition(currentIndex)
            refreshProgressIfNeeded()
            scheduleScrollTo(currentIndex)
        }
    }

    private fun startConversation() {
        if (conversations.isEmpty()) return

        currentIndex = 0
        // Set before the first line, so the TTS status events that follow are accepted by
        // applySpeechStatus.
        sessionActive = true
        val b = _binding ?: return

        (activity as ConversationLingo).imageView?.visibility = View.INVISIBLE

        b.btnStart.visibility = View.GONE
        b.layoutRoles.visibility = View.GONE
        b.layoutIntro.visibility = View.GONE
        b.layoutConversation.visibility = View.VISIBLE
        b.btnPlayPause.visibility = View.VISIBLE
        b.layoutControls.visibility = View.VISIBLE
        // Must follow the visibility changes, because the inset for the controls is added only
        // while layoutControls is visible.
        updateBottomMargins()

        // The stored rate is applied up front; speakLine applies it again for each spoken line.
        textToSpeech()?.setSpeechRate(speechRate)
        conversations.getOrNull(currentIndex)?.let { speakLine(it) }

        playState = PlayState.STARTED
        adapter?.setSelectedRole(selectedRole)
        binding.btnPlayPause.setIconWithDescription(R.drawable.conv_ds_ic_pause_filled, R.string.conv_cd_pause)
    }

    private fun endConversation() {
        textToSpeech()?.stop()
        playState = PlayState.IDLE
        // The end icon is a refresh glyph; showCongratsDialog then swaps it back to play while
        // resetting the screen.
        binding.btnPlayPause.setIconWithDescription(R.drawable.conv_ds_ic_refresh, R.string.conv_cd_play)
        showCongratsDialog()
    }

    private fun speakLine(c: Conversation) {
        // Progress, subtitle and scroll are updated for every line, spoken or not, before the role
        // check.
        refreshProgressIfNeeded()
        scheduleScrollTo(currentIndex)
        val host = activity
        if (host.isAlive() && host is ConversationLingo) {
            val languageTag = host.langCode ?: "en"
            val locale = Locale.forLanguageTag(languageTag)

            val result = textToSpeech()?.setLanguage(locale)
            // Only shows the warning; speech is still attempted with whatever language the engine
            // keeps.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                binding.ttsWarning.visibility = View.VISIBLE
            }
        }

        // The higher pitch is used for female lines and the lower one for any other gender value.
        val pitch = if (c.gender == "f") 2.2f else 0.6f

        // Example: with selectedRole 0, a line marked "m" is spoken at pitch 0.6 and a line marked
        // "f" is the user's turn. A gender other than "f" or "m" is never spoken and is always
        // timed.
        val playMale = c.gender == "m" && selectedRole == 0
        val playFemale = c.gender == "f" && selectedRole == 1

        if (playMale || playFemale) {
            textToSpeech()?.setPitch(pitch)
            textToSpeech()?.setSpeechRate(speechRate)
            // The step to the next line after a spoken line happens in applySpeechStatus, not
            // here.
            speak(c.message)
            adapter?.setCurrentPosition(currentIndex)
        } else {
            // the user's own line is not spoken; wait about as long as reading it takes
            speechJob?.cancel()
            // The earlier timer is cancelled first, so only one wait chain runs. The job is tied
            // to the view lifecycle, so it ends with the view.
            speechJob = viewLifecycleOwner.lifecycleScope.launch {
                adapter?.setCurrentPosition(currentIndex)
                // 80 ms per character, so a 25-character line waits 2000 ms; the chosen speech
                // rate does not change this wait.
                val duration = speakingDuration(c.message)
                delay(duration)
                currentIndex++
                if (currentIndex < conversations.size) {
                    conversations.getOrNull(currentIndex)?.let { next ->
                        speakLine(next)
                    }
                } else {
                    endConversation()
                }
            }
        }
    }


    private fun setRole(v: Int) {
        // Picking the role already in use does nothing, so it does not restart the current line.
        if (selectedRole == v) return
        selectedRole = v
        selectRole(v == 0)
        adapter?.setSelectedRole(v)
        // While playing, the current line is restarted so it is spoken or timed under the new
        // role.
        if (sessionActive && playState == PlayState.STARTED && currentIndex < conversations.size) {
            textToSpeech()?.stop()
            speechJob?.cancel()
            conversations.getOrNull(currentIndex)?.let { nextLine ->
                speakLine(nextLine)
            }
        }
    }

    // recolor every progress segment relative to the current line
    private fun updateProgressBars(currentIndex: Int) {
        // Segments before the index get the primary color, the one at the index gets the current
        // color, and the rest get the track color. Passing -1 paints every segment as track.
        val ctx = context ?: return
        binding.layoutProgress.children
            .forEachIndexed { i, view ->
                val colorRes = when {
                    i < currentIndex -> R.color.conv_ds_primary
                    i == currentIndex -> R.color.conv_progress_current
                    else -> R.color.conv_progress_track
                }
                (view.background as? GradientDrawable)
                    ?.setColor(ContextCompat.getColor(ctx, colorRes))
            }
    }

    /** Call this whenever the data set changes. */
    fun refreshProgress() {
        val b = binding
        // 1) Rebuild dot count if needed
        if (b.layoutProgress.childCount != conversations.size) {
            // Segments are rebuilt only when their count differs from the number of lines, so
            // reloading a list of the same length keeps the existing views.
            rebuildProgressBar()
        }
        // 2) Recolor (either the initial or whenever it changes)
        updateProgressBars(-1)
        updateSubtitle()
    }
    /**
     * The subtitle appears only during a session and is null otherwise, which leaves just the
     * title in the header.
     */
    private fun updateSubtitle() {
        val lingo = activity as? ConversationLingo
        val subtitle = if (sessionActive && conversations.isNotEmpty())
            getString(
                R.string.conv_line_of,
                (currentIndex + 1).coerceAtMost(conversations.size),
                conversations.size
            )
        else null

        lingo?.setHeaderText(getTitleText(), subtitle)
    }

    private fun refreshProgressIfNeeded() {
        // With no lines there are no segments to color, so the header is left as it is.
        if (conversations.isEmpty()) return
        updateProgressBars(currentIndex)
        updateSubtitle()
    }

    /**
     * The Start button always gets base margin plus inset. The controls get the inset only while
     * visible: with base padding 16 px and inset 48 px they get 64 px when playing and 16 px
     * otherwise.
     */
    private fun updateBottomMargins() {
        val b = binding
        val isPlaying = b.layoutControls.visibility == View.VISIBLE
        b.btnStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = buttonBottomMargin + systemBottomInset
        }
        b.layoutControls.setPadding(
            b.layoutControls.paddingLeft,
            b.layoutControls.paddingTop,
            b.layoutControls.paddingRight,
            progressBasePadding + if (isPlaying) systemBottomInset else 0
        )

    }

    private fun updateSpeakers(list: List<Conversation>) {
        // The first line of each gender with a non-blank speaker supplies the name; blank or
        // missing names fall back to the role strings.
        femaleSpeakerName = list.firstOrNull { it.gender == "f" }
            ?.speaker
            ?.takeIf { it.isNotBlank() }
        maleSpeakerName = list.firstOrNull { it.gender == "m" }
            ?.speaker
            ?.takeIf { it.isNotBlank() }
        val b = binding
        b.txtWomanName.text = getRoleName(true)
        b.txtManName.text = getRoleName(false)
        b.txtRoleWoman.text = getRoleName(true)
        b.txtRoleMan.text = getRoleName(false)
        val womenCount = list.count { it.gender == "f" }
        b.txtWomanLines.setLineCount(womenCount)

        val menCount = list.count { it.gender == "m" }
        b.txtManLines.setLineCount(menCount)

        // Re-run so the Start button text picks up the names just found.
        selectRole(selectedRole == 0)
    }

    private fun TextView.setLineCount(count: Int) {
        text = resources.getQuantityString(
            R.plurals.conv_line_count,
            count,
            count
        )
        // A role with no lines hides its count label instead of showing zero.
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }


    private fun ImageView.setIconWithDescription(@DrawableRes icon: Int, @StringRes desc: Int) {
        setImageResource(icon)
        contentDescription = getString(desc)
    }


    // one progress segment per conversation line
    private fun rebuildProgressBar() {
        // Creates one equal-width segment per line, using zero width and weight 1. Colors come
        // later from updateProgressBars.
        val ll = binding.layoutProgress
        ll.removeAllViews()

        val density = resources.displayMetrics.density

        conversations.forEachIndexed { idx, _ ->
            val v = View(requireContext()).apply {
                // create a round‐rect shape with radius 3dp
                val bg = GradientDrawable().apply {
                    // At density 2.75 this gives an 8.25 px corner radius and the gap below is 11
                    // px; the first segment has no leading gap.
                    cornerRadius = 3 * density
                }
                background = bg
            }
            val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                // small gap between items (4dp)
                if (idx > 0) marginStart = (4 * density).toInt()
            }
            ll.addView(v, lp)
        }
    }

    private fun speakingDuration(text: String): Long = text.length * 80L

    /**
     * A global animator scale of 0 means animations are off; a missing setting reads as 1, which
     * leaves the pulse on.
     */
    private fun isAnimationDisabled(context: Context): Boolean {
        val scale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        return scale == 0f
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        // If no ConnectivityManager is available, the network is treated as available.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        val network = manager.activeNetwork ?: return false
        val caps = manager.getNetworkCapabilities(network) ?: return false
        // Checks only that the active network declares internet capability, not that it was
        // validated.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun formatSpeed(speed: Float): String {
        // Whole values drop the decimal: 1.0 shows as "1x" and 1.5 as "1.5x".
        val label = if (speed % 1f == 0f) speed.toInt().toString() else speed.toString()
        return "${label}x"
    }

    private fun loadConversation() {
        val lingo = activity as? ConversationLingo ?: return
        // Without a host or a category there is nothing to load, and the current screen stays
        // unchanged.
        val dialog = lingo.categoryName ?: return
        // The offline screen is shown before any request when no usable network exists, so LOADING
        // appears only when a request is actually made.
        if (!isNetworkAvailable(requireContext())) {
            setContentState(ContentState.OFFLINE)
            return
        }
        setContentState(ContentState.LOADING)
        // The callback passed to the view model sets the host's langCode back to English.
        viewModel.loadConversation(lingo.langCode ?: "en", dialog) {
            lingo.langCode = "en"
        }
    }

    private fun setContentState(state: ContentState) {
        // Calls that arrive after the view is gone change nothing, including contentState.
        val b = _binding ?: return
        contentState = state
        val showContent = state == ContentState.CONTENT

        b.layoutContent.visibility = if (showContent) View.VISIBLE else View.GONE

        // Within the content state, sessionActive decides between the intro/role picker and the
        // running conversation.
        b.layoutIntro.visibility = if (showContent && !sessionActive) View.VISIBLE else View.GONE
        b.layoutRoles.visibility = if (showContent && !sessionActive) View.VISIBLE else View.GONE
        b.layoutConversation.visibility = if (showContent && sessionActive) View.VISIBLE else View.GONE

        // Called for every state change, which also stops the pulse whenever the state leaves
        // LOADING.
        setLoadingVisible(state == ContentState.LOADING)

        val showError = state == ContentState.ERROR || state == ContentState.OFFLINE
        b.errorState.root.visibility = if (showError) View.VISIBLE else View.GONE

        when (state) {
            ContentState.ERROR -> showErrorState(R.string.conv_error_title, R.string.conv_error_body)
            ContentState.OFFLINE -> showErrorState(R.string.conv_offline_title, R.string.conv_offline_body)
            else -> Unit
        }
    }

    private fun setLoadingVisible(isLoading: Boolean) {
        // The old animator is always cancelled first, so repeated calls never stack pulses.
        pulseAnimator?.cancel()
        pulseAnimator = null
        val loadingRoot = binding.loadingState.root
        loadingRoot.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Restored because a cancelled pulse can leave the view part-faded.
        loadingRoot.alpha = 1f
        if (isLoading && !isAnimationDisabled(requireContext())) {
            // Each 600 ms pass fades from 1 to 0.55 and the reverse pass fades back, giving a 1.2
            // s breathing cycle.
            pulseAnimator = ObjectAnimator.ofFloat(loadingRoot, View.ALPHA, 1f, 0.55f).apply {
                duration = 600L
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    private fun showErrorState(titleRes: Int, bodyRes: Int) {
        val errorBinding = binding.errorState
        errorBinding.imgError.setImageResource(R.drawable.conv_ds_illus_error)
        errorBinding.txtErrorTitle.setText(titleRes)
        errorBinding.txtErrorBody.setText(bodyRes)
    }

    private fun showSpeedSheet() {
        // The picker callback stores the rate, updates the label and engine, and restarts the
        // current line while playing so the new speed is heard at once.
        val sheet = PlaybackSpeedDialogFragment(speechRate) { speed ->
            speechRate = speed
            _binding?.txtSpeed?.text = formatSpeed(speed)
            lastSpeechRate = speed
            textToSpeech()?.setSpeechRate(speed)
            if (playState == PlayState.STARTED && currentIndex < conversations.size) {
                textToSpeech()?.stop()
                speechJob?.cancel()
                conversations.getOrNull(currentIndex)?.let { nextLine ->
                    speakLine(nextLine)
                }
            }
        }
        sheet.show(parentFragmentManager, "PlaybackSpeedBottomSheet")
    }

    private fun showCongratsDialog() {
        // Session and UI are reset before the dialog appears, so closing the dialog already leaves
        // the start screen.
        sessionActive = false
        selectedRole = 0

        // 1) Reset all your UI and state:
        val b = binding
        b.btnStart.visibility = View.VISIBLE
        b.layoutRoles.visibility = View.VISIBLE
        b.layoutIntro.visibility = View.VISIBLE
        b.layoutConversation.visibility = View.GONE
        b.btnPlayPause.visibility = View.GONE
        b.layoutControls.visibility = View.GONE
        updateBottomMargins()
        b.rvConversation.scrollToPosition(0)

        // 2) Reset your internal flags:
        currentIndex = 0
        // PAUSE at index 0 means a later play tap goes through the resume branch and starts from
        // the first line.
        playState = PlayState.PAUSE
        // make the play icon show “play”
        binding.btnPlayPause.setIconWithDescription(R.drawable.conv_ds_ic_play_filled, R.string.conv_cd_play)
        selectRole(true)

        // 3) Rebuild what the practice screen expects:
        refreshProgress()

        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.custom_congrat_alert_dialog, null)
        val btnTryAgain = dialogView.findViewById<AppCompatButton>(R.id.btn_try_again)!!
        val btnHome = dialogView.findViewById<AppCompatButton>(R.id.btn_home)!!
        val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)!!
        builder.setView(dialogView)
        val dialog = builder.create()
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        btnTryAgain.setOnClickListener {
            val keys = (activity as? ConversationLingo)?.configKeys
            showInterstitial(keys?.interstitialEnableKey, "conversation_end_try_again_click") {
                // Retry runs only from the callback handed to showInterstitial.
                resetForRetry(dialog, this)
            }
        }

        btnHome.setOnClickListener {
            val keys = (activity as? ConversationLingo)?.configKeys
            showInterstitial(keys?.interstitialEnableKey, "conversation_end_home_click") {
                navigateHome(dialog, this)
            }
        }

        // Closing only dismisses, since the start screen was already restored above.
        btnClose.setOnClickListener {
            dialog.dismiss()

        }
    }

    private fun resetForRetry(dialog: AlertDialog, fragment: ConversationFragment) {
        dialog.dismiss()
        val host = fragment.activity
        if (host.isAlive() && host is ConversationLingo) {
            // The flag makes the next restoreState clear the host's items and reload instead of
            // reusing them.
            host.isConversationFragment = true
        }
        // Puts the role picker back on the woman role with Start enabled, as on first entry.
        fragment.selectedRole = 0
        val b = fragment.binding
        fragment.selectRole(true)
        b.btnStart.isEnabled = true
        b.btnStart.visibility = View.VISIBLE
        b.layoutRoles.visibility = View.VISIBLE
        b.layoutIntro.visibility = View.VISIBLE
        b.layoutConversation.visibility = View.GONE
        b.btnPlayPause.visibility = View.GONE
        b.layoutControls.visibility = View.GONE
    }

    private fun navigateHome(dialog: AlertDialog, fragment: ConversationFragment) {
        dialog.dismiss()
        val host = fragment.activity
        if (host.isAlive() && host is ConversationLingo) {
            // Clearing the items together with the flag forces a fresh load if this screen is
            // opened again.
            host.isConversationFragment = true
            host.items = emptyList()
        }
        fragment.findNavController().navigateUp()
    }


    private fun showReadyDialog() {
        val builder = AlertDialog.Builder(requireActivity())
        val dialogView = layoutInflater.inflate(R.layout.custom_selection_alert_dialog, null)
        val btnOk = dialogView.findViewById<Button>(R.id.btn_ok)!!
        val btnClose = dialogView.findViewById<ImageView>(R.id.btn_close)!!
        // The close button is hidden, so the OK button is the only control that dismisses the
        // dialog and starts the conversation.
        btnClose.visibility = View.GONE
        val txtTitle = dialogView.findViewById<TextView>(R.id.txt_title)!!
        txtTitle.text = getString(R.string.str_ready_to_practice)
        val txtTitleSecond = dialogView.findViewById<TextView>(R.id.txt_title_second)!!
        txtTitleSecond.text = getString(R.string.str_ready_to_practice_desc)
        btnOk.text = getString(R.string.str_got_it)

        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        btnOk.setOnClickListener {
            dialog.dismiss()
            val keys = (activity as ConversationLingo).configKeys
            showInterstitial(keys?.interstitialEnableKey, "conversation_ready_popup_got_it_click") {
                // The conversation starts only from the callback handed to showInterstitial, after
                // the dialog is dismissed.
                startConversation()
            }
        }
    }

    private fun selectRole(isWoman: Boolean) {
        // Does nothing once the view is gone.
        val b = _binding ?: return
        b.cardRoleWoman.isSelected = isWoman
        b.cardRoleMan.isSelected = !isWoman
        b.txtRoleWoman.isSelected = isWoman
        b.txtRoleMan.isSelected = !isWoman

        // The Start label names the chosen role, using the loaded speaker name when one is known.
        b.btnStart.text =
            getString(
                R.string.conv_start_as,
                getRoleName(isWoman)
            )
    }

    private fun TextView.setAvatarIcon(
        @DrawableRes icon: Int,
        onClick: () -> Unit
    ) {
        // The drawable's bounds must be set by hand because setCompoundDrawablesRelative uses them
        // as given. A size of 28 dp is used, and the start position mirrors in right-to-left
        // layouts.
        val sizePx = (28f * resources.displayMetrics.density).toInt()

        val drawable = AppCompatResources.getDrawable(context, icon)?.apply {
            setBounds(0, 0, sizePx, sizePx)
        }

        setCompoundDrawablesRelative(drawable, null, null, null)

        setOnClickListener { onClick() }
    }
}
