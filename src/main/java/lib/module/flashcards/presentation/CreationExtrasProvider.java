/*
 * Supplies the CreationExtras for an activity-scoped view model lazy: a producer, when given, wins
 * if it returns non-null extras, and otherwise the hosting activity's default extras are used.
 */
package lib.module.flashcards.presentation;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Function0<CreationExtras> $extrasProducer;
    public final Fragment $this_activityViewModels;

    public CreationExtrasProvider(Function0<CreationExtras> valueProvider, Fragment fragment) {
        super(0);
        this.$extrasProducer = valueProvider;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        CreationExtras defaultViewModelCreationExtras;
        Function0<CreationExtras> valueProvider = this.$extrasProducer;
        // A null producer and a null result both fall back; the all-words fragment passes null, so
        // it always gets the activity's extras. requireActivity throws when the fragment is
        // detached.
        if (valueProvider != null && (extras = valueProvider.invoke()) != null) {
            return extras;
        }
        defaultViewModelCreationExtras = this.$this_activityViewModels.requireActivity().getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
