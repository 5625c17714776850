package unnamed;

/**
 * Lets observers register and unregister for layout callbacks.
 */
public interface LayoutListener2 {
    void addListener(LayoutObserver observer);
    void removeListener(LayoutObserver observer);
}
