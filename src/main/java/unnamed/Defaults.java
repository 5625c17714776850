package unnamed;

public abstract class Defaults {
    /**
     * Creates the default [UnitApi] implementation.
     */
    public static final UnitApi createUnit() {
        return new UnitImpl();
    }
}
