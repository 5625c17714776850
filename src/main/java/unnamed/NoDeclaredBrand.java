/*
 * Stateless singleton implementing BrandDeclaration whose toString returns its class name.
 */
package unnamed;

public final class NoDeclaredBrand implements BrandDeclaration {
    public static final NoDeclaredBrand INSTANCE = new NoDeclaredBrand();

    @Override
    public String toString() {
        return "NoDeclaredBrand";
    }
}
