/*
 * A value source that exposes its value through getValue.
 */
package unnamed;

public interface ValueHolder extends ValueSource {
    Object getValue();
}
