/*
 * Exposes the Scope that an implementing object holds.
 */
package unnamed;

public interface ScopeHolder {
    Scope getScope();
}
