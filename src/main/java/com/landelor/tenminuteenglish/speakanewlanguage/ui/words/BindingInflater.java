/*
 * Adapts FragmentWordsSummaryBinding.inflate to a three-argument Kotlin function. Its shared
 * INSTANCE is what WordsSummaryFragment passes to its base class so the base can inflate the
 * layout.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import unnamed.FragmentWordsSummaryBinding;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        super(3, FragmentWordsSummaryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lunnamed/FragmentWordsSummaryBinding;", 0);
    }

    public final FragmentWordsSummaryBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return FragmentWordsSummaryBinding.inflate(layoutInflater, viewGroup, attachToParent);
    }

    /**
     * The generic Function3 entry point. It casts its arguments and unboxes the Boolean, so it
     * throws ClassCastException on wrong types and NullPointerException on a null flag.
     */
    @Override
    public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) attachToParent).booleanValue());
    }
}
