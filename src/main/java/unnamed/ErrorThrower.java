/*
 * Hook that may throw a pending error when called; NoOpErrorThrower never throws.
 */
package unnamed;

public interface ErrorThrower {
    void maybeThrowError();

    final class NoOpErrorThrower implements ErrorThrower {

        @Override
        public void maybeThrowError() {
        }
    }
}
