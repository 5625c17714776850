/*
 * Adapts a LazyListState to the LazyLayoutInfo interface through an anonymous class. Each getter
 * except getCenterOffset reads the state's current layout info at call time, and reverseLayout
 * only changes the argument order of the center span. scrollToItem forwards to the state's
 * suspending scroll and passes suspension back to the coroutine machinery.
 */
package unnamed;

public abstract class LazyLayoutInfos {
    public static final LazyLayoutInfo createLayoutInfo(final LazyListState lazyListState, final boolean reverseLayout) {
        return new LazyLayoutInfo() {
            public final LazyValue centerOffsetProvider;

            {
                // Evaluated lazily on first access and then cached, so getCenterOffset keeps the
                // before-content padding seen at that first read even if the layout changes later.
                this.centerOffsetProvider = ValueType.lazy(() -> centerOffsetProvider$lambda$0(lazyListState));
            }

            public static int centerOffsetProvider$lambda$0(LazyListState lazyListState) {
                return lazyListState.getLayoutInfo().getBeforeContentPadding();
            }

            @Override
            public float getAverageItemSize() {
                return LazyListMath.averageSize(lazyListState.getScrollOffset(), lazyListState.getFirstVisibleIndex(), lazyListState.getItemCount());
            }

            public final int getCenterOffset() {
                return ((Number) this.centerOffsetProvider.getValue()).intValue();
            }

            @Override
            public int getContentSize() {
                // The size is the after-content padding plus the viewport start offset of the
                // current layout.
                return lazyListState.getLayoutInfo().getAfterContentPadding() + lazyListState.getLayoutInfo().getViewportStartOffset();
            }

            @Override
            public LaneSpan getCenterSpan() {
                // With a center offset of 24, reverse layout gives LaneSpan(24, 1) and normal
                // layout gives LaneSpan(1, 24).
                return reverseLayout ? new LaneSpan(getCenterOffset(), 1) : new LaneSpan(1, getCenterOffset());
            }

            @Override
            public float getViewportAverageSize() {
                return LazyListMath.gap(lazyListState.getScrollOffset(), lazyListState.getFirstVisibleIndex());
            }

            // The measured size packs width in the high 32 bits and height in the low 32 bits.
            @Override
            public int getViewportMainAxisSize() {
                // For example, a measured size of (1080L << 32) | 1920 gives 1920 when vertical
                // and 1080 when horizontal.
                return (int) (lazyListState.getLayoutInfo().getOrientation() == Orientation.Vertical ? lazyListState.getLayoutInfo().getMeasuredSize() & 0xFFFFFFFFL : lazyListState.getLayoutInfo().getMeasuredSize() >> 32);
            }

            @Override
            public Object scrollToItem(int index, CoroutineContinuation cx) {
                Object objScrollToItem$default = LazyListState.scrollToItem$default(lazyListState, index, 0, cx, 2, null);
                // The value 2 marks the scroll-offset argument as defaulted. If the scroll
                // suspends, the suspension marker is returned so the caller suspends too;
                // otherwise it returns Unit.
                return objScrollToItem$default == CoroutineIntrinsics.getCoroutineSuspended() ? objScrollToItem$default : UnitValue.INSTANCE;
            }
        };
    }
}
