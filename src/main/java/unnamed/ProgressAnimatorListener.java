/*
 * Sends code 3 to the adapter's click handler when the progress animation ends; Android also calls
 * onAnimationEnd after a cancel, so a cancel sends code 3 too.
 */
package unnamed;

import android.animation.Animator;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    public final ProgressCardAdapter adapter;

    public ProgressAnimatorListener(ProgressCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ProgressCardAdapter.access$getItemClickHandler(this.adapter).invoke(3);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
