/*
 * Builds FlowViewModel instances from a FlowViewModelArgs bundle. The model is constructed first
 * and its effect handlers are attached afterwards, since building them needs the model itself. Any
 * other requested class is passed to Errors.fail.
 */
package com.selnodex.ui.internal.ui;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import unnamed.Errors;
import unnamed.ViewModel;

public final class FlowViewModelFactory implements ViewModelProvider.Factory {

    public FlowViewModelFactory(@NotNull FlowViewModelArgs vmArgs) {
        this.vmArgs = vmArgs;
    }

    @NotNull
    private final FlowViewModelArgs vmArgs;

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes of FlowViewModel, such as ViewModel itself.
        if (modelClass.isAssignableFrom(FlowViewModel.class)) {
            final FlowViewModel vm = new FlowViewModel(vmArgs.getFlowKey(), vmArgs.isObserverMode(), vmArgs.getTextResolver(), vmArgs.getStateHandler());
            vm.setEffectHandlers$selnodex_ui_release(FlowViewModelKt.buildEffectHandlers(vm, vmArgs));
            return (T) vm;
        }
        Errors.fail("Unknown ViewModel class: " + modelClass.getName());
        return null;
    }

}
