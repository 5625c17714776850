package lib.module.flashcards.presentation;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ModelStore;
import unnamed.ValueProvider;

/**
 * Supplies the hosting activity's ViewModelStore, so the view model is shared by every fragment in
 * that activity. Throws if the fragment is not attached.
 */
public final class ViewModelStoreProvider extends LambdaBase implements ValueProvider {
    public final Fragment $this_activityViewModels;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ModelStore invoke() {
        ModelStore viewModelStore = this.$this_activityViewModels.requireActivity().getViewModelStore();
        return viewModelStore;
    }
}
