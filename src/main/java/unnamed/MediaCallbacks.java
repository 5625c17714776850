/*
 * Callback interface extending BaseCallbacks, with a nested callback that receives a success flag.
 */
package unnamed;

public interface MediaCallbacks extends BaseCallbacks {

    interface ResultCallback2 {
        void onResult(boolean success);
    }

}
