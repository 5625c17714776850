/*
 * Collects the view model's speech rate flow and hands each new rate to one shared
 * SpeechRateCoroutine.
 */
package lib.module.languagereadingmodule

import kotlinx.coroutines.flow.collectLatest

class SpeechObserverCoroutine(
    private val activity: LanguageReadingMainActivity
) {

    suspend fun observe() {
        val dynamicFlow = activity.viewModel.speechRateFlow

        val speechRateCoroutineRef = SpeechRateCoroutine(activity)

        // collectLatest cancels an unfinished call, such as one waiting in its delay, when a newer
        // rate arrives.
        dynamicFlow.collectLatest {
            speechRateCoroutineRef.invokeSpeechRate(it)
        }
    }
}
