/*
 * Builds a list of segments that bend around anchorPosition, running from the side facing
 * startPosition to the side facing endPosition. Points are packed into longs and handled through
 * OffsetMath. The constructor derives the normalized side offsets, plus fixed factors from them
 * and from velocity. computeSegments then uses splineValue and computeSegment, which calls
 * computeIntersection, to return either one line at the anchor or three segments. cachedPosition
 * is the only field that changes: each computeSegments call overwrites it with the point it chose.
 */
package unnamed;

import java.util.List;

public final class FlingCalculator {

    public final float velocityX;
    public final Velocity2D velocity;
    public final float velocityY;
    public final long anchorPosition;
    public final float dampingRoot;
    public final long startDistance;
    public final long startPosition;
    public final float distanceRatio;
    public final float decayFactor;
    public final long endDistance;
    public long cachedPosition;
    public final long endPosition;

    public FlingCalculator(long startPosition, long anchorPosition, long endPosition, Velocity2D velocity) {
        this.startPosition = startPosition;
        this.anchorPosition = anchorPosition;
        this.endPosition = endPosition;
        this.velocity = velocity;
        this.startDistance = OffsetMath.normalize(OffsetMath.minus(this.startPosition, this.anchorPosition));
        this.endDistance = OffsetMath.normalize(OffsetMath.minus(this.endPosition, this.anchorPosition));
        this.velocityX = this.velocity != null ? this.velocity.getHorizontal() : 0.0f;
        this.velocityY = this.velocity != null ? this.velocity.getVertical() : 0.0f;
        this.distanceRatio = OffsetMath.dot(this.startDistance, this.endDistance);
        // For unit vectors, distanceRatio is the cosine of the angle between the sides and
        // dampingRoot is its sine; at a right angle these are 0 and 1.
        this.dampingRoot = (float) Math.sqrt((double) (1.0f - GeometryUtils.square(this.distanceRatio)));
        // decayFactor = velocityX·(1+cos)/sin, so velocityX 10 at a right angle gives 10.
        // Near-parallel sides (sine of 0.001 or less) or a null velocity make it 0, which sends
        // computeSegments down its single-line path.
        this.decayFactor = this.dampingRoot > 0.001 ? (this.velocityX * (this.distanceRatio + 1.0f)) / this.dampingRoot : 0.0f;
        this.cachedPosition = NullableOffset.of(0.0f, 0.0f);
    }

    public FlingCalculator(long startPosition, long anchorPosition, long endPosition, Velocity2D velocity, DefaultConstructorMarker defaultConstructorMarker) {
        this(startPosition, anchorPosition, endPosition, velocity);
    }

    public final float getMaxDistance() {
        return (1.0f + this.velocityY) * this.decayFactor;
    }

    public final float splineValue(float distance) {
        // The result is 0 up to decayFactor, then ramps linearly to velocityY at getMaxDistance,
        // then stays at velocityY. For example, decayFactor 10 and velocityY 0.5 give a maximum of
        // 15, so distance 12.5 maps to 0.5·2.5/5 = 0.25.
        if (distance > getMaxDistance()) {
            return this.velocityY;
        }
        if (distance > this.decayFactor) {
            return (this.velocityY * (distance - this.decayFactor)) / (getMaxDistance() - this.decayFactor);
        }
        return 0.0f;
    }

    // Intersects the line through p1 with direction p2 and the line through p3 with direction p4;
    // null when the lines are (nearly) parallel.
    public final NullableOffset computeIntersection(long p1, long p2, long p3, long p4) {
        long direction1 = GeometryUtils.rotate90(p4);
        float t1 = OffsetMath.dot(p2, direction1);
        if (Math.abs(t1) < 1.0E-4f) {
            return null;
        }
        float t2 = OffsetMath.dot(OffsetMath.minus(p3, p1), direction1);
        // Returns null when the meeting point would lie more than 10 000 times p2 away from p1,
        // which also bounds the division below.
        if (Math.abs(t1) < Math.abs(t2) * 1.0E-4f) {
            return null;
        }
        return NullableOffset.box(OffsetMath.plus(p1, OffsetMath.times(p2, t2 / t1)));
    }

