/*
 * Joins one string and three values, each appended through StringBuilder's string conversion so a
 * null becomes "null", into an IllegalStateException message and throws it; failWith never returns
 * normally.
 */
package unnamed;

/**
 * 将参数依次拼接为信息，并抛出 {@link IllegalStateException}。
 */
public final class IllegalStates {

    public static void failWith(
            String string,
            Object writerFactory,
            Object registeredFactories,
            Object registeredFactories$d)
    {
        String name = new StringBuilder(string)
                .append(writerFactory)
                .append(registeredFactories)
                .append(registeredFactories$d)
                .toString();
        IllegalStateException boom$d = new IllegalStateException(name);

        throw boom$d;
    }
}
