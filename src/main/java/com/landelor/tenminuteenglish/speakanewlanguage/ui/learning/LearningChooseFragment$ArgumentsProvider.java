/*
 * Hands a fragment's arguments bundle to a lazy navigation-args reader, raising an illegal-state
 * error that names the fragment when the bundle is null.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import unnamed.ExceptionUtils;

public final class LearningChooseFragment$ArgumentsProvider implements Function0 {

    public final Fragment fragment;


    public LearningChooseFragment$ArgumentsProvider(Fragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Bundle invoke() {
        // Read each time invoke runs, so the arguments are looked up when the lazy value is first
        // requested rather than at construction.
        Bundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            ExceptionUtils.throwIllegalState("Fragment ", this.fragment, " has null arguments");
            return null;
        } else {
            return arguments;
        }
    }
}
