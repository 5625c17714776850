package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class PathAnimators {

    /**
     * Creates a new {@link ObjectAnimator} that animates a {@link Property} of an object according to
     * coordinates provided by a {@link Path}.
     */
    public static ObjectAnimator createPathAnimator(Object target, Property property, Path path) {
        return PathAnimatorFactory.createPathAnimator(target, property, path);
    }

    public abstract static class PathAnimatorFactory {

        public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
            // A null converter means the property must accept the PointF values traced along the
            // path directly, with no conversion.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }
}
