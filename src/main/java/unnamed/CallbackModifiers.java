/*
 * Appends a CallbackElement carrying the given callback to the end of an existing Compose modifier
 * chain.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class CallbackModifiers {

    public static final Modifier withCallbackModifier(Modifier modifier, Action callback) {
        return modifier.then(new CallbackElement(callback));
    }
}
