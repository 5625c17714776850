/*
 * Wraps a keyframe list and builds a ListKeyframe from it on createValue.
 */
package unnamed;

import java.util.List;

public class ListKeyframeWrapper extends BaseKeyframes {
    public ListKeyframeWrapper(List keyframes) {
        super(keyframes);
    }

    @Override
    public Keyframes createValue() {
        return new ListKeyframe(this.keyframes);
    }
}
