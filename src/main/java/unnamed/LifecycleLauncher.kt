/*
 * Lets a coroutine-scope owner launch a block in a new coroutine, which passes the owner's
 * lifecycle and the block to r.a.
 */
package unnamed

import androidx.lifecycle.h
import androidx.lifecycle.r
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleLauncher : CoroutineScope {
    abstract fun getLifecycle(): h

    fun launchInLifecycle(
        block: suspend CoroutineScope.() -> Unit
    ): Job =
        launch {
            r.a(
                getLifecycle(),
                block
            )
        }
}
