/*
 * Abstracts a looper-bound message queue. Callers can post runnables now or after a delay, send
 * numbered messages as Actions or at an uptime, and check for or remove pending messages by what
 * code or token.
 */
package unnamed;

import android.os.Looper;

public interface MessageHandler {

    interface Action {
        void execute();
    }

    Looper getLooper();

    Action obtainMessage(int what);

    Action obtainMessage(int what, Object obj);

    Action obtainMessage(int what, int arg1, int arg2);

    Action obtainMessage(int what, int arg1, int arg2, Object obj);

    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delay);

    void removeCallbacksAndMessages(Object token);

    void removeMessages(int what);

    boolean sendAction(Action action);

    boolean sendEmptyMessage(int what);

    boolean sendEmptyMessageAtTime(int what, long uptimeMillis);

    boolean hasMessages(int what);

    boolean hasMessagesWith(int what, int arg1);
}
