/*
 * Helpers for a constraint layout solver: a bitmask test, and a routine that fixes a match-parent
 * widget's edges in an equation system. For each axis it handles, the routine creates solver
 * variables for the widget's anchors and adds equalities that tie them to positions derived from
 * the margins. It also stores the same bounds directly on the widget, so the widget's dimensions
 * already agree with the system before solving.
 */
package unnamed;

public abstract class ConstraintUtils {

    public static boolean[] flags = new boolean[3];

    public static final boolean hasFlags(int value, int flags) {
        // True only when every bit of flags is also set in value: value 0b110 with flags 0b100
        // gives true, and with flags 0b011 gives false. A flags of 0 always gives true.
        return (value & flags) == flags;
    }

    // Pins a match-parent widget to its parent's edges on each axis the parent does not wrap.
    public static final void applyMatchParentConstraints(LayoutContainer parent, EquationSystem system, LayoutWidget widget) {
        // Both resolutions start at -1 and become 2 only on an axis pinned below, so an axis left
        // alone stays at -1.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        int start;
        int end;
        int top;
        int bottom;
        if (parent.sizeBehaviors[0] != LayoutWidget.SizeBehavior.WRAP_CONTENT && widget.sizeBehaviors[0] == LayoutWidget.SizeBehavior.MATCH_PARENT) {
            start = widget.left.margin;
            // The right edge sits the right margin in from the parent's width: width 300 with
            // margins 10 and 20 gives edges at 10 and 280.
            end = parent.getWidth() - widget.right.margin;
            // Each anchor gets its variable from the system before the equalities below refer to
            // it.
            widget.left.variable = system.createVariable(widget.left);
            widget.right.variable = system.createVariable(widget.right);
            system.addEquality(widget.left.variable, start);
            system.addEquality(widget.right.variable, end);
            widget.horizontalResolution = 2;
            widget.setHorizontalDimension(start, end);
        }

        if (parent.sizeBehaviors[1] != LayoutWidget.SizeBehavior.WRAP_CONTENT && widget.sizeBehaviors[1] == LayoutWidget.SizeBehavior.MATCH_PARENT) {
            top = widget.top.margin;
            bottom = parent.getHeight() - widget.bottom.margin;
            widget.top.variable = system.createVariable(widget.top);
            widget.bottom.variable = system.createVariable(widget.bottom);
            system.addEquality(widget.top.variable, top);
            system.addEquality(widget.bottom.variable, bottom);
            // The baseline is pinned only when the distance is positive or visibility equals 8. It
            // is placed baselineDistance below the top edge, so top 12 with distance 30 gives 42.
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baseline.variable = system.createVariable(widget.baseline);
                system.addEquality(widget.baseline.variable, widget.baselineDistance + top);
            }

            widget.verticalResolution = 2;
            widget.setVerticalDimension(top, bottom);
        }
    }
}
