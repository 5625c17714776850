/*
 * Measure policy that lays out at a width and height read from the packed constraints and, in its
 * placement block, places the Placeables that Lists.pairUp builds from the measurables and
 * contentBlock. measure_3p2s80s only describes the layout; placeChildren runs when that placement
 * block runs, once per placement pass.
 */
package unnamed;

import java.util.List;

/**
 * Places each child at the offset given by its provider, or at the default offset without one.
 */
public final class ContentSizer implements MeasurePolicy {
    public final ValueProvider contentBlock;

    public ContentSizer(ValueProvider contentBlock) {
        super();
        this.contentBlock = contentBlock;
    }

    @Override
    public MeasureResult measure_3p2s80s(MeasureConstraints measureConstraints, List measurables, long constraints) {
        return MeasureConstraints.layout$default(measureConstraints, Constraints.width(constraints), Constraints.height(constraints), null,
                placementScope -> placeChildren(measurables, this, (Placeable.PlacementScope) placementScope), 4, null);
    }

    public static Unit placeChildren(List list, ContentSizer contentSizer, Placeable.PlacementScope placementScope) {


        List list1 = Lists.pairUp(list, contentSizer.contentBlock);
        // When pairUp yields null, nothing is placed and the method still returns Unit.
        if (list1 != null) {
            int sizex = list1.size();
            for (int i = 0; i < sizex; i++) {
                Pair contentSizerRect = (Pair) list1.get(i);
                Placeable placeable = (Placeable) contentSizerRect.getFirst();
                ValueProvider contentSizeProvider = (ValueProvider) contentSizerRect.getSecond();
                // The provider is invoked inside the placement block, so its offset is read each
                // time placement runs rather than captured at measure time; the z-index is always
                // 0.
                Placeable.PlacementScope.place$default(placementScope, placeable, contentSizeProvider != null ? ((IntOffset) contentSizeProvider.invoke()).packedValue() : IntOffset.Companion.defaultOffset(), 0.0F, 2, null);
            }
        }
        return Unit.INSTANCE;
    }
}
