/*
 * Measures one line of children, from startIndex up to endIndex, along a main axis with weights.
 * Unweighted children are measured first against the space still left, each followed by spacing
 * that shrinks when space runs out. The remaining space is then split among weighted children in
 * proportion to their weights, with rounding leftovers spread over them. Placeables are stored
 * back into placeableArr, and the cross size grows to fit both the largest child and the
 * alignment-line span before LayoutMeasurer arranges and lays out the line.
 */
package unnamed;

import java.util.List;

public abstract class WeightedFlowLayout {
    /**
     * Unweighted children reuse any placeable already in placeableArr; childMainSizes is indexed
     * relative to startIndex, so entry 0 belongs to child startIndex.
     */
    public static final MeasureResult measureWeighted(LayoutMeasurer layoutMeasurer, final int mainAxisMin, final int crossAxisMin, final int mainAxisMax, final int crossAxisMax, final int spacing, MeasureConstraints measureConstraints, List list, Placeable[] placeableArr, final int startIndex, final int endIndex, int[] crossAxisOffsets, int lineIndex) {
        long spacingLong = spacing;
        int count = endIndex - startIndex;
        int[] childMainSizes = new int[count];
        int index = startIndex;
        int lastSpacing = 0;
        int crossAxisSpace = 0;
        // anyAlignment turns true at the first child whose modifier has an alignment and stays
        // true, because alignment is kept true once anyAlignment is set.
        boolean anyAlignment = false;
        int weightChildrenCount = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0f;
        // First pass: measure the children without weight
        while (true) {
            int maxMainSize = Integer.MAX_VALUE;
            boolean alignment = true;
            if (index >= endIndex) {
                break;
            }
            LayoutMeasurable layoutMeasurable = (LayoutMeasurable) list.get(index);
            WeightModifier weightModifier = WeightUtils.weightModifierOf(layoutMeasurable);
            float weight = WeightUtils.weightOf(weightModifier);
            if (!anyAlignment && !WeightUtils.hasAlignment(weightModifier)) {
                alignment = false;
            }
            if (weight > 0.0f) {
                totalWeight += weight;
                weightChildrenCount++;
            } else {
                if (crossAxisMax != Integer.MAX_VALUE && weightModifier != null) {
                    weightModifier.prepare();
                }
                // With an unbounded main axis the child is measured with Integer.MAX_VALUE;
                // otherwise it gets what is left of mainAxisMax, floored at 0.
                int remaining = mainAxisMax - fixedSpace;
                Placeable placeable = placeableArr[index];
                if (placeable == null) {
                    if (mainAxisMax != Integer.MAX_VALUE) {
                        maxMainSize = remaining < 0 ? 0 : remaining;
                    }
                    placeable = layoutMeasurable.measure(LayoutMeasurer.childConstraintsDefaults(layoutMeasurer, 0, 0, maxMainSize, crossAxisMax, false, 16, null));
                }
                int mainAxisSize = layoutMeasurer.mainAxisSize(placeable);
                int crossAxisSize = layoutMeasurer.crossAxisSize(placeable);
                childMainSizes[index - startIndex] = mainAxisSize;
                // With mainAxisMax 100 and spacing 8, a 60-wide child leaves 40 and adds 68; a
                // next child measuring 32 leaves 0, so it gets no spacing and fixedSpace becomes
                // 100.
                int left = remaining - mainAxisSize;
                if (left < 0) {
                    left = 0;
                }
                lastSpacing = Math.min(spacing, left);
                fixedSpace += mainAxisSize + lastSpacing;
                crossAxisSpace = Math.max(crossAxisSpace, crossAxisSize);
                placeableArr[index] = placeable;
            }
            index++;
            anyAlignment = alignment;
        }
        int weightedSpace;
        // Without weighted children, the spacing after the last fixed child is taken back out.
        if (weightChildrenCount == 0) {
            fixedSpace -= lastSpacing;
            weightedSpace = 0;
        } else {
            // Second pass: share the remaining space among the weighted children
            long totalSpacing = spacingLong * (weightChildrenCount - 1);
            // The base is mainAxisMax when bounded, else mainAxisMin, less fixed space and the
            // gaps between weighted children, floored at 0.
            long remainingSpace = (mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin) - fixedSpace - totalSpacing;
            if (remainingSpace < 0L) {
                remainingSpace = 0L;
            }
            float weightUnitSpace = remainingSpace / totalWeight;
            // After each child's rounded share is subtracted, remainingSpace holds only the
            // rounding leftover: 100 over three weights of 1 gives 33.33 per unit, shares of 33
            // and a leftover of 1.
            for (int i = startIndex; i < endIndex; i++) {
                remainingSpace -= (long) Math.round(WeightUtils.weightOf(WeightUtils.weightModifierOf((LayoutMeasurable) list.get(i))) * weightUnitSpace);
            }
            int weightedSize = 0;
            for (int i = startIndex; i < endIndex; i++) {
                if (placeableArr[i] == null) {
                    LayoutMeasurable layoutMeasurable = (LayoutMeasurable) list.get(i);
                    WeightModifier weightModifier = WeightUtils.weightModifierOf(layoutMeasurable);
                    float weight = WeightUtils.weightOf(weightModifier);
                    if (crossAxisMax != Integer.MAX_VALUE && weightModifier != null) {
                        weightModifier.prepare();
                    }
                    if (!(weight > 0.0f)) {
                        Logger2.log("All weights <= 0 should have placeables");
                    }
                    // The part of the leftover given by RoundingUtils.toInt is added to this
                    // child's share and deducted, so later children receive what remains.
                    int remainderUnit = RoundingUtils.toInt(remainingSpace);
                    remainingSpace -= (long) remainderUnit;
                    int childMainSize = Math.max(0, Math.round(weight * weightUnitSpace) + remainderUnit);
                    // The share is the child's maximum, and also its minimum when its modifier
                    // fills.
                    Placeable placeable = layoutMeasurable.measure(layoutMeasurer.childConstraints(WeightUtils.isFill(weightModifier) && childMainSize != Integer.MAX_VALUE ? childMainSize : 0, 0, childMainSize, crossAxisMax, true));
                    int mainAxisSize = layoutMeasurer.mainAxisSize(placeable);
                    int crossAxisSize = layoutMeasurer.crossAxisSize(placeable);
                    childMainSizes[i - startIndex] = mainAxisSize;
                    weightedSize += mainAxisSize;
                    crossAxisSpace = Math.max(crossAxisSpace, crossAxisSize);
                    placeableArr[i] = placeable;
                }
            }
            // Weighted space includes the gaps between weighted children and is clamped to 0, then
            // to what fixed children left of mainAxisMax.
            weightedSpace = (int) (weightedSize + totalSpacing);
            int available = mainAxisMax - fixedSpace;
            if (weightedSpace < 0) {
                weightedSpace = 0;
            }
            if (weightedSpace > available) {
                weightedSpace = available;
            }
        }
        int beforeAlignmentLine;
        int afterAlignmentLine;
        // beforeAlignmentLine is the largest distance above a child's line and afterAlignmentLine
        // the largest below it; an Integer.MIN_VALUE position adds 0 to both. Children 40 high
        // with the line at 30 and 20 high with the line at 5 give 30 and 15, so the line needs 45.
        if (anyAlignment) {
            beforeAlignmentLine = 0;
            afterAlignmentLine = 0;
            for (int i = startIndex; i < endIndex; i++) {
                Placeable placeable = placeableArr[i];
                AlignmentLine alignmentLine = WeightUtils.alignmentOf(WeightUtils.modifierOfPlaceable(placeable));
                Integer position;
                if (alignmentLine != null) {
                    position = alignmentLine.positionOf(placeable);
                } else {
                    position = null;
                }
                if (position != null) {
                    int positionValue = position.intValue();
                    int crossAxisSize = layoutMeasurer.crossAxisSize(placeable);
                    beforeAlignmentLine = Math.max(beforeAlignmentLine, positionValue != Integer.MIN_VALUE ? position.intValue() : 0);
                    if (positionValue == Integer.MIN_VALUE) {
                        positionValue = crossAxisSize;
                    }
                    afterAlignmentLine = Math.max(afterAlignmentLine, crossAxisSize - positionValue);
                }
            }
        } else {
            beforeAlignmentLine = 0;
            afterAlignmentLine = 0;
        }
        int mainAxisUsed = fixedSpace + weightedSpace;
        // The main size is the used space floored at 0 and at mainAxisMin; the cross size is the
        // largest of child cross size, crossAxisMin and the alignment span.
        int mainAxisLayoutSize = Math.max(mainAxisUsed < 0 ? 0 : mainAxisUsed, mainAxisMin);
        int crossAxisLayoutSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, afterAlignmentLine + beforeAlignmentLine));
        int[] mainAxisPositions = new int[count];
        // mainAxisPositions starts zeroed and is handed to arrange and then to layout with the
        // child sizes.
        layoutMeasurer.arrange(mainAxisLayoutSize, childMainSizes, mainAxisPositions, measureConstraints);
        return layoutMeasurer.layout(placeableArr, measureConstraints, beforeAlignmentLine, mainAxisPositions, mainAxisLayoutSize, crossAxisLayoutSize, crossAxisOffsets, lineIndex, startIndex, endIndex);
    }

    /**
     * Bit 1024 of mask replaces crossAxisOffsets with null, and bit 2048 replaces lineIndex with
     * 0; other bits change nothing.
     */
    public static MeasureResult measureWeightedDefaults(LayoutMeasurer layoutMeasurer, int mainAxisMin, int crossAxisMin, int mainAxisMax, int crossAxisMax, int spacing, MeasureConstraints measureConstraints, List list, Placeable[] placeableArr, int startIndex, int endIndex, int[] crossAxisOffsets, int lineIndex, int mask, Object unused) {
        int offsetsDefault = mask & 1024;
        int[] offsets = null;
        if (offsetsDefault == 0) {
            offsets = crossAxisOffsets;
        }
        int index = (mask & 2048) != 0 ? 0 : lineIndex;
        return measureWeighted(layoutMeasurer, mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax, spacing, measureConstraints, list, placeableArr, startIndex, endIndex, offsets, index);
    }
}
