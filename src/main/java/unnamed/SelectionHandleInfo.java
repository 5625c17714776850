/*
 * Value object describing one selection handle: which handle it is, its long position, its anchor,
 * and whether it is visible. equals, hashCode and toString handle position through EventData
 * helpers rather than as a raw long.
 */
package unnamed;

public final class SelectionHandleInfo {
    public final HandleType handle;
    public final long position;
    public final AnchorType anchor;
    public final boolean visible;

    public SelectionHandleInfo(HandleType handle, long position, AnchorType anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    public /* synthetic */ SelectionHandleInfo(HandleType handleType, long position, AnchorType anchorType, boolean visible, DefaultConstructorMarker defaultConstructorMarker) {
        this(handleType, position, anchorType, visible);
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo selectionHandleInfo = (SelectionHandleInfo) other;
        // handle and anchor are compared by reference with !=, while position equality is
        // delegated to EventData.isSame.
        if (this.handle != selectionHandleInfo.handle || !EventData.isSame(this.position, selectionHandleInfo.position) || this.anchor != selectionHandleInfo.anchor || this.visible != selectionHandleInfo.visible) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same four fields that equals checks, with multiplier 31, hashing position through
     * EventData.hash. handle and anchor must be non-null here, or hashCode throws.
     */
    public int hashCode() {
        // Calculate hash code using all fields
        return (((((handle.hashCode() * 31 + EventData.hash(position)) * 31) + anchor.hashCode()) * 31) + Boolean.hashCode(visible));
    }


    public String toString() {
        return "SelectionHandleInfo(handle=" + handle + ", position=" + EventData.format(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ")";
    }
}
