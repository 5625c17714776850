/*
 * Supplies a fragment's arguments Bundle on demand to NavArgsLazy in WordsSummaryFragment, and
 * throws an IllegalStateException that names the fragment when its arguments are null.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import unnamed.ExceptionUtils;

public final class ArgumentsProvider implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle it = this.fragment.getArguments();
        if (it != null) {
            return it;
        }
        ExceptionUtils.throwIllegalState("Fragment ", fragment, " has null arguments");
        return null;
    }
}
