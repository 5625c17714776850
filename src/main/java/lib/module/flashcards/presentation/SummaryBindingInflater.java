/*
 * Wraps FlashCardsFragmentSummaryBinding.inflate as a Kotlin one-argument function object. Code
 * that expects a function from LayoutInflater to binding can take INSTANCE.
 */
package lib.module.flashcards.presentation;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import lib.module.flashcards.databinding.FlashCardsFragmentSummaryBinding;

/**
 * Function reference to FlashCardsFragmentSummaryBinding.inflate with arity 1. The base fragment
 * uses it to build its binding, and one shared instance serves all fragments.
 */
public final class SummaryBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final SummaryBindingInflater INSTANCE = new SummaryBindingInflater();

    public SummaryBindingInflater() {
        // Arity 1, the owner class, the method name and its JVM signature describe the referenced
        // method for equality and reflection; the last argument is the flags value 0.
        super(1, FlashCardsFragmentSummaryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Llib/module/flashcards/databinding/FlashCardsFragmentSummaryBinding;", 0);
    }

    public final FlashCardsFragmentSummaryBinding invoke(LayoutInflater layoutInflater) {
        return FlashCardsFragmentSummaryBinding.inflate(layoutInflater);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point of Function1. An argument that is not a LayoutInflater throws
        // ClassCastException.
        return invoke((LayoutInflater) obj);
    }
}
