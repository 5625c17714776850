/*
 * Gives the TtsViewModel lazy the activity's ViewModelStore, so the model is shared across the
 * activity's fragments and survives this fragment being destroyed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

public final class TtsViewModelStoreSupplier extends Lambda implements ValueProvider {
    public final Fragment fragment;

    public TtsViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
