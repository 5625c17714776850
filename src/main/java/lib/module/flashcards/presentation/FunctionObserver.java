/*
 * Adapts an Action into a ChangeObserver: each value passed to onChanged goes straight to the
 * wrapped function. Equality and hash code follow the wrapped function, so two wrappers around the
 * same Action compare equal.
 */
package lib.module.flashcards.presentation;

import unnamed.Action;
import unnamed.ChangeObserver;
import unnamed.FunctionDelegateHolder;
import unnamed.Marker;
import unnamed.ObjectsUtil;

public final class FunctionObserver implements ChangeObserver, FunctionDelegateHolder {
    public final Action function;

    public FunctionObserver(Action action) {
        this.function = action;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality holds for any object that is both a ChangeObserver and a FunctionDelegateHolder
        // with an equal delegate, not only for another FunctionObserver.
        if ((obj instanceof ChangeObserver) && (obj instanceof FunctionDelegateHolder)) {
            return ObjectsUtil.areEqual(getFunctionDelegate(), ((FunctionDelegateHolder) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public Marker getFunctionDelegate() {
        return this.function;
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
