/*
 * Measures every child against the same constraints as the parent. It lays the parent out at the
 * constraints' width and height, then places each child at offset 0,0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A MeasurePolicy for inline composables that simply puts the children with 0,0 offset.
 */
public final class InlineChildrenMeasurer implements MeasurePolicy {
    public static final InlineChildrenMeasurer INSTANCE = new InlineChildrenMeasurer();

    public static Unit placeChildren(List placeables, Placeable.PlacementScope scope) {
        int size = placeables.size();
        for (int i = 0; i < size; ++i) {
            // The children are placed in list order, so later children are drawn over earlier ones
            // at the same origin.
            Placeable.PlacementScope.placeDefault(scope, (Placeable) placeables.get(i), 0, 0, 0.0F, 4, null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureConstraints scope, List children, long constraints) {
        List placeables = new ArrayList(children.size());
        int size = children.size();

        for(int i = 0; i < size; ++i) {
            LayoutMeasurable it = (LayoutMeasurable) children.get(i);
            // Each child gets the parent's constraints unchanged, and the placeables keep the
            // child order.
            placeables.add(it.measure(constraints));
        }

        // The layout size comes from Constraints.width and Constraints.height of the incoming
        // constraints, not from the children's measured sizes.
        return MeasureConstraints.layoutWithDefaults(scope, Constraints.width(constraints), Constraints.height(constraints), null,
                layoutScope -> placeChildren(placeables, (Placeable.PlacementScope) layoutScope), 4, null);

    }
}
