package unnamed;

/**
 * Exposes a name and a byte array; the array's format is not fixed here.
 */
public interface NamedExtras {
    String getName();
    byte[] getExtras();
}
