/*
 * Estimates pointer velocity by wrapping each input as a MotionEvent and feeding it to a platform
 * VelocityTracker. Positions travel as packed longs with float bits for x and y, and they are
 * unpacked into event coordinates. Every event passes through addEvent, which can clear stale
 * history, adds the event and recycles it. calculateVelocity requires a positive maximum on both
 * axes, returns zero before any event and clamps each axis.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public final class VelocityCalculator implements VelocityTrackingStrategy {

  /**
   * Created lazily by the first event; while it is null, calculateVelocity returns zero.
   */
  public VelocityTracker velocityTracker;
  /**
   * Updated only on API 33 and below; it starts at 0, so the first event always triggers a reset,
   * which does nothing while the tracker is null.
   */
  public long lastEventTime;
  public final void addEvent(final MotionEvent motionEvent) {
    // On API 33 and below, clear the tracker when events are more than 40 ms apart.
    if (Build.VERSION.SDK_INT <= 33) {
      final long timeDiff = 40L;
      // Events at 100 ms and 150 ms are 50 ms apart, which exceeds 40, so the history is cleared
      // before the 150 ms event is added.
      if (motionEvent.getEventTime() - lastEventTime > timeDiff) {
        resetTracking();
      }
      lastEventTime = motionEvent.getEventTime();
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    velocityTracker.addMovement(motionEvent);
    // The event is recycled after it is added, so a caller must not use it afterwards; every
    // caller passes a freshly obtained event.
    motionEvent.recycle();
  }

  public final void addMotionEvent(
      final long timestampMillis,
      final int action,
      final long pixelsPerSecond) {
    final MotionEvent motionEvent =
        obtainMotionEvent(timestampMillis, action, pixelsPerSecond);
    addEvent(motionEvent);
  }

  @Override
  public void resetTracking() {
    if (velocityTracker != null) {
      velocityTracker.clear();
    }
  }

  @Override
  public void addPosition(final long timeMillis, final long pixelsPerSecond) {
    // The packed long becomes the coordinates of a move event.
    addMotionEvent(timeMillis, MotionEvent.ACTION_MOVE, pixelsPerSecond);
  }

  @Override
  public void addPointerInput(final CacheEntry pointerInput, final long pixelsPerSecond) {
    // For a down or an up, one event is built at the current position combined with the given long
    // through EventData.plus.
    if (PointerEvents.changedToDown(pointerInput)) {
      final MotionEvent motionEvent =
          obtainMotionEvent(
              pointerInput.getUptimeMillis(),
              MotionEvent.ACTION_DOWN,
              EventData.plus(pointerInput.getPosition(), pixelsPerSecond)
          );
      addEvent(motionEvent);
    } else if (PointerEvents.changedToUp(pointerInput)) {
      final MotionEvent motionEvent =
          obtainMotionEvent(
              pointerInput.getUptimeMillis(),
              MotionEvent.ACTION_UP,
              EventData.plus(pointerInput.getPosition(), pixelsPerSecond)
          );
      addEvent(motionEvent);
    } else {
      // Without history, a single move event at the current position is enough.
      if (pointerInput.getHistorical().isEmpty()) {
        final var motionEvent =
            obtainMotionEvent(
                pointerInput.getUptimeMillis(),
                MotionEvent.ACTION_MOVE,
                EventData.plus(pointerInput.getPosition(), pixelsPerSecond)
            );
        addEvent(motionEvent);
        return;
      }

      // The first historical sample becomes the main event. The remaining samples and then the
      // current position are appended by addBatch in order, so three samples h0, h1 and h2 give an
      // event at h0 with batches h1, h2 and the current position.
      final var historical = (HistoricalChange) CollectionUtils.first(pointerInput.getHistorical());
      final var forMainEvent =
          obtainMotionEvent(
              historical.getUptimeMillis(),
              MotionEvent.ACTION_MOVE,
              EventData.plus(historical.getPosition(), pixelsPerSecond)
          );
      // The packed position holds x in the high 32 bits and y in the low 32 bits.
      for (int i = 1, size = IndexOverflowThrower.getLastIndex(pointerInput.getHistorical()); i <= size; i++) {
        final long position = EventData.plus(pointerInput.getHistorical().get(i).getPosition(), pixelsPerSecond);
        forMainEvent.addBatch(
            pointerInput.getHistorical().get(i).getUptimeMillis(),
            Float.intBitsToFloat((int) (position >> 32)),
            Float.intBitsToFloat((int) (position & 0xFFFFFFFF)),
            /* pressure= */ 0f,
            /* size= */ 0f,
            0);
      }
      final long position =
          EventData
              .plus(pointerInput.getPosition(), pixelsPerSecond);
      forMainEvent.addBatch(
          pointerInput.getUptimeMillis(),
          Float.intBitsToFloat((int) (position >> 32)),
          Float.intBitsToFloat((int) (position & 0xFFFFFFFF)),
          /* pressure= */ 0f,
          /* size= */ 0f,
          0);
        // The whole batched event is added as a single movement.
        addEvent(forMainEvent);
    }
  }

  @Override
  public long calculateVelocity(final long maximumVelocity) {
    // The negated form also rejects NaN, because NaN > 0 is false.
    if (!(VelocityValue.getX(maximumVelocity) > 0.0f
        && VelocityValue.getY(maximumVelocity) > 0.0f)) {
      ArgumentChecks.throwIllegalArgument(
          "maximumVelocity should be a positive value. You specified="
              + VelocityValue.describe(maximumVelocity));
    }

    if (velocityTracker == null) {
      return VelocityValue.Companion.getZero();
    }

    // 1000 makes the computed velocity pixels per second.
    velocityTracker.computeCurrentVelocity(1000);

    // Each axis is clamped to plus or minus its maximum: a raw -800 with a maximum of 500 becomes
    // -500.
    final float velocityX =
        RangeUtils.coerceIn(
            velocityTracker.getXVelocity(),
            -VelocityValue.getX(maximumVelocity),
            VelocityValue.getX(maximumVelocity));
    final float velocityY =
        RangeUtils.coerceIn(
            velocityTracker.getYVelocity(),
            -VelocityValue.getY(maximumVelocity),
            VelocityValue.getY(maximumVelocity));

    return VelocityFactory.of(velocityX, velocityY);
  }

  public final MotionEvent obtainMotionEvent(
      final long timestampMillis,
      final int action,
      final long pixelsPerSecond
  ) {
    // Every event uses a down time of 0.
    long downTime = 0;

    return MotionEvent.obtain(
        downTime,
        timestampMillis,
        action,
        Float.intBitsToFloat((int) (pixelsPerSecond >> 32)),
        Float.intBitsToFloat((int) (pixelsPerSecond & 0xFFFFFFFF)),
        0);
  }
}
