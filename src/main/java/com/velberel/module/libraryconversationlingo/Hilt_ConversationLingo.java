/*
 * Base activity that creates a component manager lazily and injects the activity into it exactly
 * once. The constructor registers a context-available listener that calls inject, which gets the
 * injector through g() and hands it this activity. onCreate and onDestroy each run the superclass
 * step first, then call c() or a() on the manager, and the default view-model factory is the
 * superclass factory passed through kb.a_2.a.
 */
package com.velberel.module.libraryconversationlingo;

import lingoinjection.ConversationLingoInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ConversationLingo extends AppCompatActivity
  implements nb.c_2 {

   
    // The lock for creating an instance in multiple threads
    public final Object componentLock = new Object();

   
    // Set once the activity has been injected
    public boolean injected = false;

	public Hilt_ConversationLingo() {
	        super();
	        // The inject trigger is added at construction time, so it exists before any context
	        // callback is dispatched.
	        registerContextListener();
	}

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    public final lb.a_2 getComponentManager() {
        if (componentManager == null) {
	                // The lock is taken only while the volatile field is still null, and the field
	                // is re-read inside the lock so that concurrent first callers share a single
	                // manager.
	                synchronized (componentLock) {
	                    if (componentManager == null) {
	                        componentManager = createComponentManager();
	                    }
	                }
	    }
	        return componentManager;
	    }

    public lb.a_2 createComponentManager() {
        return new lb.a_2(this);
    }

   
    /** Register a inject trigger in its Context. */
   public final void registerContextListener() {
        addOnContextAvailableListener(
	            new OnContextAvailableListener() {
	                @Override
	                public void onContextAvailable(Context context) {
                        inject();
	                }
	            });
	    }

    /** Injects this activity once, when its Context becomes available. */
    public void inject() {
        // The injected flag turns every call after the first into a no-op, even if the context
        // becomes available again.
        if (!injected) {
	            injected = true;
                ((ConversationLingoInjector) g())
                        .injectConversationLingo((ConversationLingo) nb.e_2.a(this));
	        }
    }
/**
   * Holds the component manager, created lazily.
   */
  public volatile lb.a_2 componentManager;

/** Called after super.onCreate(). */
private void injectOnCreate() {
        getComponentManager().c();
}

@Override
public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	        injectOnCreate();
	    }

    @Override
    public void onDestroy() {
	        super.onDestroy();
	        // If no manager was made earlier, this call creates one before a() runs.
	        getComponentManager().a();
	    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	        // Wraps the superclass factory; the activity uses the result as its default view-model
	        // factory.
	        return kb.a_2.a(
	                this,
	                super.getDefaultViewModelProviderFactory());
    }
}
