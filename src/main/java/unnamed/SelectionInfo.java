/*
 * Snapshot of a selection within one text layout: an id, an index, start and end offsets, a
 * previous offset, and the TextLayoutState they refer to. Offsets are turned into TextOffset
 * positions on demand by LayoutUtils.positionOf against that layout, and the text is read from the
 * layout's input. getCrossState classifies the direction of the range, and differsFrom compares
 * two snapshots.
 */
package unnamed;

public final class SelectionInfo {

    public static final int INVALID_ID = TextLayoutState.INVALID_ID;

    public final long id;
    public final int index;
    public final int start;
    public final int end;
    public final int prevOffset;
    public final TextLayoutState layout;

    public SelectionInfo(long id, int index, int start, int end, int prevOffset, TextLayoutState layout) {
        this.id = id;
        this.index = index;
        this.start = start;
        this.end = end;
        this.prevOffset = prevOffset;
        this.layout = layout;
    }

    /**
     * Pairs the layout position of offset with the offset itself and this selection's id.
     */
    public final SelectionPosition.Position positionAt(int offset) {
        return new SelectionPosition.Position(LayoutUtils.positionOf(layout, offset), offset, id);
    }

    public final TextOffset endPosition() {
        return LayoutUtils.positionOf(layout, end);
    }

    public final String getText() {
        return layout.getLayoutInput().getText().getText();
    }

    /**
     * For example, start 2 and end 5 give NOT_CROSSED, start 5 and end 2 give CROSSED, and equal
     * offsets give COLLAPSED.
     */
    public final CrossState getCrossState() {
        int start = this.start;
        int end = this.end;
        if (start < end) {
            return CrossState.NOT_CROSSED;
        }
        return start > end ? CrossState.CROSSED : CrossState.COLLAPSED;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getPrevOffset() {
        return this.prevOffset;
    }

    public final int getStart() {
        return this.start;
    }

    public final long getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final TextOffset startPosition() {
        return LayoutUtils.positionOf(layout, this.start);
    }

    public final TextLayoutState getLayout() {
        return this.layout;
    }

    /**
     * Returns the length of the whole layout text, not of the selected range.
     */
    public final int getLength() {
        return getText().length();
    }

    /**
     * Only id, start and end count; a change to index, prevOffset or layout alone does not make
     * two snapshots differ.
     */
    public final boolean differsFrom(SelectionInfo other) {
        return (this.id == other.id && this.start == other.start && this.end == other.end) ? false : true;
    }

    /**
     * Prints each endpoint as an offset-position pair, resolving both positions through the layout
     * on every call.
     */
    public String toString() {
        long id = this.id;
        int start = this.start;
        TextOffset startPosition = LayoutUtils.positionOf(this.layout, start);
        int end = this.end;
        TextOffset endPosition = LayoutUtils.positionOf(this.layout, end);
        int prevOffset = this.prevOffset;
        StringBuilder sb = new StringBuilder();
        sb.append("SelectionInfo(id=");
        sb.append(id);
        sb.append(", range=(");
        sb.append(start);
        sb.append("-");
        sb.append(startPosition);
        sb.append(",");
        sb.append(end);
        sb.append("-");
        sb.append(endPosition);
        sb.append("), prevOffset=");
        sb.append(prevOffset);
        sb.append(")");
        return sb.toString();
    }
}
