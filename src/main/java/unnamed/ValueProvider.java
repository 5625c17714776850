package unnamed;

public interface ValueProvider extends Marker {
    /**
     * The result is a plain Object; only each implementation fixes its type.
     */
    Object invoke();
}
