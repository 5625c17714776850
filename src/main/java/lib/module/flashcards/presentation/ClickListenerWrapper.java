package lib.module.flashcards.presentation;

import unnamed.Function;
import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.Intrinsics;
import unnamed.Observer;

/**
 * Observer that forwards each value to the wrapped function.
 */
public final class ClickListenerWrapper implements Observer, FunctionAdapter {

    public final Function1 action;

    public ClickListenerWrapper(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onChanged(Object obj) {
        this.action.invoke(obj);
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function are
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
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
