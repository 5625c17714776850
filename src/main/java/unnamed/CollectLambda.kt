/*
 * Binds a listener to one Item so that invoking it with a scope calls the listener.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CollectLambda(
        private val listener: ItemClickListener,
        private val item: Item
) {
    suspend operator fun invoke(
            scope: CoroutineScope
    ) {
        listener(
                scope,
                item
        )
    }
}
