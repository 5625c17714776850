/*
 * Keeps a smoothed ratio of output time to input time and predicts the output time for a new
 * input. update finds the slope from the previous sample pair and clamps it to [0, 1/f]. It blends
 * the slope into smoothedValue 80/20, then stores the new pair. predict extrapolates linearly from
 * the last pair. The value -9223372036854775807 marks "no sample yet".
 */
package unnamed;

import android.util.Range;

public class FrameRateSmoother {
    public Range range;
    public double smoothedValue;
    public long lastInputTime = -9223372036854775807L;
    public long lastOutputTime = -9223372036854775807L;

    public final double computeSlope(long j, long j2) {
        // Falls back to the upper bound on the first sample or when input times are equal, which
        // avoids dividing by zero.
        return (this.lastInputTime == -9223372036854775807L || this.lastOutputTime == -9223372036854775807L || j == this.lastInputTime) ? ((Double) this.range.getUpper()).doubleValue() : (double) (j2 - this.lastOutputTime) / (j - this.lastInputTime);
    }

    public final void blendValue(double d) {
        // For example, a smoothed 0.5 and a new 1.0 give 0.5*0.8 + 1.0*0.2 = 0.6.
        this.smoothedValue = (this.smoothedValue * 0.8f) + (d * 0.2f);
    }

    public FrameRateSmoother(float f) {
        Preconditions.d(f > 0.0f);
        // For example, f = 2 gives the range [0, 0.5], which is also the starting smoothed value.
        this.range = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d / f));
        this.smoothedValue = ((Double) this.range.getUpper()).doubleValue();
    }

    public void update(long j, long j2) {
        Preconditions.d(j != -9223372036854775807L);
        Preconditions.d(j2 != -9223372036854775807L);
        blendValue(((Double) this.range.clamp(Double.valueOf(computeSlope(j, j2)))).doubleValue());
        this.lastInputTime = j;
        this.lastOutputTime = j2;
    }

    public long predict(long j) {
        // For example, last input 1000, output 500 and smoothed 0.5 with j = 1200 give 500 +
        // 200*0.5 = 600.
        return this.lastInputTime == -9223372036854775807L ? -9223372036854775807L : (long) (this.lastOutputTime + ((j - this.lastInputTime) * this.smoothedValue));
    }

    public void reset() {
        this.smoothedValue = ((Double) this.range.getUpper()).doubleValue();
        this.lastInputTime = -9223372036854775807L;
        this.lastOutputTime = -9223372036854775807L;
    }

    public void setMaxRate(float f) {
        Preconditions.d(f > 0.0f);
        this.range = new Range<>(Double.valueOf(0.0d), Double.valueOf(1.0d / f));
        // A new range makes old samples meaningless, so state is reset to the new upper bound.
        reset();
    }
}
