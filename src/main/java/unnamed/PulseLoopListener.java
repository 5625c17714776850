/*
 * Restarts the AnimatorSet it was built with each time that set ends, which makes an endless loop;
 * stopPulse removes it before cancelling.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class PulseLoopListener extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;

    public PulseLoopListener(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    // Restarts the set so the pulse keeps looping
    @Override
    public void onAnimationEnd(Animator anim) {
        this.animatorSet.start();
    }
}
