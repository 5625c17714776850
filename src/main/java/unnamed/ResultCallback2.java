package unnamed;

/**
 * Takes one untyped value, so callers must cast it themselves.
 */
public interface ResultCallback2 {

    void accept(Object value);
}
