/*
 * Single-method interface reporting readiness, so a lambda can implement it.
 */
package unnamed;

public interface ReadyCheck {
    boolean isReady();
}
