package lib.module.flashcards.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LambdaBase;
import unnamed.ValueProvider;

/**
 * Supplies the activity's default factory, matching the activity-scoped store. Throws if the
 * fragment is not attached.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements ValueProvider {
    public final Fragment $this_activityViewModels;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }
}
