/*
 * Wraps an intrinsic measurer so it can be measured like a layout child. measure returns a
 * placeable whose size on one axis is the measurer's min or max intrinsic size, and whose size on
 * the other axis comes from the constraints. The intrinsic query methods forward unchanged to the
 * wrapped measurer, along with its parent data.
 */
package unnamed;

public final class MeasuredLayoutAdapter implements LayoutMeasurable {
    public final IntrinsicMeasurer measurer;
    public final SizeMode sizeMode;
    public final Orientation orientation;

    public MeasuredLayoutAdapter(IntrinsicMeasurer intrinsicMeasurer, SizeMode sizeMode, Orientation orientation) {
        this.measurer = intrinsicMeasurer;
        this.sizeMode = sizeMode;
        this.orientation = orientation;
    }

    // 32767 stands for an unbounded size
    @Override
    public Placeable measure(long j) {
        // In Width mode, the width is the min or max intrinsic width for the max height. The
        // height is the max height, or 32767 when the height is unbounded. For example, a bounded
        // max height of 300 gives (intrinsic width, 300).
        if (this.orientation == Orientation.Width) {
            return new MeasuredPlaceable(this.sizeMode == SizeMode.Max ? this.measurer.maxIntrinsicWidth(Constraints.maxHeight(j)) : this.measurer.minIntrinsicWidth(Constraints.maxHeight(j)), !Constraints.hasBoundedHeight(j) ? 32767 : Constraints.maxHeight(j));
        }
        // Height mode mirrors this: the width comes from the constraints, and the height is the
        // chosen intrinsic height for the max width.
        return new MeasuredPlaceable(!Constraints.hasBoundedWidth(j) ? 32767 : Constraints.maxWidth(j), this.sizeMode == SizeMode.Max ? this.measurer.maxIntrinsicHeight(Constraints.maxWidth(j)) : this.measurer.minIntrinsicHeight(Constraints.maxWidth(j)));
    }

    @Override
    public int minIntrinsicWidth(int width) {
        return this.measurer.minIntrinsicWidth(width);
    }

    @Override
    public int maxIntrinsicWidth(int width) {
        return this.measurer.maxIntrinsicWidth(width);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return this.measurer.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return this.measurer.maxIntrinsicHeight(width);
    }

    @Override
    public Object getParentData() {
        return this.measurer.getParentData();
    }
}
