/*
 * Wraps a Kotlin Function2 in FunctionWrapper, passing null as the second argument.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class Function2Holder extends FunctionWrapper {
    public Function2Holder(Function2 function2) {
        super(function2, null);
    }
}
