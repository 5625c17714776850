package lib.module.flashcards.presentation;

import android.view.LayoutInflater;

import unnamed.Action;
import unnamed.FlashCardsFragmentSummaryBinding;
import unnamed.FunctionReferenceBase;

/**
 * Function reference to FlashCardsFragmentSummaryBinding.inflate with arity 1. The base fragment
 * uses it to build its binding, and one shared instance serves all fragments.
 */
public final class BindingInflater extends FunctionReferenceBase implements Action {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(1, FlashCardsFragmentSummaryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/flashcards/databinding/FlashCardsFragmentSummaryBinding;", 0);
    }

    public final FlashCardsFragmentSummaryBinding invoke(LayoutInflater layoutInflater) {
        return FlashCardsFragmentSummaryBinding.inflate(layoutInflater);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((LayoutInflater) obj);
    }
}
