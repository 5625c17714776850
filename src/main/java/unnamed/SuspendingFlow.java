/*
 * Flow contract offering two suspending ways to collect, plus access to the underlying flow.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface SuspendingFlow extends FlowSource {
   Object collect(ItemClickListener listener, cx1 continuation);

   Object collectLatest(Function2 action, cx1 continuation);

   DataFlow getFlow();
}
