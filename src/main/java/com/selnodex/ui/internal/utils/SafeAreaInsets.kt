/*
 * Holds a Dp inset for each of four edges, named start and end rather than left and right.
 */
package com.selnodex.ui.internal.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class SafeAreaInsets(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
) {
    internal companion object {
        val Zero = SafeAreaInsets(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp,
        )
    }
}
