/*
 * Builds selectable modifiers by chaining a new element after the given modifier chain, with or
 * without an action callback. selectableDefaults fills in z as false when the mask asks for it,
 * then delegates.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class SelectableModifiers {
    public static final Modifier selectable(Modifier modifier, InteractionSource interactionSource, boolean z) {
        // then() appends, so this element comes after any modifiers already on the chain.
        return modifier.then(new SelectableModifier(interactionSource, z));
    }

    public static final Modifier selectableWithAction(Modifier modifier, InteractionSource interactionSource, boolean z, ActionCallback action) {
        return modifier.then(new SelectableActionModifier(interactionSource, z, action));
    }

    public static Modifier selectableDefaults(Modifier modifier, InteractionSource interactionSource, boolean z, int i, Object obj) {
        // Bit 2 of the mask marks z as left to its default
        if ((i & 2) != 0) {
            z = false;
        }
        return selectable(modifier, interactionSource, z);
    }
}
