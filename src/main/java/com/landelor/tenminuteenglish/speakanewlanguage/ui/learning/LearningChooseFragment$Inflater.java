/*
 * A singleton function object that inflates the multiple-choice item binding. The fragment's base
 * class receives it through the constructor. invoke takes three untyped arguments, casts them and
 * forwards them to the binding's static inflate.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.ListItemLearningChooseBinding;

public final class LearningChooseFragment$Inflater extends FunctionReferenceImpl implements Function3 {

    public static final LearningChooseFragment$Inflater INSTANCE = new LearningChooseFragment$Inflater();


    public LearningChooseFragment$Inflater() {
        // Arity 3, owner class, method name and JVM signature describe the referenced inflate
        // function, and 0 is its flags.
        super(3, ListItemLearningChooseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lunnamed/ListItemLearningChooseBinding;", 0);
    }

    public final ListItemLearningChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ListItemLearningChooseBinding.inflate(inflater, parent, attachToParent);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // Casting the third argument to Boolean and unboxing it throws NullPointerException if
        // that argument is null.
        return inflate((LayoutInflater)inflater, (ViewGroup)parent, (Boolean)attachToParent);
    }
}
