/*
 * A function reference to FragmentReminderTimeBinding.inflate that ReminderTimeFragment passes to
 * BaseBindingFragment. invoke casts the three untyped arguments (inflater, parent, attach flag)
 * and forwards them. The single INSTANCE holds no state, so one instance is shared.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import unnamed.FragmentReminderTimeBinding;

public final class ReminderTimeFragmentInflater extends FunctionReferenceImpl implements Function3 {

    public static final ReminderTimeFragmentInflater INSTANCE = new ReminderTimeFragmentInflater();

    public ReminderTimeFragmentInflater() {
        super(3, FragmentReminderTimeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/landelor/tenminuteenglish/speakanewlanguage/databinding/FragmentReminderTimeBinding;", 0);
    }

    public final FragmentReminderTimeBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
        p0.getClass();
        return FragmentReminderTimeBinding.inflate(p0, p1, p2);
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // The Boolean cast unboxes into the attach flag, so a null third argument fails here.
        return inflate((LayoutInflater) p0, (ViewGroup) p1, (Boolean) p2);
    }
}
