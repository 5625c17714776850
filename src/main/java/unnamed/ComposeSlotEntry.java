/*
 * Pairs a fixed holder with a mutable index and value, and setters let the entry move or replace
 * its value. containsValue passes the current value to the holder's x method and returns that
 * answer.
 */
package unnamed;

import androidx.compose.runtime.g;

public final class ComposeSlotEntry {

    public final g holder;
    public int index;
    public Object value;

    public ComposeSlotEntry(g holder, int i, Object obj) {
        this.holder = holder;
        this.index = i;
        this.value = obj;
    }

    public final Object getValue() {
        return this.value;
    }

    public final int getIndex() {
        return this.index;
    }

    public final g getHolder() {
        return this.holder;
    }

    public final boolean containsValue() {
        return this.holder.x(this.value);
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }

    public final void setIndex(int i) {
        this.index = i;
    }
}
