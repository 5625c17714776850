package lib.module.flashcards.presentation;

import androidx.fragment.app.Fragment;

import unnamed.LambdaBase;
import unnamed.ModelCreationExtras;
import unnamed.ValueProvider;

/**
 * Uses the producer's extras when a producer is given and it returns non-null. Otherwise it uses
 * the activity's defaults. The summary fragment passes null, so it always gets the defaults.
 */
public final class CreationExtrasProvider extends LambdaBase implements ValueProvider {
    public final ValueProvider $extrasProducer;
    public final Fragment $this_activityViewModels;

    public CreationExtrasProvider(ValueProvider valueProvider, Fragment fragment) {
        super(0);
        this.$extrasProducer = valueProvider;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final ModelCreationExtras invoke() {
        ModelCreationExtras extras;
        ValueProvider valueProvider = this.$extrasProducer;
        if (valueProvider == null || (extras = (ModelCreationExtras) valueProvider.invoke()) == null) {
            ModelCreationExtras defaultViewModelCreationExtras = this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
            return defaultViewModelCreationExtras;
        }
        return extras;
    }
}
