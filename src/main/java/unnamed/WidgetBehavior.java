/*
 * Per-axis layout resolution for a constraint widget. Each behavior holds a dimension node plus
 * start and end position nodes, linked to other nodes through targets and dependents lists.
 * resolveMatchConstraint derives a size by dimension type, and clampDimension applies min and max.
 * applyChainSpread places start and end once both anchors resolve, spreading spare space by bias.
 * Subclasses supply constraint wiring, write-back and resolution.
 */
package unnamed;

public abstract class WidgetBehavior implements Resolvable {
    public ResolutionDimension resolutionHorizontal;
    public int resolvedOffset;
    public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    public ConstraintWidget widget;
    public LayoutSystem layoutState;
    /**
     * Selects the rule in resolveMatchConstraint: 0 uses the given size, 1 the wrap value capped
     * by size, 2 a percent of the parent, and 3 the dimension ratio.
     */
    public int dimensionType;
    public boolean resolved;
    public ResolutionAnchor startTarget;
    public ResolutionAnchor endTarget;
    public Alignment behavior;

    public WidgetBehavior(ConstraintWidget constraintWidget) {
        this.resolutionHorizontal = new ResolutionDimension(this);
        this.resolvedOffset = 0;
        this.resolved = false;
        this.startTarget = new ResolutionAnchor(this);
        this.endTarget = new ResolutionAnchor(this);
        this.behavior = Alignment.NONE;
        this.widget = constraintWidget;
    }

