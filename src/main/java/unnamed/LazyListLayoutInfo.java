/*
 * Read-only view of a measured list layout. The measured size is a packed long, which
 * getViewportMainAxisSize in LazyLayoutInfos splits into width and height.
 */
package unnamed;

import java.util.List;

public interface LazyListLayoutInfo {
    long getMeasuredSize();

    Orientation getOrientation();

    int getTotalItemsCount();

    List getVisibleItemsInfo();

    int getViewportEndOffset();

    int getViewportStartOffset();

    int getBeforeContentPadding();

    int getAfterContentPadding();

    int getSpanCount();
}
