/*
 * Helpers that build pointer-input nodes and modifiers around a PointerInputEventHandler, plus a
 * shared MotionEventInfo with an empty list. The modifier helpers append a
 * PointerInputModifierImpl with one or two keys to the given modifier through then.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiersKt {
    public static final MotionEventInfo EMPTY_POINTER_INPUT = new MotionEventInfo(IndexOverflowThrower.emptyList());

    public static final PointerInputNode pointerInputNode(PointerInputEventHandler pointerInputEventHandler) {
        return new PointerInputNodeImpl(null, null, null, pointerInputEventHandler);
    }

    public static final MotionEventInfo getEmptyPointerInput() {
        return EMPTY_POINTER_INPUT;
    }

    public static final Modifier pointerInput1Key(Modifier modifier, Object obj, PointerInputEventHandler pointerInputEventHandler) {
        // The mask 6 marks the second and third key arguments as defaulted, so only obj is a key.
        return modifier.then(new PointerInputModifierImpl(obj, null, null, pointerInputEventHandler, 6, null));
    }

    public static final Modifier pointerInput2Keys(Modifier modifier, Object obj, Object obj2, PointerInputEventHandler pointerInputEventHandler) {
        // The mask 4 marks only the third key as defaulted, so both obj and obj2 are keys.
        return modifier.then(new PointerInputModifierImpl(obj, obj2, null, pointerInputEventHandler, 4, null));
    }
}
