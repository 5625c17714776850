/*
 * Animates an indeterminate linear progress bar by sweeping animationFraction from 0 to 1 on an
 * endlessly repeating animator, whose duration is 1800 ms times spec.durationScale. Each frame
 * goes through animationFractionProperty into setAnimationFraction, which turns the fraction into
 * elapsed milliseconds, places each segment's head and tail, applies any pending color and
 * invalidates the drawable. Both animators are created lazily by setupAnimators, so start and
 * updateDurations call it first. animateToEnd stops the loop and plays a separate end animator up
 * to 1, and that animator's end listener fires animationEndCallback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndeterminateDelegate extends BaseIndicatorDelegate {

  /**
   * Durations and start offsets are in milliseconds and are indexed i*2 for a segment's head and
   * i*2+1 for its tail, so the four entries serve two segments.
   */
  public static final int[] LINE_DURATIONS = new int[] {533, 567, 850, 750};

  public static final int[] LINE_START_OFFSETS = new int[] {1267, 1000, 333, 0};

  public float animationFraction;
  public ObjectAnimator indeterminateAnimator;
  public ObjectAnimator endAnimator;
  public int activeIndicatorIndex = 0;
  public final IndicatorSpec spec;
  public final Interpolator[] interpolators;
  public AnimationEndCallback animationEndCallback = null;

  /**
   * Set on each loop repeat and cleared once applyPendingColors recolors the segments, so the
   * color switches on the first frame of the new cycle.
   */
  public boolean pendingColorChange = false;

  public LinearIndeterminateDelegate(@NonNull Context context, @NonNull LinearProgressIndicatorSpec spec) {
    super(2);
    this.spec = spec;
    interpolators =
        new Interpolator[] {
          AnimationUtils.loadInterpolator(
              context, AnimatorResourceIds.linear_indeterminate_line1_head_interpolator),
          AnimationUtils.loadInterpolator(
              context, AnimatorResourceIds.linear_indeterminate_line1_tail_interpolator),
          AnimationUtils.loadInterpolator(
              context, AnimatorResourceIds.linear_indeterminate_line2_head_interpolator),
          AnimationUtils.loadInterpolator(
              context, AnimatorResourceIds.linear_indeterminate_line2_tail_interpolator)
        };
  }

  @Override
  public void cancelAnimation() {
    if (indeterminateAnimator != null) {
      indeterminateAnimator.cancel();
    }
  }

  @Override
  public void showIndicator() {
    updateDurations();
    resetAnimationPosition();
  }

  @Override
  public void setAnimationEndCallback(@NonNull AnimationEndCallback animationEndCallback) {
    this.animationEndCallback = animationEndCallback;
  }

  @Override
  public void animateToEnd() {
    if (endAnimator != null && !endAnimator.isRunning()) {
      cancelAnimation();
      if (drawable.isVisible()) {
        // Finish the remaining part of the cycle from the current fraction.
        endAnimator.setFloatValues(animationFraction, 1f);
        // The end run lasts the share of the 1800 ms cycle still to go; for example, fraction 0.25
        // gives (1 - 0.25) * 1800 = 1350 ms.
        endAnimator.setDuration((long) ((1 - animationFraction) * 1800));
        endAnimator.start();
      }
    }
  }

  @Override
  public void start() {
    setupAnimators();
    resetAnimationPosition();
    indeterminateAnimator.start();
  }

  @Override
  public void clearAnimationEndCallback() {
    animationEndCallback = null;
  }

  private void updateDurations() {
    setupAnimators();
    // setupAnimators applies durationScale only when it creates the animators, so this re-reads
    // the scale each time the indicator is shown.
    indeterminateAnimator.setDuration((long) (1800 * spec.durationScale));
    endAnimator.setDuration((long) (1800 * spec.durationScale));
  }

  /**
   * Restarts the color cycle: the index goes back to 0 and every segment takes the first color.
   */
  public void resetAnimationPosition() {
    activeIndicatorIndex = 0;
    for (Object segment : segments) {
      ((IndicatorDrawer.IndicatorSegment) segment).color = spec.indicatorColors[0];
    }
  }

  private void setupAnimators() {
    if (indeterminateAnimator == null) {
      indeterminateAnimator =
          ObjectAnimator.ofFloat(this, animationFractionProperty, 0, 1);
      indeterminateAnimator.setDuration((long) (1800 * spec.durationScale));
      indeterminateAnimator.setInterpolator(null);
      indeterminateAnimator.setRepeatCount(ValueAnimator.INFINITE);
      indeterminateAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
              super.onAnimationRepeat(animation);
              // The color index wraps over the palette; with three colors it runs 0, 1, 2, 0, and
              // the segments pick up the new color on the next frame.
              activeIndicatorIndex = (activeIndicatorIndex + 1) % spec.indicatorColors.length;
              pendingColorChange = true;
            }
          });
    }
    if (endAnimator == null) {
      endAnimator =
          ObjectAnimator.ofFloat(this, animationFractionProperty, 1);
      endAnimator.setDuration((long) (1800 * spec.durationScale));
      endAnimator.setInterpolator(null);
      endAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
              super.onAnimationEnd(animation);
              // Cancels the loop before notifying, then passes the drawable to the callback only
              // if one is set.
              cancelAnimation();
              if (animationEndCallback != null) {
                animationEndCallback.onAnimationEnd(drawable);
              }
            }
          });
    }
  }

  // Each segment has a head and a tail, each moved by its own interpolator, delay and duration.
  private void updateSegments(int totalDuration) {
    for (int i = 0; i < segments.size(); i++) {
      IndicatorDrawer.IndicatorSegment segment = (IndicatorDrawer.IndicatorSegment) segments.get(i);
      float headValue = getSegmentProgress(totalDuration, LINE_START_OFFSETS[i * 2], LINE_DURATIONS[i * 2]);
      // Heads and tails are each clamped after interpolation, so the positions stored on a segment
      // never leave the range 0 to 1.
      segment.startFraction = MathUtils.clamp(interpolators[i * 2].getInterpolation(headValue), 0f, 1f);
      float tailValue = getSegmentProgress(totalDuration, LINE_START_OFFSETS[i * 2 + 1], LINE_DURATIONS[i * 2 + 1]);
      segment.endFraction = MathUtils.clamp(interpolators[i * 2 + 1].getInterpolation(tailValue), 0f, 1f);
    }
  }

  private void applyPendingColors() {
    if (pendingColorChange) {
      for (Object segment : segments) {
        ((IndicatorDrawer.IndicatorSegment) segment).color = spec.indicatorColors[activeIndicatorIndex];
      }
      pendingColorChange = false;
    }
  }

  private float getAnimationFraction() {
    return animationFraction;
  }

  public void setAnimationFraction(float animationFraction) {
    this.animationFraction = animationFraction;
    // Elapsed time is measured on the unscaled 1800 ms cycle, so 0.5 gives 900 ms; durationScale
    // therefore changes only the speed, not the timing pattern between segments.
    int animationDuration = (int) (animationFraction * 1800f);
    updateSegments(animationDuration);
    applyPendingColors();
    drawable.invalidateSelf();
  }

  /**
   * Exposes animationFraction to ObjectAnimator, so each animation frame calls
   * setAnimationFraction.
   */
  public static final Property<LinearIndeterminateDelegate, Float> animationFractionProperty =
      new Property<LinearIndeterminateDelegate, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateDelegate object) {
          return object.getAnimationFraction();
        }
        @Override
        public void set(LinearIndeterminateDelegate object, Float value) {
          object.setAnimationFraction(value);
        }
      };
}
