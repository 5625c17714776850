/*
 * Compose modifier element that carries one alignment value into an AlignmentNode. create builds a
 * node from the current alignment, and update copies it into an existing node through updateNode.
 * Equality and hashing depend only on the alignment, and the inspector shows it under the name
 * align.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class AlignmentElement extends ModifierNodeElement {
    public final Alignment.b alignment;

    public AlignmentElement(Alignment.b alignment) {
        this.alignment = alignment;
    }

    @Override
    public AlignmentNode create() {
        return new AlignmentNode(alignment);
    }

    @Override
    public boolean equals(Object oth) {
        if (this == oth) {
            return true;
        }
        // Null and any object that is not an AlignmentElement give false here; otherwise only the
        // two alignments are compared.
        AlignmentElement other = oth instanceof AlignmentElement ? (AlignmentElement) oth : null;
        if (other == null) {
            return false;
        }
        return Intrinsics.areEqual(alignment, other.alignment);
    }

    public void updateNode(AlignmentNode node) {
        node.setAlignment(alignment);
    }

    @Override
    public int hashCode() {
        return alignment.hashCode();
    }

    @Override
    public void inspectableProperties(InspectorInfo $this$null) {
        $this$null.setName("align");
        $this$null.setValue(alignment);
    }

    @Override
    public void update(Modifier.Node node) {
        updateNode((AlignmentNode) node);
    }
}
