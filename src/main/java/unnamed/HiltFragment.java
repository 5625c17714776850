/*
 * Base fragment that ties a generated dependency component to the fragment. On attach it wraps the
 * host context once and then injects itself a single time through the component's
 * DialogListFragment injector. The component holder is built lazily under a lock and is used by
 * generatedComponent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.velberel.module.libraryconversationlingo.ui.DialogListFragment;

public abstract class HiltFragment extends Fragment implements GeneratedComponentSource {
    public ContextWrapper baseContext;
    public boolean baseContextSet = false;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public void inject() {
        // The injected flag keeps injection to one run, since both onAttach overloads call this.
        if (!injected) {
            injected = true;
            ((ActivityEntryPoint) generatedComponent()).injectDialogListFragment((DialogListFragment) Casts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, with no context from the fragment and no flag set, there is nothing to
        // wrap, so null is returned.
        if (super.getContext() == null && !baseContextSet) {
            return null;
        }
        ensureBaseContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The base context must not change between onAttach calls.
        Checks.checkState(baseContext == null
            || FragmentComponentHolder.findActivity(baseContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureBaseContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the context from wrapInflater, so views inflated through it
        // use that context.
        return inflater.cloneInContext(FragmentComponentHolder.wrapInflater(inflater, this));
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check inside stops two threads from each creating a holder.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public final void ensureBaseContext() {
        // Runs once; baseContextSet keeps the flag read from the fragment's own context at that
        // moment.
        if (baseContext == null) {
            baseContext = FragmentComponentHolder.wrapContext(super.getContext(), this);
            baseContextSet = ContextFlags.isSet(super.getContext());
        }
    }
}
