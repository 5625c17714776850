/*
 * Singleton coroutine name that passes the fixed label "Compose:coroutineScope" to
 * CoroutineNameBase.
 */
package unnamed;

public final class ComposeCoroutineScopeName extends CoroutineNameBase {
    public static final ComposeCoroutineScopeName INSTANCE = new ComposeCoroutineScopeName();

    public ComposeCoroutineScopeName() {
        super("Compose:coroutineScope");
    }
}
