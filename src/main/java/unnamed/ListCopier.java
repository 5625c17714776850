/*
 * Single-method contract that turns a List into a result of any type.
 */
package unnamed;

import java.util.List;

public interface ListCopier {
   Object copy(List state);
}
