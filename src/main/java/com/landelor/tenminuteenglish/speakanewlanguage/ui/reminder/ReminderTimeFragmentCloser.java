/*
 * Adapts ReminderTimeFragment.close() into a no-argument Function0 for ReminderAccessController.
 * invoke forwards to the fragment passed as receiver and returns Unit.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReminderTimeFragmentCloser extends FunctionReferenceImpl implements Function0 {
    public ReminderTimeFragmentCloser(Object p0) {
        super(0, p0, ReminderTimeFragment.class, "close", "close()V", 0);
    }

    @Override
    public Object invoke() {
        close();
        return Unit.INSTANCE;
    }

    public final void close() {
        ReminderTimeFragment.access$close((ReminderTimeFragment) receiver);
    }
}
