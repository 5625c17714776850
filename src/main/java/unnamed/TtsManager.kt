/*
 * Shares language choices and the outcome of each spoken line between the speech screens through
 * LiveData. postStatus uses postValue, which keeps only the latest value until the main thread
 * delivers it, so two outcomes posted back to back may reach observers as one.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The speech screens' shared TTS state, scoped to the activity: the source and target languages and
 * the outcome of each spoken line. Only DONE and ERROR are ever posted (never a start), because the
 * conversation screen takes every status but ERROR as the end of a line and moves on.
 */
class TtsManager : ViewModel() {
    private val sourceLanguage = MutableLiveData<Language>()
    private val targetLanguage = MutableLiveData<Language>()
    private val status = MutableLiveData<Status>()

    /**
     * The languages are handed out mutable, so any screen may set them; status is handed out
     * read-only.
     */
    fun sourceLanguage(): MutableLiveData<Language> = sourceLanguage

    fun targetLanguage(): MutableLiveData<Language> = targetLanguage

    fun status(): LiveData<Status> = status

    /** Called from the engine's thread when an utterance ends. */
    fun postStatus(value: Status) = status.postValue(value)

    data class Language(val code: String)

    enum class Status { DONE, ERROR }
}
