/*
 * Function object around FlashCardsFragmentNotEnoughWordsBinding.inflate, given to BaseFragment by
 * the not-enough-words fragment so the base class can build that screen's binding from a
 * LayoutInflater.
 */
package lib.module.flashcards.presentation;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lib.module.flashcards.databinding.FlashCardsFragmentNotEnoughWordsBinding;

public final class FlashCardsNotEnoughWordsBindingInflater extends FunctionReferenceImpl implements Function1 {

    public static final FlashCardsNotEnoughWordsBindingInflater INSTANCE = new FlashCardsNotEnoughWordsBindingInflater();

    public FlashCardsNotEnoughWordsBindingInflater() {
        super(1, FlashCardsFragmentNotEnoughWordsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/flashcards/databinding/FlashCardsFragmentNotEnoughWordsBinding;", 0);
    }

    public final FlashCardsFragmentNotEnoughWordsBinding inflate(LayoutInflater layoutInflater) {
        return FlashCardsFragmentNotEnoughWordsBinding.inflate(layoutInflater);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped argument, so anything but a LayoutInflater throws ClassCastException
        // before inflation.
        return inflate((LayoutInflater) obj);
    }
}
