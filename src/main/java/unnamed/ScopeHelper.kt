/*
 * Runs block on current.c(), then returns that same object from a's lambda.
 */
@file:JvmName("ScopeHelper")

package unnamed

suspend fun j92.withScopeBlock(
    block: suspend (wx6) -> Unit
) =
    a { current: c78 ->
        current.c().apply {
            block(this)
        }
    }
