/*
 * A Compose modifier element that can create its own ModifierNode.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ComposeModifierElement extends Modifier.Element {
    ModifierNode createNode();
}
