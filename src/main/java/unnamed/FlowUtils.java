/*
 * Steps statements through a runner by key. The result is the suspension marker when the run
 * suspends, and Unit otherwise.
 */
package unnamed;

public abstract class FlowUtils {

    public static boolean isFinished(final SqliteStatement statement) {
        // Null check: getClass() throws on a null statement.
        statement.getClass();

        return statement.step();
    }

    public static final Object awaitFinished(final StatementRunner resource, String key, Continuation continuation) {
        Object result = resource.run(key, statement -> FlowUtils.isFinished((SqliteStatement) statement), continuation);
        return result == CoroutineIntrinsics.getCoroutineSuspended() ? result : Unit.INSTANCE;
    }
}
