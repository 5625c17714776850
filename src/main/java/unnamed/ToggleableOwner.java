/*
 * Holds a Host owner that getOwner hides, returning null, whenever isEnabled is false; subclasses
 * may override isEnabled.
 */
package unnamed;

public abstract class ToggleableOwner implements nr4 {
    public Host owner;
    public boolean enabled = true;

    public final Host getOwner() {
        return isEnabled() ? owner : null;
    }

    public final void setOwner(Host newOwner) {
        owner = newOwner;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
