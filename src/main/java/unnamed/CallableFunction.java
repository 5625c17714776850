/*
 * Single-method callback that takes a TextSource and a raw List and returns an Object.
 */
package unnamed;

import java.util.List;

public interface CallableFunction {
    Object invoke(TextSource textSource, List list);
}
