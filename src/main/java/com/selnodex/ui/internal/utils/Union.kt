/*
 * Holds one value of either type A, as First, or type B, as Second.
 */
package com.selnodex.ui.internal.utils

internal sealed class Union<A, B> {
    internal data class First<A, B>(val value: A) : Union<A, B>()
    internal data class Second<A, B>(val value: B) : Union<A, B>()
}
