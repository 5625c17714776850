/*
 * Interpolates integer keyframes. getValue delegates to interpolateInt, which lets a value
 * callback supply the result and otherwise blends linearly from the start value to the end value
 * by keyframe progress.
 */
package unnamed;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    public int interpolateInt(Keyframe<Integer> keyframe, float keyframeProgress) {
        // A missing start value is reported through StateFailures, and 0 is returned if reporting
        // returns.
        if (keyframe.startValue == null) {
            StateFailures.report("Missing values for keyframe.");
            return 0;
        }

        int startValue = keyframe.startValue;
        int endValue;
        // A keyframe without an end value holds its start value at every progress.
        if (keyframe.endValue == null) {
            endValue = keyframe.getStartValueInt();
        } else {
            endValue = keyframe.getEndValueInt();
        }

        if (this.valueCallback != null) {
            @SuppressWarnings("ConstantConditions")
            Integer value =
                    this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
                            keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            // A null callback result falls through to linear interpolation.
            if (value != null) return value;
        }

        // For example, start 10 and end 20 at progress 0.5 give 15.
        return MiscUtils.lerp(keyframe.getStartValueInt(), endValue, keyframeProgress);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return interpolateInt(keyframe, keyframeProgress);
    }
}
