/*
 * Holds one animation step: a target value, a duration and a delay in milliseconds, an easing
 * curve, and a snap flag that defaults to false.
 */
package com.selnodex.ui.internal.ui

import androidx.compose.animation.core.Easing

internal data class AnimationPrimitive<T>(
    val to: T,
    val durationMillis: Int,
    val delayMillis: Long,
    val easing: Easing,
    val isSnap: Boolean = false,
)
