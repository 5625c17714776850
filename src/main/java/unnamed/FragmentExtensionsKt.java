/*
 * Static helpers that forward fragment-result calls to the fragment's parent FragmentManager. Each
 * helper first calls getClass() on its arguments, so a null argument throws NullPointerException
 * before anything reaches the manager. setFragmentResultListener adapts a Kotlin two-argument
 * function into the manager's listener and routes every delivered result through dispatchResult.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

public abstract class FragmentExtensionsKt {
    public static void dispatchResult(Function2 listener, String requestKey, Bundle bundle) {
        requestKey.getClass();
        bundle.getClass();
        listener.invoke(requestKey, bundle);
    }

    public static final void clearFragmentResult(Fragment fragment, String requestKey) {
        fragment.getClass();
        requestKey.getClass();
        fragment.getParentFragmentManager().clearFragmentResult(requestKey);
    }

    public static final void clearFragmentResultListener(Fragment fragment, String requestKey) {
        fragment.getClass();
        requestKey.getClass();
        fragment.getParentFragmentManager().clearFragmentResultListener(requestKey);
    }

    public static final void setFragmentResult(Fragment fragment, String requestKey, Bundle bundle) {
        fragment.getClass();
        requestKey.getClass();
        bundle.getClass();
        fragment.getParentFragmentManager().setFragmentResult(requestKey, bundle);
    }

    public static final void setFragmentResultListener(Fragment fragment, String requestKey, Function2 listener) {
        fragment.getClass();
        requestKey.getClass();
        listener.getClass();
        // The fragment is passed as lifecycle owner, so the manager delivers results only while it
        // is started and drops the listener once it is destroyed.
        fragment.getParentFragmentManager().setFragmentResultListener(requestKey, fragment, (key, bundle) -> dispatchResult(listener, key, bundle));
    }
}
