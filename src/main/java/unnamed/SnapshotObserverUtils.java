/*
 * Observes the state read by a layout callback for a modifier node. The observation is keyed on a
 * per-node scope and is reported through the reads-changed action.
 */
package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Runs [onLayout] while observing the state it reads, using the node's owner scope.
 */
public abstract class SnapshotObserverUtils {

    public static final void observeModifierReads(Modifier.Node node, ValueProvider onLayout) {
        NodeOwnerScope modifierNodeOwnerScope$ui = node.getOwnerScope$ui();
        // The scope is created once and stored on the node, so repeated calls observe under the
        // same key.
        if (modifierNodeOwnerScope$ui == null) {
             modifierNodeOwnerScope$ui = new NodeOwnerScope((ObserverNode)node);
             node.setOwnerScope$ui(modifierNodeOwnerScope$ui);
        }
        final SnapshotObserver snapshotObserver = NodeUtils.requireOwner(node).getSnapshotObserver();
        Action action = NodeOwnerScope.Companion.getReadsChangedAction();
        SnapshotObserver.getObserver(snapshotObserver).observeReads(modifierNodeOwnerScope$ui, action, onLayout);
    }
}
