/*
 * Read-only view of a scrolling list's visible range, item count and direction.
 */
package unnamed;

public interface ScrollPositionInfo {

    int getLastVisible();
    int getVisibleCount();
    int getItemCount();
    int getFirstVisible();
    boolean isReversed();

}
