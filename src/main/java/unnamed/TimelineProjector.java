/*
 * Turns a timeline into a projection made of a start anchor, an end anchor and a crossed flag,
 * with five ready-made strategies held as static method references. The raw strategy takes anchors
 * straight from the start and end infos, and the standard strategy normalizes that result. The two
 * anchor strategies delegate to Projections with the start or end offset mapper. The collapsed
 * strategy reuses the timeline's cached projection and moves only one anchor.
 */
package unnamed;

public interface TimelineProjector {

    public static final class Projectors {

        public static final Projectors INSTANCE = new Projectors();
        public static final TimelineProjector rawStrategy = Projectors::projectRaw;
        public static final TimelineProjector standardStrategy = Projectors::projectStandard;
        public static final TimelineProjector endAnchorStrategy = Projectors::projectEndAnchor;
        public static final TimelineProjector startAnchorStrategy = Projectors::projectStartAnchor;
        public static final TimelineProjector collapsedStrategy = Projectors::projectCollapsed;

        public final TimelineProjector getCollapsedStrategy() {
            return collapsedStrategy;
        }

        public final TimelineProjector getRawStrategy() {
            return rawStrategy;
        }

        public final TimelineProjector getStartAnchorStrategy() {
            return startAnchorStrategy;
        }

        public final TimelineProjector getEndAnchorStrategy() {
            return endAnchorStrategy;
        }

        public static Projection projectStandard(Timeline target) {
            // Goes through the raw strategy field, then normalizes the raw anchors against the
            // same target.
            Projection raw = rawStrategy.project(target);
            return Projections.normalize(raw, target);
        }

        public static Projection projectStartAnchor(Timeline target) {
            return Projections.anchorProjection(target, StartAnchorMapper.INSTANCE);
        }

        public static Projection projectCollapsed(Timeline target) {
            Projection projection = target.cachedProjection();
            // With no cached projection, falls back to the end-anchor strategy.
            if (projection == null) {
                return endAnchorStrategy.project(target);
            }

            // Only the anchor on the moving side is recomputed; the other one is kept.
            Projection.Anchor previous;
            Projection.Anchor updated;
            Projection.Anchor end;
            Projection.Anchor start;
            // A reversed timeline moves its start side, updated from startInfo. Otherwise the end
            // side is updated from endInfo and the start is kept.
            if (target.isReversed()) {
                previous = projection.startAnchor();
                updated = Projections.updateAnchor(target, target.startInfo(), previous);
                end = projection.endAnchor();
                start = updated;
            } else {
                previous = projection.endAnchor();
                updated = Projections.updateAnchor(target, target.endInfo(), previous);
                start = projection.startAnchor();
                end = updated;
            }
            // An unchanged anchor returns the cached projection as is, skipping normalization.
            if (Intrinsics.areEqual(updated, previous)) {
                return projection;
            }

            // Crossed if the timeline says so, or if it is collapsed and the start has passed the
            // end, for example start at 12 and end at 8.
            boolean isCrossed = target.crossState() == CrossState.CROSSED
                                || (target.crossState() == CrossState.COLLAPSED
                                    && start.position() > end.position());
            return Projections.normalize(new Projection(start, end, isCrossed), target);
        }

        public static Projection projectRaw(Timeline target) {
            // The start anchor sits at startInfo's start and the end anchor at endInfo's end. The
            // crossed flag comes only from crossState, never from the positions.
            final Projection.Anchor start = target.startInfo().positionAt(target.startInfo().getStart());
            final Projection.Anchor end = target.endInfo().positionAt(target.endInfo().getEnd());
            return new Projection(start, end, target.crossState() == CrossState.CROSSED);
        }

        public static Projection projectEndAnchor(Timeline target) {
            return Projections.anchorProjection(target, EndAnchorMapper.INSTANCE);
        }
    }

    /**
     * Exposes the holder instance so its getters can be reached through the interface.
     */
    Projectors DEFAULT = Projectors.INSTANCE;

    Projection project(Timeline target);
}
