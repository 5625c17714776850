/*
 * Helpers for pointer hit testing over layout nodes. The public entry points forward to the
 * methods below. isPointerInBounds checks a packed pointer position against the node's
 * root-relative rectangle. traverseChildren visits a node and goes down into its children only
 * when the action asks to continue.
 */
package unnamed;

public abstract class HitTestUtils {
    public static final boolean containsPointer(PointerInputNode node, long pointerPosition) {
        return isPointerInBounds(node, pointerPosition);
    }

    public static final void addHitTarget(HitTestResult hitTestResult, PointerInputFilter pointerInputFilter) {
        addHitTargetAndMark(hitTestResult, pointerInputFilter);
    }

    public static final void traverseNodes(LayoutNode node, Action action) {
        traverseChildren(node, action);
    }

    /**
     * Returns false as soon as the node or its layout coordinates are detached, before any
     * geometry is read.
     */
    public static final boolean isPointerInBounds(PointerInputNode node, long pointerPosition) {
        if (!node.getNode().isAttached()) {
            return false;
        }
        Bounds coordinates = NodeUtils.requireLayoutNode(node).getCoordinates();
        if (!coordinates.isAttached()) {
            return false;
        }
        // position is packed as two float bit patterns, size as two ints
        long position = RectUtils.positionInRoot(coordinates);
        // The high 32 bits hold the x float bits and the low 32 bits hold the y float bits. The
        // node size packs width and height as plain ints. For example, position (10.0, 20.0) with
        // size (100, 50) gives right 110 and bottom 70.
        float left = Float.intBitsToFloat((int) (position >> 32));
        float top = Float.intBitsToFloat((int) (position & 4294967295L));
        float right = (int) (node.getSize() >> 32) + left;
        float bottom = (int) (node.getSize() & 4294967295L) + top;
        float pointerX = Float.intBitsToFloat((int) (pointerPosition >> 32));
        // Both edges are inclusive, so a pointer at exactly (110, 70) in that example counts as
        // inside.
        if (left <= pointerX && pointerX <= right) {
            float pointerY = Float.intBitsToFloat((int) (pointerPosition & 4294967295L));
            if (top <= pointerY && pointerY <= bottom) {
                return true;
            }
        }

        return false;
    }

    public static final void addHitTargetAndMark(HitTestResult hitTestResult, PointerInputFilter pointerInputFilter) {
        // The filter is passed first to add and then to addAndMark, in that order.
        hitTestResult.add(pointerInputFilter);
        hitTestResult.addAndMark(pointerInputFilter);
    }

    public static final void traverseChildren(LayoutNode node, Action action) {
        Object result = action.invoke(node);
        // Only the ContinueTraversal result goes down into the children. Any other result stops at
        // this node.
        if (result == TraversalResult.ContinueTraversal) {
            TraversableNodes.traverseChildren(node, action);
        }
    }
}
