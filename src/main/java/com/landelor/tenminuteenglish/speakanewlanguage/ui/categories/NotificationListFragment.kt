/*
 * Shows a list of in-app notifications whose read state is stored in the "in_app_notification"
 * shared preferences, with one boolean per Notification.Type key. loadNotifications builds one
 * Notification per enum entry, and updateNotificationState feeds that list to the adapter and
 * enables or disables the clear-all button. onResume, clear-all and item taps all call it, so the
 * list always reflects the stored flags. Tapping an item marks its type read, refreshes the list,
 * then opens a category screen, the history screen or a module activity depending on the type.
 * Each of these opens logs an analytics event before it launches. countUnread reads the same
 * preferences without needing a fragment instance.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.categories

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.velberel.module.libraryconversationlingo.ConversationLingo
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.helper.ads.library.core.utils.ConfigKeys
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import lib.module.flashcards.FlashCardsMainActivity
import lib.module.languagereadingmodule.LanguageReadingMainActivity
import lib.module.languagevideobook.VideoBookMainActivity
import unnamed.Settings2
import unnamed.LanguageWordsViewModel
import unnamed.TranslatedWord
import unnamed.Notification
import unnamed.NotificationAdapter
import unnamed.FragmentNotificationListBinding
import unnamed.BaseBindingFragment
import unnamed.isAlive
import unnamed.navigateWithFactoryWhenResumed
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseBindingFragment::class)
class NotificationListFragment: Hilt_NotificationListFragment<FragmentNotificationListBinding>(
    FragmentNotificationListBinding::inflate,
) {
    /**
     * A new ConfigKeys is built for every launch. It goes to the flash-card, reading and video
     * modules as an argument, and to the speaking-practice screen as an intent extra.
     */
    private fun buildConfigKeys(): ConfigKeys =
        ConfigKeys(
            null,
            "module_native_enable",
            "module_interstitial_enable",
            "app_lovin_rewarded_enable",
        )

    /**
     * The view model is scoped to this fragment. openCategory reads its languagesState, and
     * openFlashCards calls its fetchCurrentWords.
     */
    private val viewModel by viewModels<LanguageWordsViewModel>()

    /**
     * The adapter is lazy and kept on the fragment, so it outlives the view. onDestroyView only
     * detaches it from the RecyclerView.
     */
    val adapter: NotificationAdapter by lazy {
        NotificationAdapter(
            itemClickListener = ::onNotificationItemClicked,
        )
    }

    var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var languageManager: Settings2

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If binding is null, nothing is wired up. The list itself is first filled in onResume,
        // not here.
        binding?.let { currentBinding ->
            val recyclerView = currentBinding.recyclerView
            // The layout manager is created once and reused when the view is recreated
            recyclerView.layoutManager = layoutManager
                ?: LinearLayoutManager(recyclerView.context).also { layoutManager = it }
            currentBinding.recyclerView.adapter = adapter

            currentBinding.back.setOnClickListener { handleBack(it) }
            currentBinding.clearAll.setOnClickListener { clearNotifications(it) }
        }
    }

    private fun handleBack(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Every type is marked read in one apply edit, followed by a refresh from the same
     * preferences. The in-memory values update at once, so the refreshed list is all read and
     * clear-all becomes disabled.
     */
    private fun clearNotifications(view: View) {
        val context = view.context
        val sharedPreferences = context.getSharedPreferences("in_app_notification", MODE_PRIVATE)
        sharedPreferences.edit {
            Notification.Type.entries.forEach {
                putBoolean(it.key(), true)
            }
        }

        updateNotificationState(context)
    }

    private fun onNotificationItemClicked(notification: Notification) {
        binding?.root?.context?.let { context ->
            context.getSharedPreferences("in_app_notification", MODE_PRIVATE).edit(commit = true) {
                putBoolean(notification.type.key(), true)
            }

            updateNotificationState(context)
        }

        // The when covers every Notification.Type entry, so adding an entry needs a branch here.
        // Each numeric id must match an id in languagesState, or openCategory does nothing.
        when (notification.type) {
            Notification.Type.MOVIES -> openVideoBook()
            Notification.Type.READING_BOOK -> openReadingBook()
            Notification.Type.MATCHING_BOOK -> openFlashCards()
            Notification.Type.SPEAKING_PRACTICE -> openSpeakingPractice()
            Notification.Type.MY_DAILY -> openMyDaily()
            Notification.Type.HOBBIES -> openCategory(34)
            Notification.Type.HOME -> openCategory(35)
            Notification.Type.ART -> openCategory(40)
            Notification.Type.SCIENCE -> openCategory(43)
        }
    }

    fun openCategory(categoryId: Int) {
        // If the categories have not loaded yet, or none has this id, the method returns silently
        // and logs no event.
        val category = viewModel.languagesState.value.firstOrNull { it.id == categoryId } ?: return
        Firebase.analytics.logEvent("notification_category_$categoryId", null)
        navigateWithFactoryWhenResumed(NotificationListFragmentDirections.Companion) {
            it.actionToCategorySummaryFragment(
                category.id,
                category.totalWords,
                category.learnedWords,
            )
        }
    }

    fun openFlashCards() {
        Firebase.analytics.logEvent("notification_flash_card", null)
        // The coroutine is tied to the view lifecycle. If the view is destroyed while words are
        // being fetched, it is cancelled and no activity starts.
        viewLifecycleOwner.lifecycleScope.launch {
            val words = viewModel.fetchCurrentWords()
            val targetLanguageModel = languageManager.selectedLanguages.value
            val sourceLanguageCode =
                targetLanguageModel.nativeLanguage.language
            val targetLanguageCode =
                targetLanguageModel.targetLanguage.language
            // Both arrays are mapped from the same list, so index i of quizWords pairs with index
            // i of translatedWords.
            val quizWords = words.map(TranslatedWord::word).toTypedArray()
            val translatedWords = words.map(TranslatedWord::translated).toTypedArray()

            // The activity is read again after the suspending fetch, because the fragment may have
            // been detached in the meantime.
            val currentActivity = activity
            if (currentActivity.isAlive() && currentActivity is AppCompatActivity) {
                FlashCardsMainActivity.start(
                    currentActivity,
                    buildConfigKeys(),
                    sourceLanguageCode,
                    targetLanguageCode,
                    quizWords,
                    translatedWords,
                )
            }
        }
    }

    fun openSpeakingPractice() {
        Firebase.analytics.logEvent("notification_speaking_practice", null)
        val currentActivity = activity
        // The explicit null check lets currentActivity be used as non-null below.
        if (currentActivity.isAlive() && currentActivity != null) {
            val intent = Intent(activity, ConversationLingo::class.java)
            intent.putExtra(
                ConfigKeys.CREATOR.extraKey(),
                buildConfigKeys(),
            )
            intent.putExtra("projectId", "YOUR_PROJECT_ID")
            intent.putExtra("langCode", languageManager.selectedLanguages.value.targetLanguage.language)
            currentActivity.startActivity(intent)
        }
    }

    fun openReadingBook() {
        Firebase.analytics.logEvent("notification_reading_book", null)
        val currentActivity = activity
        if (currentActivity.isAlive() && currentActivity != null) {
            val model = languageManager.selectedLanguages.value
            LanguageReadingMainActivity.start(
                currentActivity,
                buildConfigKeys(),
                model.nativeLanguage.language,
                model.targetLanguage.language,
            )
        }
    }

    fun openVideoBook() {
        Firebase.analytics.logEvent("notification_video_book", null)
        val currentActivity = activity
        if (currentActivity.isAlive() && currentActivity != null) {
            val model = languageManager.selectedLanguages.value
            // Unlike the reading module, the second language code passed here is always English,
            // not the selected target language.
            VideoBookMainActivity.start(
                currentActivity,
                buildConfigKeys(),
                model.nativeLanguage.language,
                Locale.ENGLISH.language,
            )
        }
    }

    fun openMyDaily() {
        Firebase.analytics.logEvent("notification_my_daily", null)
        navigateWithFactoryWhenResumed(NotificationListFragmentDirections.Companion) {
            it.actionToHistoryFragment()
        }
    }

    /**
     * This re-reads the preferences and replaces the adapter's list. Clear-all stays enabled only
     * while at least one type is unread, and an empty list disables it.
     */
    fun updateNotificationState(context: Context) {
        val notifications = loadNotifications(context)
        adapter.submit(notifications)
        binding?.clearAll?.isEnabled = notifications.any { !it.isRead }
    }

    /**
     * The adapter and layout manager are detached before super so the old view releases them. This
     * matters for the layout manager because a RecyclerView rejects one that is still attached to
     * another view.
     */
    override fun onDestroyView() {
        binding?.let { currentBinding ->
            currentBinding.recyclerView.adapter = null
            currentBinding.recyclerView.layoutManager = null
        }

        super.onDestroyView()
    }

    /**
     * Flags are re-read on every resume, so the list and button match storage after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        binding?.root?.context?.let { updateNotificationState(it) }
    }

    /**
     * A missing key reads as false, meaning unread. sortedBy is stable, so enum order is kept
     * within each group: for entries A, B, C with only B read, the result is A, C, B.
     */
    fun loadNotifications(context: Context): List<Notification> {
        val shared = context.getSharedPreferences("in_app_notification", MODE_PRIVATE)
        // Unread notifications come first
        return Notification.Type.entries.map { type ->
            Notification(
                type = type,
                isRead = shared.getBoolean(type.key(), false),
            )
        }.sortedBy { it.isRead }
    }

    companion object {
        /**
         * This uses the same key scheme as loadNotifications. It counts types whose flag is false
         * or absent, and returns 0 once clear-all has run.
         */
        fun countUnread(context: Context): Int {
            val shared = context.getSharedPreferences("in_app_notification", MODE_PRIVATE)
            return Notification.Type.entries.map { type ->
                Notification(
                    type = type,
                    isRead = shared.getBoolean(type.key(), false),
                )
            }.filter { !it.isRead }.size
        }
    }
}
