/*
 * Animates a magnifier position that follows a changing selection point, kept as two 32-bit floats
 * packed into one Long inside EventData. offsetToSize and sizeToOffset split and join the two
 * halves, so Animatable can animate the pair through VectorConverter, with both halves NaN meaning
 * unspecified. rememberAnimatedMagnifierPosition turns the position provider into derived state,
 * watches it with snapshotFlow, and either animates or snaps an Animatable.
 * animatedMagnifierModifier wraps that animated state in a ValueProvider and passes it to action
 * to build the Modifier. selectionMagnifier runs this inside composed, so each use site keeps its
 * own remembered state.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlinx.coroutines.launch
import java.lang.Float.intBitsToFloat

val Unspecified: FloatSize = FloatSize(Float.NaN, Float.NaN)

/**
 * Packs 0.01f into both halves, so the spring settles once each coordinate is within 0.01 of its
 * target.
 */
val SmallOffsetThreshold: Long =
    (0.01f.toRawBits().toLong() shl 32) or (0.01f.toRawBits().toLong() and 0xffffffffL)

val MagnifierSpring = SpringSpec<EventData>(visibilityThreshold = EventData(SmallOffsetThreshold))

fun offsetToSize(offset: EventData): FloatSize {
    // Both coordinates being NaN marks an unspecified offset
    val unspecifiedBits = 0x7fc000007fc00000L
    // The mask clears each half's sign bit, so NaN of either sign matches; a single NaN coordinate
    // still counts as specified.
    return if ((offset.packedValue and 0x7fffffff7fffffffL) != unspecifiedBits) {
        FloatSize(
            intBitsToFloat((offset.packedValue shr 32).toInt()),
            intBitsToFloat((offset.packedValue and 0xffffffffL).toInt())
        )
    } else {
        Unspecified
    }
}

fun sizeToOffset(size: FloatSize): EventData {
    // The inverse of offsetToSize puts the width in the high half and the height in the low half,
    // and masking the height keeps its sign bits out of the high half.
    return EventData((size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL))
}

val VectorConverter = TwoWayConverter(
    convertToVector = { offsetToSize(it) },
    convertFromVector = { sizeToOffset(it) }
)

fun Modifier.selectionMagnifier(
    position: ValueProvider<EventData>,
    action: Action<ValueProvider<EventData>, Modifier>
): Modifier = composed {
    animatedMagnifierModifier(position, action, this)
}

fun getAnimatedPosition(state: State<EventData>): Long {
    return readPackedPosition(state)
}

fun getPackedPosition(state: State<EventData>): Long {
    return state.value.packedValue
}

fun getDefaultSpring(): SpringSpec<EventData> {
    return MagnifierSpring
}

fun getOffsetPosition(state: State<EventData>): EventData {
    return EventData(getPackedPosition(state))
}

@Composable
fun animatedMagnifierModifier(
    position: ValueProvider<EventData>,
    action: Action<ValueProvider<EventData>, Modifier>,
    modifier: Modifier
): Modifier {
    val state = rememberAnimatedMagnifierPosition(position)
    // Keyed on state, the provider reads the current animated value each time it is invoked
    // instead of holding a single captured value.
    val result = remember(state) { ValueProvider { getOffsetPosition(state) } }
    return action(result)
}

@Composable
fun rememberAnimatedMagnifierPosition(
    position: ValueProvider<EventData>
): State<EventData> {
    val state = remember {
        derivedStateOf(position)
    }
    val animatable = remember {
        Animatable(
            initialValue = EventData(readPackedPosition(state)),
            typeConverter = VectorConverter,
            visibilityThreshold = EventData(SmallOffsetThreshold)
        )
    }
    LaunchedEffect(Unit) {
        snapshotFlow { getAnimatedPosition(state) }.collect { position ->
            val unspecifiedBits = 0x7fc000007fc00000L
            // Animate only vertical moves between specified positions; otherwise jump straight there
            if ((animatable.value.packedValue and 0x7fffffff7fffffffL) != unspecifiedBits &&
                (position and 0x7fffffff7fffffffL) != unspecifiedBits &&
                intBitsToFloat((animatable.value.packedValue and 0xffffffffL).toInt()) !=
                intBitsToFloat((position and 0xffffffffL).toInt())
            ) {
                // Each new position starts a child animation; animateTo cancels one that is still
                // running, so the magnifier always heads for the latest point.
                launch {
                    animatable.animateTo(EventData(position), MagnifierSpring)
                }
            } else {
                // snapTo also stops any animation in progress before setting the value.
                animatable.snapTo(EventData(position))
            }
        }
    }
    return animatable.asState()
}

fun readPackedPosition(state: State<EventData>): Long {
    return state.value.packedValue
}
