/*
 * Pairs a width and height as Float dp values; Zero sets both to 0f.
 */
package com.selnodex.ui.internal.utils

internal data class ScreenDimensions(
    val widthDp: Float,
    val heightDp: Float,
) {
    internal companion object {
        val Zero = ScreenDimensions(
            widthDp = 0f,
            heightDp = 0f,
        )
    }
}
