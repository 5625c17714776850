/*
 * Returns the default configuration produced by DefaultConfig's shared factory.
 */
package unnamed;

public abstract class DefaultConfigHolder {

    public static final DefaultConfig getDefaultConfig() {
        return DefaultConfig.factory.getDefault();
    }
}
