/*
 * Positions an oriented widget along one axis. applyConstraints links its start node to the
 * parent's start or end on that axis and makes both of the widget's own position nodes depend on
 * it. apply sets the start at a percent of its first target's value, and applyWrapMode writes the
 * result back as x or y.
 */
package unnamed;

public class WrapContentBehavior extends WidgetBehavior {

    public WrapContentBehavior(ConstraintWidget widget) {
        super(widget);
        widget.horizontalBehavior.resolve();
        widget.verticalBehavior.resolve();
        // Orientation 1 works on the horizontal axis and x, anything else on the vertical axis and
        // y.
        this.resolvedOffset = ((OrientedConstraintWidget)widget).getOrientation();
    }

    @Override
    public void apply(Resolvable dependency) {
        // Runs only when the start node is ready and still unresolved, so later notifications
        // leave a set value alone.
        if (!this.startTarget.readyToResolve || this.startTarget.resolved) {
            return;
        }
        ResolutionAnchor anchor = (ResolutionAnchor)this.startTarget.targets.get(0);
        OrientedConstraintWidget orientedWidget = (OrientedConstraintWidget) this.widget;
        // The first target's value times the relative percent, rounded: 400 at 0.25 gives 100.
        int position = (int)((float)anchor.value * orientedWidget.getRelativePercent() + 0.5f);
        this.startTarget.resolve(position);
    }

    @Override
    public void applyConstraints() {
        OrientedConstraintWidget orientedWidget = (OrientedConstraintWidget) this.widget;
        int relativeBegin = orientedWidget.getRelativeBegin();
        int relativeEnd = orientedWidget.getRelativeEnd();
        orientedWidget.getRelativePercent();
        if (orientedWidget.getOrientation() == 1) {
            // A begin offset wins over an end offset, and -1 means unset. An end offset becomes a
            // negative margin, so an end of 20 gives -20. With neither offset set, the start node
            // is marked delegated and linked to the parent's end.
            if (relativeBegin != -1) {
                this.startTarget.targets.add(this.widget.parent.horizontalBehavior.startTarget);
                this.widget.parent.horizontalBehavior.startTarget.dependents.add(this.startTarget);
                this.startTarget.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.startTarget.targets.add(this.widget.parent.horizontalBehavior.endTarget);
                this.widget.parent.horizontalBehavior.endTarget.dependents.add(this.startTarget);
                this.startTarget.margin = - relativeEnd;
            } else {
                this.startTarget.delegated = true;
                this.startTarget.targets.add(this.widget.parent.horizontalBehavior.endTarget);
                this.widget.parent.horizontalBehavior.endTarget.dependents.add(this.startTarget);
            }
            // Both of the widget's position nodes on this axis take the start node as a target.
            this.connectToTarget(this.widget.horizontalBehavior.startTarget);
            this.connectToTarget(this.widget.horizontalBehavior.endTarget);
        } else {
            if (relativeBegin != -1) {
                this.startTarget.targets.add(this.widget.parent.verticalBehavior.startTarget);
                this.widget.parent.verticalBehavior.startTarget.dependents.add(this.startTarget);
                this.startTarget.margin = relativeBegin;
            } else if (relativeEnd != -1) {
                this.startTarget.targets.add(this.widget.parent.verticalBehavior.endTarget);
                this.widget.parent.verticalBehavior.endTarget.dependents.add(this.startTarget);
                this.startTarget.margin = - relativeEnd;
            } else {
                this.startTarget.delegated = true;
                this.startTarget.targets.add(this.widget.parent.verticalBehavior.endTarget);
                this.widget.parent.verticalBehavior.endTarget.dependents.add(this.startTarget);
            }
            this.connectToTarget((ResolutionAnchor)this.widget.verticalBehavior.startTarget);
            this.connectToTarget((ResolutionAnchor)this.widget.verticalBehavior.endTarget);
        }
    }

    @Override
    public void applyWrapMode() {
        int orientation = ((OrientedConstraintWidget)this.widget).getOrientation();
        ConstraintWidget constraintWidget = this.widget;
        if (orientation == 1) {
            constraintWidget.setX(this.startTarget.value);
        } else {
            constraintWidget.setY(this.startTarget.value);
        }
    }

    @Override
    public void resolve() {
        // Clears only the start node.
        this.startTarget.clear();
    }

    @Override
    public boolean isChainable() {
        return false;
    }

    /**
     * The reverse direction of connect: the given anchor takes this start node as a target, and no
     * margin is set.
     */
    public final void connectToTarget(ResolutionAnchor anchor) {
        this.startTarget.dependents.add(anchor);
        anchor.targets.add(this.startTarget);
    }
}
