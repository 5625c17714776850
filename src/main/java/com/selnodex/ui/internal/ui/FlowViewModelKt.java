/*
 * Assembles the ordered list of effect handlers for a flow view model from its arguments. A fixed
 * set of eleven built-in handlers comes first, several sharing the view model's scope and flow
 * key. Handlers adapted from optional caller-supplied functions follow them. Two small provider
 * classes let handlers look up the view model's activity and context-aware listener at the moment
 * they ask, instead of capturing values when the list is built.
 */
package com.selnodex.ui.internal.ui;

import android.app.Activity;

import com.selnodex.ui.internal.listeners.ContextAwareEventListener;
import com.selnodex.ui.internal.store.AnalyticsEffectHandler;
import com.selnodex.ui.internal.store.ConfigEffectHandler;
import com.selnodex.ui.internal.store.DataLoadingEffectHandler;
import com.selnodex.ui.internal.store.Effect;
import com.selnodex.ui.internal.store.EffectHandler;
import com.selnodex.ui.internal.store.EventDispatcherEffectHandler;
import com.selnodex.ui.internal.store.FocusLossVerifier;
import com.selnodex.ui.internal.store.JsEffectHandler;
import com.selnodex.ui.internal.store.ListenerEffectHandler;
import com.selnodex.ui.internal.store.ObserverModeEffectHandler;
import com.selnodex.ui.internal.store.PurchaseEffectHandler;
import com.selnodex.ui.internal.store.TimerCallbackScheduler;
import com.selnodex.ui.internal.store.TimerEffectHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.Action;
import unnamed.CollectionUtils;
import unnamed.CoroutineContextOwner;
import unnamed.IndexOverflowThrower;
import unnamed.IterablesKt;
import unnamed.Lambda;
import unnamed.ValueProvider;
import unnamed.ViewModelKt;

public final class FlowViewModelKt {
    /**
     * The result keeps the array order below, followed by any extras; an absent factory yields
     * only the eleven built-in handlers.
     */
    static final List<EffectHandler> buildEffectHandlers(final FlowViewModel flowViewModel, FlowViewModelArgs flowViewModelArgs) {
        // Obtained once and handed to every handler below that takes a scope, so they all share
        // the view model's scope.
        CoroutineContextOwner viewModelScope = ViewModelKt.getViewModelScope(flowViewModel);
        // Provider objects are passed rather than their current values, so later changes on the
        // view model are seen. Two separate ContextListenerProvider instances are created, and
        // both read the same view model.
        Collection handlers = (Collection) IndexOverflowThrower.asList(new EffectHandler[]{new JsEffectHandler(viewModelScope, flowViewModelArgs.getStateHandler()), new PurchaseEffectHandler(viewModelScope, flowViewModelArgs.getFlowKey(), new ActivityProvider(flowViewModel), new ContextListenerProvider(flowViewModel)), new ObserverModeEffectHandler(viewModelScope, flowViewModelArgs.getFlowKey()), new DataLoadingEffectHandler(viewModelScope, flowViewModelArgs.getFlowKey(), flowViewModelArgs.getMediaFetchService()), new ListenerEffectHandler(new ContextListenerProvider(flowViewModel)), new EventDispatcherEffectHandler(flowViewModel.getEventDispatcher()), new ConfigEffectHandler(flowViewModelArgs.getTextResolver()), new AnalyticsEffectHandler(flowViewModelArgs.getFlowKey()), new TimerEffectHandler(flowViewModelArgs.getCacheRepository()), new TimerCallbackScheduler(viewModelScope), new FocusLossVerifier(viewModelScope)});
        Action extraEffectHandlerFactory = flowViewModelArgs.getExtraEffectHandlerFactory();
        List extraFunctions;
        Iterable extraHandlers;
        // The factory is optional and its result may also be null; either case falls to the empty
        // list, so the built-in handlers are still returned.
        if (extraEffectHandlerFactory != null && (extraFunctions = (List) extraEffectHandlerFactory.invoke(viewModelScope)) != null) {
            // Presized to the number of functions, since extraFunctions is already a List.
            ArrayList arrayList = new ArrayList(IterablesKt.collectionSizeOrDefault(extraFunctions, 10));
            extraHandlers = arrayList;
            Iterator it = extraFunctions.iterator();
            while (it.hasNext()) {
                final Function2 function = (Function2) it.next();
                // Each extra function is wrapped as an effect handler.
                arrayList.add(new EffectHandler() {
                    @Override
                    public void handle(Effect effect, Action dispatch) {
                        // The function's return value is discarded; it can act only through side
                        // effects or the dispatch action it receives.
                        function.invoke(effect, dispatch);
                    }
                });
            }
        } else {
            extraHandlers = (Iterable) IndexOverflowThrower.emptyList();
        }
        // Extras are placed after the built-ins, so any caller walking the list reaches the
        // built-in handlers first.
        return CollectionUtils.plus(handlers, extraHandlers);
    }

    // Supplies the current activity from the view model's activity provider, if one is set.
    private static final class ActivityProvider extends Lambda implements ValueProvider {
        private final FlowViewModel viewModel;

        ActivityProvider(FlowViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }

        @Override
        public final Activity invoke() {
            // Read on each call, so a provider that is set or cleared after the handlers were
            // built is honoured.
            ValueProvider activityProvider = viewModel.getActivityProvider();
            if (activityProvider != null) {
                return (Activity) activityProvider.invoke();
            }
            // With no provider set, callers receive null instead of an activity.
            return null;
        }
    }

    // Supplies the view model's context-aware event listener.
    private static final class ContextListenerProvider extends Lambda implements ValueProvider {
        private final FlowViewModel viewModel;

        ContextListenerProvider(FlowViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }

        @Override
        public final ContextAwareEventListener invoke() {
            // Also read fresh on every call rather than cached.
            return viewModel.getContextAwareListener$selnodex_ui_release();
        }
    }
}
