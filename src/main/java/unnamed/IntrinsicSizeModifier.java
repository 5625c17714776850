/*
 * Layout modifier node that pins content height to the child's intrinsic height. sizeMode chooses
 * the min or max intrinsic, and isEnforced reports the enforced flag.
 */
package unnamed;

public final class IntrinsicSizeModifier extends IntrinsicNodeBase {
    public IntrinsicKind sizeMode;
    public boolean enforced;

    public IntrinsicSizeModifier(IntrinsicKind kind, boolean enforced) {
        this.sizeMode = kind;
        this.enforced = enforced;
    }

    @Override
    public boolean isEnforced() {
        return this.enforced;
    }

    public void setEnforced(boolean z) {
        this.enforced = z;
    }

    public final void setSizeMode(IntrinsicKind kind) {
        this.sizeMode = kind;
    }

    @Override
    public long calculateContentConstraints(MeasureContext measure, LayoutChild measurable, long constraints) {
        // Height comes from the child's intrinsic height at the incoming maximum width. In Min
        // mode with max width 200 and a child min intrinsic height of 48 there, the result is
        // fixed height 48; negative results become 0.
        int constrainedWidth = this.sizeMode == IntrinsicKind.Min ? measurable.minIntrinsicHeight(LayoutConstraints.maxWidth(constraints)) : measurable.maxIntrinsicHeight(LayoutConstraints.maxWidth(constraints));
        if (constrainedWidth < 0) {
            constrainedWidth = 0;
        }
        return LayoutConstraints.Companion.fixedHeight(constrainedWidth);
    }

    @Override
    public int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int width) {
        // The min and max height queries both answer with the sizeMode-chosen intrinsic, whichever
        // one is asked.
        return this.sizeMode == IntrinsicKind.Min ? child.minIntrinsicHeight(width) : child.maxIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild child, int width) {
        return this.sizeMode == IntrinsicKind.Min ? child.minIntrinsicHeight(width) : child.maxIntrinsicHeight(width);
    }
}
