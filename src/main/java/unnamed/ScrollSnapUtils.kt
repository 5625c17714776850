/*
 * Scrolls a SnapScrollState to a target item through repeated frame-by-frame animations, then
 * snaps it exactly into place. animateToIndex runs passes in a loop, and each pass animates with
 * flingStep as the per-frame callback. flingStep scrolls, cancels the pass when scrolling stalls
 * or a bound is crossed, and throws OverscrollException once the target is visible. animateToIndex
 * catches that exception, runs a last animation driven by snapStep and then calls snapToItem.
 * Frames share state through the FloatRef, IntRef, ScrollFlag and ObjectRef holders that
 * animateToIndex creates.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max

object ScrollSnapUtils {
    val MAX_VELOCITY = DpUtils.of(2500f)
    val MID_VELOCITY = DpUtils.of(1500f)
    val MIN_DISTANCE = DpUtils.of(50f)

    // One animation frame while moving towards an item that is not laid out yet.
    fun flingStep(state: SnapScrollState, currentIndex: Int, velocity: Float, nextScroll: FloatRef, continueFlag: ScrollFlag, isForward: Boolean, bound: Float, loopCount: IntRef, nextIndex: Int, offset: Int, endState: ObjectRef<AnimationState>, scope: StepController) {
        if (!isAtEdge(state, currentIndex)) {
            val newVelocity: Float = if (velocity > 0f) {
                MathUtils.atMost((scope.value as Number).toFloat(), velocity)
            } else {
                MathUtils.atLeast((scope.value as Number).toFloat(), velocity)
            }
            val translated = newVelocity - nextScroll.value
            val consumed = state.scrollBy(translated)
            if (!isAtEdge(state, currentIndex) && !isOutOfBounds(isForward, state, currentIndex, offset)) {
                // If the state consumed less than was asked, the list cannot move further, so this
                // pass is cancelled and continueFlag stops the outer loop as well.
                if (translated != consumed) {
                    scope.cancelAnimation()
                    continueFlag.value = false
                    return
                } else {
                    nextScroll.value += translated
                    if (isForward) {
                        // Crossing bound (midVelocity in pixels) cancels only this pass and leaves
                        // continueFlag true, so the outer loop starts another pass with a freshly
                        // computed velocity.
                        if ((scope.value as Number).toFloat() > bound) {
                            scope.cancelAnimation()
                        }
                    } else {
                        if ((scope.value as Number).toFloat() < -bound) {
                            scope.cancelAnimation()
                        }
                    }
                    // From the second pass on, jump closer to the target instead of scrolling all the way
                    if (isForward) {
                        if (loopCount.value >= 2) {
                            // For example, with target 40, last visible 10 and nextIndex 5, the
                            // gap 40-10=30 exceeds 5, so the state snaps to item 35.
                            if (currentIndex - state.lastVisibleIndex > nextIndex) {
                                state.snapToItem(currentIndex - nextIndex, 0)
                            }
                        }
                    } else {
                        if (loopCount.value >= 2) {
                            if (state.firstVisibleIndex - currentIndex > nextIndex) {
                                state.snapToItem(currentIndex + nextIndex, 0)
                            }
                        }
                    }
                }
            }
        }
        // Runs even when the body above was skipped, so a target that has already been passed is
        // reached by snapping straight to it.
        if (isOutOfBounds(isForward, state, currentIndex, offset)) {
            state.snapToItem(currentIndex, offset)
            continueFlag.value = false
            scope.cancelAnimation()
        } else if (isAtEdge(state, currentIndex)) {
            // Carries the remaining pixel distance and the current animation state to the catch
            // block in animateToIndex.
            throw OverscrollException(state.distanceToItem(currentIndex), endState.value)
        }
    }

    /**
     * True once scrolling has gone past the target in the given direction. Going forward, that
     * means the first visible item lies beyond targetIndex, or is targetIndex with a larger offset
     * than requested. Going backward mirrors this.
     */
    fun isOutOfBounds(isForward: Boolean, state: SnapScrollState, targetIndex: Int, offset: Int): Boolean {
        return if (isForward) {
            state.firstVisibleIndex > targetIndex ||
                    (state.firstVisibleIndex == targetIndex && state.firstVisibleOffset > offset)
        } else {
            state.firstVisibleIndex < targetIndex ||
                    (state.firstVisibleIndex == targetIndex && state.firstVisibleOffset < offset)
        }
    }

    // True when the target index lies within the visible range.
    fun isAtEdge(state: SnapScrollState, targetIndex: Int): Boolean {
        val firstVisible = state.firstVisibleIndex
        return targetIndex <= state.lastVisibleIndex &&
                firstVisible <= targetIndex
    }

    // One animation frame of the final scroll onto the visible target item.
    fun snapStep(velocity: Float, nextScroll: FloatRef, state: SnapScrollState, scope: StepController) {
        val target: Float = if (velocity > 0f) {
            MathUtils.atMost((scope.value as Number).toFloat(), velocity)
        } else if (velocity < 0f) {
            MathUtils.atLeast((scope.value as Number).toFloat(), velocity)
        } else {
            0f
        }
        val translated = target - nextScroll.value
        val consumed = state.scrollBy(translated)
        // Ends the animation when the list stops consuming scroll or when the computed target no
        // longer equals the animated value.
        if (translated != consumed || target != (scope.value as Number).toFloat()) {
            scope.cancelAnimation()
        }
        nextScroll.value += translated
    }

    suspend fun animateToIndex(state: SnapScrollState, targetIndex: Int, offset: Int, velocityX: Int, density: Density) {
        if (targetIndex < 0) {
            Preconditions.fail("Index should be non-negative")
        }
        try {
            val maxVelocity = density.toPx(MAX_VELOCITY)
            val midVelocity = density.toPx(MID_VELOCITY)
            val minDistance = density.toPx(MIN_DISTANCE)
            val continueFlag = ScrollFlag()
            continueFlag.value = true
            val endState = ObjectRef<AnimationState>()
            endState.value = animationStateOf(0f)
            // When the target is already visible, the loop is skipped and the catch block performs
            // the whole scroll.
            if (isAtEdge(state, targetIndex)) {
                throw OverscrollException(state.distanceToItem(targetIndex), endState.value)
            }
            val isForward = targetIndex > state.firstVisibleIndex
            val loopCount = IntRef()
            loopCount.value = 1
            // Each pass recomputes the distance, so the velocity follows the remaining gap; the
            // loop also stops for an empty list.
            while (continueFlag.value && state.itemCount > 0) {
                val translation = state.distanceToItem(targetIndex) + offset
                // Below maxVelocity, the velocity is the remaining distance, raised to at least
                // minDistance; otherwise it is capped at maxVelocity. At density 1, a 30px gap
                // gives 50 and a 4000px gap gives 2500.
                val velocity = if (abs(translation) < maxVelocity) {
                    val distance = max(abs(translation.toFloat()), minDistance)
                    if (!isForward) {
                        -distance
                    } else {
                        distance
                    }
                } else {
                    if (isForward) {
                        maxVelocity
                    } else {
                        -maxVelocity
                    }
                }
                endState.value = endState.value.copyWith(0f)
                // A fresh holder per pass keeps the scrolled total relative to this pass only.
                val nextScroll = FloatRef()
                endState.value.animateToTarget(
                    velocity,
                    sequential = endState.value.velocity != 0f,
                    block = {
                        flingStep(
                            state,
                            targetIndex,
                            velocity,
                            nextScroll,
                            continueFlag,
                            isForward,
                            midVelocity,
                            loopCount,
                            velocityX,
                            offset,
                            endState,
                            this
                        )
                    }
                )
                loopCount.value++
            }
        } catch (e: OverscrollException) {
            // The target is visible now: finish with a precise scroll and snap onto it
            val previous = e.previousAnimation.copyWith(0f)
            // The remaining distance plus the requested offset becomes the target of the last
            // animation.
            val target = (e.itemOffset + offset).toFloat()
            val nextScroll = FloatRef()
            previous.animateToTarget(
                target,
                sequential = previous.velocity != 0f,
                block = {
                    snapStep(target, nextScroll, state, this)
                }
            )
            // Places the item exactly at offset, so the end position does not depend on where the
            // animation stopped.
            state.snapToItem(targetIndex, offset)
        }
    }
}
