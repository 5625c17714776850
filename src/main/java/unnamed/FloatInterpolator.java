/*
 * Android interpolator base that also exposes a current progress value.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class FloatInterpolator implements Interpolator {

    public abstract float getProgress();
}
