/*
 * Defines a strategy for locating and scrolling to list items, with one default implementation
 * exposed through Companion.getDefault. findOffset narrows an index list to one entry at or before
 * a target index. compute turns the matching visible item's position, an offset floor and the
 * content padding into a scroll offset. The default instance holds no state and is shared.
 */
package unnamed;

import java.util.List;

public interface OffsetCalculator {

    /**
     * Gives interface-level access to the singleton Companion, whose getDefault returns the shared
     * default calculator.
     */
    OffsetCalculator.Companion COMPANION = OffsetCalculator.Companion.INSTANCE;

    /**
     * Returns the last entry of visibleItems, scanned from the start, that does not exceed
     * itemIndex; empty when there is none or visibleStartOffset is below itemIndex.
     */
    public IndexList findOffset(int itemIndex, int visibleStartOffset, IndexList visibleItems);

    /**
     * Computes the offset to scroll by, limited below by the negated beforeContentPadding.
     */
    public int compute(List visibleItems, int itemIndex, int itemOffset, int minOffset, int beforeContentPadding, int viewportStartOffset, int viewportEndOffset, int afterContentPadding, boolean reverseLayout);

    public static final class Companion {
        public static final OffsetCalculator.Companion INSTANCE = new OffsetCalculator.Companion();

        public static final OffsetCalculator defaultCalculator = new OffsetCalculator() {
            @Override
            public IndexList findOffset(int itemIndex, int visibleStartOffset, IndexList visibleItems) {
                // Proceeds only when visibleStartOffset is at least itemIndex; otherwise the
                // result is empty.
                if (visibleStartOffset - itemIndex >= 0) {
                    int size = visibleItems.size;
                    if (size != 0) {
                        IntSpan range = IntRanges.until(0, size);
                        int position = range.getFirst();
                        int last = range.getLast();
                        int index = -1;
                        if (position <= last) {
                            // The scan stops at the first entry greater than itemIndex. With
                            // entries 2, 5, 9 and itemIndex 6, index ends at 5 and 9 ends the
                            // loop.
                            for (; visibleItems.get(position) <= itemIndex; position++) {
                                index = visibleItems.get(position);
                                // The loop condition reads the entry before any bounds check, so
                                // this break at the last position keeps it from reading past the
                                // end.
                                if (position == last) {
                                    break;
                                }
                            }
                        }
                        // Still -1 means no entry qualified, for example when the first entry is 7
                        // and itemIndex is 6.
                        if (index == -1) {
                            return IndexLists.empty();
                        }
                        return IndexLists.of(index);
                    }
                }
                return IndexLists.empty();
            }

            @Override
            public int compute(List visibleItems, int itemIndex, int itemOffset, int minOffset, int beforeContentPadding, int viewportStartOffset, int viewportEndOffset, int afterContentPadding, boolean reverseLayout) {
                int size = visibleItems.size();
                int position = 0;
                Object found;
                // Linear search for the first visible item whose index equals itemIndex; found is
                // null when none matches.
                while (true) {
                    if (position >= size) {
                        found = null;
                        break;
                    }
                    found = visibleItems.get(position);
                    if (((VisibleItem) found).getIndex() == itemIndex) {
                        break;
                    }
                    position++;
                }
                VisibleItem item = (VisibleItem) found;
                int itemStart;
                if (item != null) {
                    itemStart = ItemOffsets.offsetOf(item, reverseLayout);
                } else {
                    // MIN_VALUE marks a missing item, so the final step skips the item term.
                    itemStart = Integer.MIN_VALUE;
                }
                int offset;
                // MIN_VALUE in minOffset means no floor was supplied, so only the negated padding
                // applies.
                if (minOffset == Integer.MIN_VALUE) {
                    offset = -beforeContentPadding;
                } else {
                    offset = Math.max(-beforeContentPadding, minOffset);
                }
                // With padding 16 and minOffset -40, offset is -16. An item starting at 0 with
                // itemOffset 30 then gives min(-16, -30) = -30, and an item starting at 100 gives
                // -16.
                return itemStart != Integer.MIN_VALUE ? Math.min(offset, itemStart - itemOffset) : offset;
            }
        };

        public final OffsetCalculator getDefault() {
            return OffsetCalculator.Companion.defaultCalculator;
        }
    }
}
