/*
 * Supplies lists of items on request and reports whether more items remain.
 */
package unnamed;

import java.util.List;

public interface ItemLoader {

    List getItems(Integer num);

    boolean hasMore();
}
