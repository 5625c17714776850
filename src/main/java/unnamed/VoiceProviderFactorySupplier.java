/*
 * Gives the VoiceViewModel lazy the host activity's default ViewModelProvider.Factory;
 * requireActivity fails on a detached fragment, so invoke must run after attach.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

public final class VoiceProviderFactorySupplier extends Lambda implements ValueProvider {
    public final Fragment fragment;

    public VoiceProviderFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        return factory;
    }
}
