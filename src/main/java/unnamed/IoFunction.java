/*
 * Single-method function from one object to another that may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface IoFunction {
    Object apply(Object input) throws IOException;
}
