/*
 * Base activity that creates one component manager per instance on first use and injects the
 * activity once, when its context becomes available. The constructor registers the context
 * listener, and its callback calls inject, which casts g() to MainActivityInjector. Every path
 * reaches the manager through getComponentManager: g, injection, onCreate and onDestroy.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.main;

import maininjection.MainActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainActivity extends AppCompatActivity
  implements nb.c_2 {

   
    // The lock for creating an instance in multiple threads
    public final Object componentLock = new Object();
 
    // Set once the activity has been injected
    public boolean injected = false;

	public Hilt_MainActivity() {
	        super();
	        // Registering here, during construction, puts the listener in place before any context
	        // callback can fire.
	        registerContextListener();
	}

    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    public final lb.a_2 getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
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
   private void registerContextListener() {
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
        // Because the flag is set before the injector call, repeat callbacks are no-ops and the
        // activity is injected at most once per instance.
        if (!injected) {
	            injected = true;
                ((MainActivityInjector) g())
                        .injectMainActivity((MainActivity) nb.e_2.a(this));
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
	        // getComponentManager creates the manager if none exists yet, so a() always has an
	        // object to act on here.
	        getComponentManager().a();
	    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
	        // The superclass factory is passed to kb.a_2.a, and whatever that returns becomes this
	        // activity's default view-model factory.
	        return kb.a_2.a(
	                this,
	                super.getDefaultViewModelProviderFactory());
    }
}
