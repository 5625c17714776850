/*
 * Supplies a composition local whose scroll spec depends on the device. Devices reporting the
 * leanback system feature get tvScrollSpec, and all others get the default ScrollSpec.
 */
package unnamed;

import android.content.Context;

public abstract class TvScrollDefaults {

    public static final ScrollSpec tvScrollSpec = new ScrollSpec() {

        public float itemSizeFraction;
        public final float friction = 0.3f;

        @Override
        public float computeOffset(float leadingEdge, float offset, float viewportSize) {
            // offset + leadingEdge - leadingEdge equals offset up to float rounding, so these
            // checks compare against |offset|. With viewport 1000, offset 200 and itemSizeFraction
            // 0, snap is 300; 700 is not below 200, so the result is leadingEdge - 300.
            boolean scrollWithinTvBoundary = Math.abs(offset + leadingEdge -
                    leadingEdge) <= viewportSize;
            float snap = viewportSize * friction - itemSizeFraction * Math.abs(offset + leadingEdge -
                    leadingEdge);
            // With offset 800 in the same viewport, 700 is below 800 and 800 ≤ 1000, so snap
            // becomes 200 and the result is leadingEdge - 200.
            if (scrollWithinTvBoundary && viewportSize - snap < Math.abs(offset + leadingEdge -
                    leadingEdge)) {
                snap = viewportSize - Math.abs(offset + leadingEdge - leadingEdge);
            }
            return leadingEdge - snap;
        }
    };

    public static ScrollSpec createScrollSpec(ComposeContext composeContext) {
        return ((Context)composeContext.get(AndroidCompositionLocals.getContext()))
                .getPackageManager().hasSystemFeature("android.software.leanback") ?
                tvScrollSpec : ScrollSpec.Default.getSpec();
    }

    public static final ComputedLocal LocalTvScrollSpec = CompositionLocalFactory
            .compositionLocalOf(scope -> createScrollSpec((ComposeContext) scope));

    public static final ComputedLocal getLocalTvScrollSpec() { return LocalTvScrollSpec; }
}