    public final FlingSegment computeSegment(float speed0, float speed1, long startP1, long endP1, long startTan, long endTan, long peakPoint, float peakDistance) {
        // At both call sites startP1 is the anchor, so direction points from the anchor toward
        // that side's own position.
        long direction = OffsetMath.normalize(OffsetMath.minus(endP1, startP1));
        long startControlPoint = OffsetMath.plus(startP1, OffsetMath.times(OffsetMath.times(direction, speed0), 1.0f + speed1));
        long endTanVector = OffsetMath.lerp(startTan, OffsetMath.div(OffsetMath.plus(startTan, endTan), 2.0f), speed1);
        long tangent = OffsetMath.plus(peakPoint, OffsetMath.times(GeometryUtils.vectorOf(OffsetMath.getX(endTanVector) - OffsetMath.getX(peakPoint), OffsetMath.getY(endTanVector) - OffsetMath.getY(peakPoint)), peakDistance));
        NullableOffset intersection = computeIntersection(endP1, direction, tangent, GeometryUtils.rotate90(OffsetMath.minus(tangent, peakPoint)));
        if (intersection != null) {
            // When the lines meet, their intersection replaces startTan for the control points
            // below; otherwise the startTan that was passed in is kept.
            startTan = intersection.unbox();
        }
        long endControlPoint = OffsetMath.div(OffsetMath.plus(startControlPoint, OffsetMath.times(startTan, 2.0f)), 3.0f);
        return new FlingSegment(startControlPoint, endControlPoint, startTan, tangent, null);
    }

    public final long getCachedPosition() {
        return this.cachedPosition;
    }

    public final float getDecayFactor() {
        return this.decayFactor;
    }

    public final List computeSegments(float f1, float f2) {
        long destination;
        float velocity1 = Math.min(f1, f2);
        // If decayFactor, the smaller of f1 and f2, or velocityX is below 1e-4, the result is one
        // zero-length line at the anchor and cachedPosition becomes the anchor.
        if ((this.decayFactor < 1.0E-4f) || (velocity1 < 1.0E-4f) || (this.velocityX < 1.0E-4f)) {
            destination = this.anchorPosition;
            this.cachedPosition = destination;
            return SingletonLists.of(FlingSegment.Factory.createLine(OffsetMath.getX(destination), OffsetMath.getY(this.anchorPosition), OffsetMath.getX(this.anchorPosition), OffsetMath.getY(this.anchorPosition)));
        }
        // velocity0 is capped at decayFactor, and peakDistance scales velocityX by
        // velocity0/decayFactor. For example, velocityX 10, decayFactor 10 and f1 = f2 = 8 give
        // velocity0 8, peakDistance 8 and peakSpeed √128 ≈ 11.31.
        float velocity0 = Math.min(velocity1, this.decayFactor);
        float speed0 = splineValue(f1);
        float speed1 = splineValue(f2);
        float peakDistance = (this.velocityX * velocity0) / this.decayFactor;
        float peakSpeed = (float) Math.sqrt((double) (GeometryUtils.square(velocity0) + GeometryUtils.square(peakDistance)));
        // Halving the sum of the two side offsets gives their bisecting direction; the peak point
        // lies peakSpeed along it from the anchor.
        long peakPoint = OffsetMath.div(OffsetMath.plus(this.startDistance, this.endDistance), 2.0f);
        long peakPoint2 = OffsetMath.plus(this.anchorPosition, OffsetMath.times(OffsetMath.normalize(peakPoint), peakSpeed));
        this.cachedPosition = peakPoint2;
        long startTan = OffsetMath.plus(this.anchorPosition, OffsetMath.times(this.startDistance, velocity0));
        long endTan = OffsetMath.plus(this.anchorPosition, OffsetMath.times(this.endDistance, velocity0));
        FlingSegment firstSegment = computeSegment(velocity0, speed0, this.anchorPosition, this.startPosition, startTan, endTan, peakPoint2, peakDistance);
        // The end-side segment is built by the same method toward endPosition and then passed
        // through flip(). The middle segment links firstSegment's end to secondSegment's start
        // through peakPoint2.
        FlingSegment secondSegment = computeSegment(velocity0, speed1, this.anchorPosition, this.endPosition, endTan, startTan, peakPoint2, peakDistance).flip();
        return ListBuilders.of(new FlingSegment[]{firstSegment, FlingSegment.Factory.createSegment(OffsetMath.getX(peakPoint2), OffsetMath.getY(peakPoint2), firstSegment.getEndX(), firstSegment.getEndY(), secondSegment.getStartX(), secondSegment.getStartY()), secondSegment});
    }
}