    public final void resolveMatchConstraint(int orientation, int size) {
        int type = this.dimensionType;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        ConstraintWidget owner = this.widget;
                        WidgetBehavior run = owner.horizontalBehavior;
                        ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                        // If both axes are match-constraint with type 3, neither can be derived
                        // from the other, so nothing resolves.
                        if (run.dimensionBehaviour == matchConstraint && run.dimensionType == 3) {
                            WidgetBehavior vertical = owner.verticalBehavior;
                            if (vertical.dimensionBehaviour == matchConstraint && vertical.dimensionType == 3) {
                                return;
                            }
                        }
                        // The size comes from the other axis: the vertical run when orientation is
                        // 0, the horizontal one otherwise.
                        if (orientation == 0) {
                            run = owner.verticalBehavior;
                        }
                        if (run.resolutionHorizontal.resolved) {
                            float ratio = owner.getDimensionRatio();
                            ResolutionAnchor other = run.resolutionHorizontal;
                            // Orientation 1 divides by the ratio and other orientations multiply,
                            // rounding by adding 0.5. With a value of 200 and a ratio of 2, the
                            // result is 100 for orientation 1 and 400 otherwise. The ratio result
                            // is not clamped.
                            int value = orientation == 1 ? (int)((float)other.value / ratio + 0.5f) : (int)(ratio * (float)other.value + 0.5f);
                            this.resolutionHorizontal.resolve(value);
                            return;
                        }
                    }
                } else {
                    // A percent needs a resolved parent dimension on the same axis; 300 at 0.5
                    // gives 150, which is then clamped. Without a parent, or with an unresolved
                    // one, nothing resolves.
                    ConstraintWidget parent = this.widget.getParent();
                    if (parent != null) {
                        ResolutionAnchor parentDimension = (orientation == 0 ? parent.horizontalBehavior : parent.verticalBehavior).resolutionHorizontal;
                        if (parentDimension.resolved) {
                            ConstraintWidget owner = this.widget;
                            float percent = orientation == 0 ? owner.widthPercent : owner.heightPercent;
                            int value = (int)((float)parentDimension.value * percent + 0.5f);
                            this.resolutionHorizontal.resolve(this.clampDimension(value, orientation));
                        }
                    }
                }
                return;
            }
            // Wrap: the wrap value is clamped, then capped by size, so a wrap value of 120 with a
            // size of 100 gives 100.
            int value = this.clampDimension(this.resolutionHorizontal.wrapValue, orientation);
            this.resolutionHorizontal.resolve(Math.min(value, size));
            return;
        }
        // Type 0: the given size, clamped to min and max.
        this.resolutionHorizontal.resolve(this.clampDimension(size, orientation));
    }

    /**
     * Raises the dimension to the minimum, then lowers it to the maximum only when the maximum is
     * positive, so a max of 0 or less means no upper bound. With min 50, max 0 and dimension 20,
     * the result is 50.
     */
    public final int clampDimension(int dimension, int orientation) {
        ConstraintWidget constraintWidget = this.widget;
        if (orientation == 0) {
            int maxWidth = constraintWidget.maxWidth;
            int value = Math.max(constraintWidget.minWidth, dimension);
            if (maxWidth > 0) {
                value = Math.min(maxWidth, value);
            }
            if (value != dimension) {
                return value;
            }
        } else {
            int maxHeight = constraintWidget.maxHeight;
            int value = Math.max(constraintWidget.minHeight, dimension);
            if (maxHeight > 0) {
                value = Math.min(maxHeight, value);
            }
            if (value != dimension) {
                return value;
            }
        }
        return dimension;
    }

    @Override
    public abstract void apply(Resolvable dependency);

    public void applyChainSpread(Resolvable dependency, ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        ResolutionAnchor startNode = this.getTargetAnchor(startAnchor);
        ResolutionAnchor endNode = this.getTargetAnchor(endAnchor);
        // Nothing is placed until both anchor nodes have resolved values.
        if (!startNode.resolved || !endNode.resolved) {
            return;
        }
        // Margins shrink the span from both ends.
        int start = startNode.value + startAnchor.getMargin();
        int end = endNode.value - endAnchor.getMargin();
        int distance = end - start;
        if (!this.resolutionHorizontal.resolved && this.dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            this.resolveMatchConstraint(orientation, distance);
        }
        if (!this.resolutionHorizontal.resolved) {
            return;
        }
        // When the size fills the span exactly, the span bounds are used directly.
        if (this.resolutionHorizontal.value == distance) {
            this.startTarget.resolve(start);
            this.endTarget.resolve(end);
            return;
        }
        ConstraintWidget owner = this.widget;
        float bias = orientation == 0 ? owner.getHorizontalBias() : owner.getVerticalBias();
        // With both anchors on the same node, margins are dropped and the widget is centered.
        if (startNode == endNode) {
            start = startNode.value;
            end = endNode.value;
            bias = 0.5f;
        }
        // Example: start 0, end 100, size 40 and bias 0.3 give a spare of 60, so start is (int)(0
        // + 0.5 + 18) = 18 and end is 58.
        int spare = end - start - this.resolutionHorizontal.value;
        this.startTarget.resolve((int)((float)start + 0.5f + (float)spare * bias));
        this.endTarget.resolve(this.startTarget.value + this.resolutionHorizontal.value);
    }

    /**
     * Records the link both ways: target goes into node's targets, and node goes into target's
     * dependents.
     */
    public final void connect(ResolutionAnchor node, ResolutionAnchor target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    /**
     * Like connect, but the node also lists this behavior's dimension and resolutionDimension as
     * targets, storing marginFactor and that dimension instead of a fixed margin.
     */
    public final void connectWithMargins(ResolutionAnchor node, ResolutionAnchor target, int marginFactor, ResolutionDimension resolutionDimension) {
        node.targets.add(target);
        node.targets.add(this.resolutionHorizontal);
        node.marginFactor = marginFactor;
        node.marginDimension = resolutionDimension;
        target.dependents.add(node);
        resolutionDimension.dependents.add(node);
    }

    public abstract void applyConstraints();

    public abstract void applyWrapMode();

    public abstract boolean isChainable();

    /**
     * Returns 0 while unresolved, so 0 does not tell an unresolved size from a zero one.
     */
    public long getResolvedSize() {
        ResolutionAnchor dimension = this.resolutionHorizontal;
        if (dimension.resolved) {
            return (long)dimension.value;
        }
        return 0L;
    }

    /**
     * This is the behavior's own flag, separate from the dimension node's resolved flag.
     */
    public boolean isResolved() {
        return this.resolved;
    }

    public abstract void resolve();

    /**
     * Maps the target's side to a position node on the matching axis of the target's owner.
     * BASELINE maps to the vertical baseline node; other types, and unconnected anchors, give
     * null.
     */
    public final ResolutionAnchor getTargetAnchor(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor target = constraintAnchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        switch (target.type) {
            case LEFT: {
                return owner.horizontalBehavior.startTarget;
            }
            case RIGHT: {
                return owner.horizontalBehavior.endTarget;
            }
            case TOP: {
                return owner.verticalBehavior.startTarget;
            }
            case BASELINE: {
                return owner.verticalBehavior.baseline;
            }
            case BOTTOM: {
                return owner.verticalBehavior.endTarget;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Unlike getTargetAnchor, the axis comes from orientation, so LEFT and TOP both map to the
     * start node of that axis. BASELINE gives null.
     */
    public final ResolutionAnchor getTargetAnchorFor(ConstraintAnchor constraintAnchor, int orientation) {
        WidgetBehavior widgetBehavior;
        ConstraintAnchor target = constraintAnchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        if (orientation == 0) {
            widgetBehavior = owner.horizontalBehavior;
        } else {
            widgetBehavior = owner.verticalBehavior;
        }
        switch (target.type) {
            case LEFT:
            case TOP: {
                return widgetBehavior.startTarget;
            }
            case RIGHT:
            case BOTTOM: {
                return widgetBehavior.endTarget;
            }
            default: {
                return null;
            }
        }
    }

	public enum Alignment {
        NONE, START, END, CENTER;

		/**
		 * Returns a new array on each call, in declaration order.
		 */
		public static Alignment[] allValues() {
			return new Alignment[] { NONE, START, END, CENTER };
		}
    }

    public void onChildrenResolved(Resolvable dependency) {
        // Empty.
    }

    public void onSolved(Resolvable dependency) {
    }
}
