package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

object WordRepository {

    /**
     * Shared by every observeWord call; fetchWord builds its own instead.
     */
    private val urlBuilder = nhb.a()

    fun fetchWord(textFrom: String, textTo: String): Flow<ItemStatus> {
        return callbackFlow {
            val from = dfb.a(textFrom)
            val to = dfb.a(textTo)

            // Null or empty input emits Failure and ends the flow without starting a fetch.
            if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
                trySend(ItemStatus.Failure(0))
                close()
                return@callbackFlow
            }

            val url = nhb.a()
                    .b(from)
                    .c(to)
                    .a()
            val fetcher = pgb.a(
                    url
            )
            val request = mv2.a()
                    .a()
            // Loading goes out before the fetch starts, so collectors always see it before the
            // result.
            trySend(ItemStatus.Loading(0))
            fetcher.f(
                    request
            )
                    .addOnCompleteListener {
                        if (it.isSuccessful) {
                            trySend(ItemStatus.Success(0))
                        } else {
                            trySend(ItemStatus.Failure(0))
                        }
                        // The flow closes after the single result, which releases awaitClose
                        // below.
                        close()
                    }
            // Keeps the producer suspended until close() or collector cancellation; without it the
            // flow would end before the listener fires.
            awaitClose()
        }
    }

    /**
     * The flow never closes on its own; it stays open until the collector cancels or the lifecycle
     * stops it.
     */
    fun observeWord(
        textFrom: String,
        textTo: String,
        lifecycleOwner: LifecycleOwner,
        bookWord: BookWord
    ): Flow<WordResult> {
        return callbackFlow {
            // The listeners are not suspending, so each send is launched in the lifecycle scope;
            // these sends are dropped once that scope is cancelled.
            lifecycleOwner.lifecycleScope.launch { send(WordResult.Loading) }

            // A null result throws here and fails the flow.
            val from = dfb.a(
                    textFrom
            )!!
            val to = dfb.a(
                    textTo
            )!!

            val url = urlBuilder
                    .b(from)
                    .c(to)
                    .a()
            val fetcher = pgb.a(
                    url
            )
            lifecycleOwner.lifecycle.addObserver(fetcher)

            fetcher.R()
                    .addOnSuccessListener {
                        // The second request runs only after the first succeeds; either failure
                        // emits ErrorResult.
                        pgb.a(
                                url
                        )
                                .g0(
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

            awaitClose()
        }
                .flowWithLifecycle(
                        lifecycleOwner.lifecycle
                )
    }

    sealed interface WordResult {

        object Loading : WordResult

        data class SuccessResult(
                val text: String,
                val wordWithIndice: BookWord
        ) : WordResult {
            override fun toString(): String =
                    "onSuccess(text=$text, wordWithIndice=$wordWithIndice)"
        }

        data class ErrorResult(
                val text: String?
        ) : WordResult {
            override fun toString(): String = "onError(text=$text)"
        }
    }
}
