/*
 * Models a shape outline as segments that each own a list of cubic curves. Corner adds vertex and
 * center points stored as long values, plus a convexity flag; Edge carries only its curves.
 * transform builds a new segment of the same kind by mapping every curve, and for corners both
 * points, through the same PointMapper.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public abstract class PathSegment {
    /**
     * transform casts each element to CubicCurve, so any other element type causes a
     * ClassCastException there.
     */
    public final List points;

    public PathSegment(List points) {
        Objects.requireNonNull(points);
        this.points = points;
    }

    public final List getPoints() {
        return this.points;
    }

    /**
     * Implementations return a new segment built from mapped curves rather than changing this one.
     */
    public abstract PathSegment transform(PointMapper matrix);

    public static final class Corner extends PathSegment {
        public final long vertex;
        public final long center;
        public final boolean convex;

        public Corner(List points, long vertex, long center, boolean convex) {
            super(points);
            Objects.requireNonNull(points);
            this.vertex = vertex;
            this.center = center;
            this.convex = convex;
        }

        public final boolean isConvex() {
            return this.convex;
        }

        @Override
        public String toString() {
            return "Corner: vertex=" + PointFormat.toDebugString(this.vertex) + ", center=" + PointFormat.toDebugString(this.center) + ", convex=" + this.convex;
        }

        @Override
        public PathSegment transform(PointMapper matrix) {
            Objects.requireNonNull(matrix);
            List builder = ListBuilders.newList();
            int size = this.getPoints().size();

            // Curves are mapped in list order, so the result keeps the same index order as the
            // source.
            for(int i = 0; i < size; ++i) {
                Object point = this.getPoints().get(i);
                Object transformed = ((CubicCurve)point).transformed(matrix);
                builder.add(transformed);
            }

            List result = ListBuilders.build(builder);
            long vertex = PointOps.mapPoint(this.vertex, matrix);
            long center = PointOps.mapPoint(this.center, matrix);
            // The convex flag is copied as is and is not recomputed from the mapped points.
            return new PathSegment.Corner(result, vertex, center, this.convex);
        }

    }

    public static final class Edge extends PathSegment {

        public Edge(List points) {
            super(points);
        }


        @Override
        public String toString() {
            return "Edge";
        }

        @Override
        public PathSegment.Edge transform(PointMapper matrix) {
            Objects.requireNonNull(matrix);
            List builder = ListBuilders.newList();
            int size = this.getPoints().size();

            for(int i = 0; i < size; ++i) {
                Object point = this.getPoints().get(i);
                Object transformed = ((CubicCurve)point).transformed(matrix);
                builder.add(transformed);
            }

            List result = ListBuilders.build(builder);
            return new PathSegment.Edge(result);
        }
    }
}
