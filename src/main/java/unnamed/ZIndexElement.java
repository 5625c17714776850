/*
 * Builds a ZIndexNode from a z-index and a content state, and on update copies both into an
 * existing node through updateNode.
 */
package unnamed;

import androidx.compose.ui.Modifier;

/**
 * Modifier element carrying a z-index and the state of the content it belongs to.
 */
final class ZIndexElement extends ModifierNodeElement {
    public final float zIndex;
    public final Object stateForContent;

    public ZIndexElement(float zIndex, Object stateForContent) {
        this.zIndex = zIndex;
        this.stateForContent = stateForContent;
    }

    @Override
    public ZIndexNode create() {
        return new ZIndexNode(zIndex, stateForContent);
    }

    @Override
    public boolean equals(Object oth) {
        if (!(oth instanceof ZIndexElement)) return false;
        ZIndexElement elem = (ZIndexElement) oth;
        // Two elements are equal only when both the z-index and the content state match; the state
        // comparison accepts null.
        return (elem.zIndex == zIndex) && Intrinsics.areEqual(elem.stateForContent, stateForContent);
    }

    public void updateNode(ZIndexNode node) {
        node.setZIndex(zIndex);
        node.setStateForContent(stateForContent);
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(zIndex);
        // Standard 31-multiplier combination; a null state adds 0, so the hash is then 31 *
        // Float.hashCode(zIndex).
        result = 31 * result + (stateForContent != null ? stateForContent.hashCode() : 0);
        return result;
    }

    @Override
    public void inspectableProperties(InspectorInfo $this$null) {
        // The inspector lists this element as targetContentZIndex, with both fields as named
        // properties.
        $this$null.setName("targetContentZIndex");
        $this$null.getProperties().set("zIndex", zIndex);
        $this$null.getProperties().set("stateForContent", stateForContent);
    }

    @Override
    public void update(Modifier.Node node) {
        updateNode((ZIndexNode) node);
    }
}
