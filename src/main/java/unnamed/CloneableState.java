/*
 * Holds a State and makes shallow clones through Object.clone, so a clone shares the same state
 * object. Equality and hash both follow only that state, so any two CloneableState subclasses with
 * equal states compare equal.
 */
package unnamed;

public abstract class CloneableState implements Cloneable {
    public State state = States.create();

    @Override
    public final CloneableState clone() {
        try {
            return (CloneableState) super.clone();
        } catch (CloneNotSupportedException e) {
            // The checked clone exception is handed to the rethrow helper, and the null return is
            // only reached if that helper returns.
            ExceptionUtils2.rethrow(e);
            return null;
        }
    }

    public final State getState() {
        return this.state;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CloneableState) {
            return Queues.equal(this.state, ((CloneableState) obj).state);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null state hashes to 0.
        State state = this.state;
        if (state != null) {
            return state.hashCode();
        }
        return 0;
    }
}
