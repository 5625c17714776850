/*
 * Function object wrapping FlashCardsFragmentAllWordsBinding.inflate, handed to BaseFragment by
 * the all-words fragment so the base class can inflate its binding from a LayoutInflater.
 */
package lib.module.flashcards.presentation;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lib.module.flashcards.databinding.FlashCardsFragmentAllWordsBinding;

public final class BindingInflater extends FunctionReferenceImpl implements Function1 {

    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(1, FlashCardsFragmentAllWordsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/flashcards/databinding/FlashCardsFragmentAllWordsBinding;", 0);
    }

    public final FlashCardsFragmentAllWordsBinding inflate(LayoutInflater layoutInflater) {
        return FlashCardsFragmentAllWordsBinding.inflate(layoutInflater);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped argument is cast, so anything other than a LayoutInflater fails with
        // ClassCastException.
        return inflate((LayoutInflater) obj);
    }
}
