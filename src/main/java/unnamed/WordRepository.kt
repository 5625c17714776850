/*
 * Wraps ML Kit translation in two cold flows built with callbackFlow. fetchWord downloads the
 * language model for a pair of tags, reports progress and then closes itself. observeWord
 * downloads the model, translates one word and emits a single result, and it stays open until the
 * collector cancels. Task callbacks are bridged into each flow either by trySend or by sends
 * launched in the owner's lifecycle scope.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

object WordRepository {

    /**
     * This builder is shared by every observeWord call, and each call overwrites its source and
     * target before building.
     */
    private val urlBuilder = TranslatorOptions.Builder()

    fun fetchWord(textFrom: String, textTo: String): Flow<ItemStatus> {
        return callbackFlow {
            val from = TranslateLanguage.fromLanguageTag(textFrom)
            val to = TranslateLanguage.fromLanguageTag(textTo)

            // fromLanguageTag returns null for a tag with no supported language, so a bad pair
            // emits one Error and starts no download.
            if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
                trySend(ItemStatus.Error(0))
                close()
                // No client exists yet at this point, so nothing needs to be released before
                // returning.
                return@callbackFlow
            }

            val url = TranslatorOptions.Builder()
                    .setSourceLanguage(from)
                    .setTargetLanguage(to)
                    .build()
            val fetcher = Translation.getClient(
                    url
            )
            val request = DownloadConditions.Builder()
                    .build()
            // InProgress is sent before the download starts, so a collector always sees it before
            // Success or Error.
            trySend(ItemStatus.InProgress(0))
            fetcher.downloadModelIfNeeded(
                    request
            )
                    .addOnCompleteListener {
                        if (it.isSuccessful()) {
                            trySend(ItemStatus.Success(0))
                        } else {
                            trySend(ItemStatus.Error(0))
                        }
                        // Closing after the single result ends the flow, which then runs the
                        // awaitClose block and releases the client.
                        close()
                    }
            // This suspends until the download completes or the collector cancels, and in both
            // cases the translator client is closed.
            awaitClose { fetcher.close() }
        }
    }

    fun observeWord(
        textFrom: String,
        textTo: String,
        lifecycleOwner: LifecycleOwner,
        bookWord: BookWord
    ): Flow<WordResult> {
        return callbackFlow {
            // send suspends and Task callbacks are not coroutines, so this send and every later
            // one is launched in the owner's scope.
            lifecycleOwner.lifecycleScope.launch { send(WordResult.Loading) }

            // Here !! throws inside the flow for an unsupported tag, where fetchWord emits Error
            // instead.
            val from = TranslateLanguage.fromLanguageTag(
                    textFrom
            )!!
            val to = TranslateLanguage.fromLanguageTag(
                    textTo
            )!!

            val url = urlBuilder
                    .setSourceLanguage(from)
                    .setTargetLanguage(to)
                    .build()
            val fetcher = Translation.getClient(
                    url
            )
            // The translator is a lifecycle observer, so registering it lets the owner's lifecycle
            // close the client.
            lifecycleOwner.lifecycle.addObserver(fetcher)

            // Translation runs only after a successful download, and a download failure emits
            // ErrorResult without translating.
            fetcher.downloadModelIfNeeded()
                    .addOnSuccessListener {
                        fetcher
                                .translate(
                                        bookWord.text
                                )
                                .addOnSuccessListener {
                                    lifecycleOwner.lifecycleScope.launch {
                                        send(
                                                WordResult.SuccessResult(
                                                        it, bookWord
                                                )
                                        )
                                    }
                                }
                                .addOnFailureListener {
                                    lifecycleOwner.lifecycleScope.launch {
                                        send(
                                                WordResult.ErrorResult(
                                                        it.message
                                                )
                                        )
                                    }
                                }
                    }
                    .addOnFailureListener {
                        lifecycleOwner.lifecycleScope.launch {
                            send(
                                    WordResult.ErrorResult(
                                            it.message
                                    )
                            )
                        }
                    }

            // With no block, this only keeps the flow open until cancellation, so the flow does
            // not end after its result.
            awaitClose()
        }
                .flowWithLifecycle(
                        lifecycleOwner.lifecycle
                )
    }

    sealed interface WordResult {

        object Loading : WordResult

        /**
         * This holds the translated text together with the BookWord it came from.
         */
        data class SuccessResult(
                val text: String,
                val wordWithIndice: BookWord
        ) : WordResult {
            override fun toString(): String =
                    "onSuccess(text=$text, wordWithIndice=$wordWithIndice)"
        }

        /**
         * text is the failure's exception message, which may be null.
         */
        data class ErrorResult(
                val text: String?
        ) : WordResult {
            override fun toString(): String = "onError(text=$text)"
        }
    }
}
