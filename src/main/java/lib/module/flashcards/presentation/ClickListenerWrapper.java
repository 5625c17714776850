/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that forwards every emitted value
 * to it.
 */
package lib.module.flashcards.presentation;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerWrapper implements Observer, FunctionAdapter {

    public final Function1 action;

    public ClickListenerWrapper(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onChanged(Object obj) {
        this.action.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality follows the wrapped function, not the wrapper, so two wrappers of the same
        // function count as the same observer; any other kind of object is unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.action;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
