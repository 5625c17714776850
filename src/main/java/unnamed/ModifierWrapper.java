/*
 * Compose modifier element that exposes an AbstractTrackState through getNodeFactory.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface ModifierWrapper extends Modifier.Element {

    AbstractTrackState getNodeFactory();
}
