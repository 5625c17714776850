package lib.module.flashcards.presentation;

import androidx.fragment.app.Fragment;

import unnamed.CreationExtras;
import unnamed.Function0;
import unnamed.Lambda;

/**
 * Uses the producer's extras when a producer is given and returns non-null.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Function0 $extrasProducer;
    public final Fragment $this_activityViewModels;

    public CreationExtrasProvider(Function0 valueProvider, Fragment fragment) {
        super(0);
        this.$extrasProducer = valueProvider;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        CreationExtras defaultViewModelCreationExtras;
        Function0 valueProvider = this.$extrasProducer;
        // The fragment passes a null producer, so the activity's default extras are used there.
        if (valueProvider != null && (extras = (CreationExtras) valueProvider.invoke()) != null) {
            return extras;
        }
        defaultViewModelCreationExtras = this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
