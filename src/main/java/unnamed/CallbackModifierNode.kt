/*
 * A Modifier node that hands its callback a listener while attached and null on detach; each value
 * the listener receives is passed to dispatch from a coroutine in the node's scope.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

internal class CallbackModifierNode(
    private var callback: (((DispatchReceiver) -> Unit)?) -> Unit,
) : Modifier.Node() {

    private val listener: (DispatchReceiver) -> Unit = { dispatchValue(it) }

    override fun onAttach() {
        callback.invoke(listener)
    }

    override fun onDetach() {
        callback.invoke(null)
    }

    fun setListener(callback: (((DispatchReceiver) -> Unit)?) -> Unit) {
        // onAttach will not run again for a callback swapped in while attached, so the listener is
        // handed to the new callback here.
        this.callback = callback
        if (isAttached) {
            callback.invoke(listener)
        }
    }

    // Hands the value on from the node's coroutine scope while the node is attached
    private fun dispatchValue(inputSource: DispatchReceiver) {
        if (isAttached) {
            coroutineScope.launch {
                dispatch(this@CallbackModifierNode) { inputSource }
            }
        }
    }
}
