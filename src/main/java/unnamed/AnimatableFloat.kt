/*
 * Drains a float toward zero across animation frames and passes each frame's decrease to a
 * consumer. animateToZero runs a loop that calls stepAnimation once per frame. Each step advances
 * the spec by the scaled time since the previous frame and keeps the velocity between steps. When
 * the value is near zero, the remainder is passed on in one final frame. The shared frame-time and
 * velocity state is reset afterwards.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimatableFloat(
    strategy: ExpectedStrategy
) {
    private val animationSpec: VectorizedAnimationSpec<AnimationVector1D> =
        strategy.create(FloatConverters.floatToVector)

    private var isAnimating = false
    var value = 0f
    /**
     * Long.MIN_VALUE means no frame has been seen yet, so the first step measures zero elapsed
     * time.
     */
    private var lastFrameTimeNanos = Long.MIN_VALUE
    private var velocityVector = ZeroVector

    private fun consumeValue(c1: Consumer2, frameTimeNanos: Long) {
        val e = value
        value = 0.0f
        c1.invoke(e)
    }

    private fun stepAnimation(f: Float, c1: Consumer2, time: Long) {

        if (lastFrameTimeNanos == Long.MIN_VALUE) {
            lastFrameTimeNanos = time
        }

        val vec1 = AnimationVector1D(value)
        // A zero scale uses the full duration, so one step reaches the target.
        val l = if (f == 0f) {
            animationSpec.getDurationNanos(
                AnimationVector1D(value), ZeroVector, velocityVector
            )
        } else {
            // For example, 16 ms at scale 0.5 gives 32_000_000 ns.
            RoundingUtils.roundToLong((time - lastFrameTimeNanos) / f)
        }

        val f1 = animationSpec.getValueFromNanos(l, vec1, ZeroVector, velocityVector).value
        velocityVector = animationSpec.getVelocityFromNanos(l, vec1, ZeroVector, velocityVector)
        lastFrameTimeNanos = time

        // The consumer receives this frame's decrease; for example, going from 10 to 7 passes 3.
        val f2 = value - f1
        value = f1
        c1.invoke(f2)
    }

    suspend fun animateToZero(c1: Consumer2, a1: Scope) {
        if (isAnimating) {
            error("animateToZero called while previous animation is running")
        }

        val hs = coroutineContext[DurationScale.Key]
        val f = hs?.scaleFactor ?: 1.0f

        isAnimating = true
        try {

            // With a zero scale, this loop runs at most one step.
            do {

                if (isNearZero(value)) {
                    break
                }

                withFrameNanos { frameTimeNanos ->
                    stepAnimation(f, c1, frameTimeNanos)
                }

                a1.invoke()
            } while (f != 0f)


            // Any remainder below the 0.01 threshold is passed on whole in one more frame.
            if (abs(value) != 0f) {
                withFrameNanos { frameTimeNanos ->
                    consumeValue(c1, frameTimeNanos)
                }
                a1.invoke()
            }

        } finally {
            // This runs even on cancellation, so the next call starts with fresh timing.
            lastFrameTimeNanos = Long.MIN_VALUE
            velocityVector = ZeroVector
            isAnimating = false
        }

    }

    companion object {
        private val ZeroVector = AnimationVector1D(0.0f)

        private fun isNearZero(f: Float): Boolean {
            return abs(f) < 0.01f
        }
    }
}
