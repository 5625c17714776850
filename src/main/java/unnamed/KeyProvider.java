/*
 * Adds no members of its own; it only gives BaseKeyProvider another type name.
 */
package unnamed;

public interface KeyProvider extends BaseKeyProvider {
}
