/*
 * Fetches a topic's conversation through the injected API inside viewModelScope and exposes it as
 * two LiveData: the sorted lines on success, a failure flag otherwise. Both are set with plain
 * value assignments, so loadConversation must be called on the main thread.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.velberel.module.libraryconversationlingo.data.ConversationApi
import com.velberel.module.libraryconversationlingo.models.Conversation
import com.velberel.module.libraryconversationlingo.models.ConversationResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Loads the role-play of a topic. A language the server has no conversation for (404) is asked
 * again in English, and [loadConversation]'s fallback is told; any other failure, or a
 * conversation without lines, sets [loadFailed].
 */
@HiltViewModel
class ConversationViewModel @Inject constructor(private val api: ConversationApi) : ViewModel() {
    private val conversations = MutableLiveData<List<Conversation>>()
    private val loadFailed = MutableLiveData<Boolean>()

    fun conversations(): LiveData<List<Conversation>> = conversations

    fun loadFailed(): LiveData<Boolean> = loadFailed

    fun loadConversation(lang: String, category: String, onFallbackToEnglish: () -> Unit) {
        // Cleared first, so a screen that comes back meanwhile does not show the previous topic.
        conversations.value = emptyList()
        loadFailed.value = false
        viewModelScope.launch {
            val lines = try {
                var response = api.getConversation(lang, category)
                // Only a 404 for a language other than English retries. Any other HTTP error falls
                // through to the isSuccessful check, and a 404 for English fails directly.
                if (response.code() == 404 && lang != ENGLISH) {
                    // Runs inside the coroutine on the main dispatcher, before the second request,
                    // and it runs even if that retry then fails.
                    onFallbackToEnglish()
                    response = api.getConversation(ENGLISH, category)
                }
                // A body on a non-success response is dropped, and a null body or null messages
                // gives null, which counts as failure below.
                response.body()?.takeIf { response.isSuccessful }?.let(::sortedLines)
            } catch (e: IOException) {
                DebugLog.log("ConversationViewModel", "load failed: $e")
                null
            } catch (e: JsonParseException) {
                DebugLog.log("ConversationViewModel", "unreadable conversation: $e")
                null
            }
            // An empty line list is treated the same as an error, so a finished load never puts an
            // empty list into conversations.
            if (lines.isNullOrEmpty()) loadFailed.value = true else conversations.value = lines
        }
    }

    /**
     * Sorts by order, ascending; sortedBy is stable, so lines with equal order keep the order the
     * server sent them in.
     */
    private fun sortedLines(response: ConversationResponse): List<Conversation>? =
        response.messages?.sortedBy { it.order }

    private companion object {
        const val ENGLISH = "en"
    }
}
