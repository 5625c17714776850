/*
 * Shared Function0 returning Boolean.FALSE, used as ConversationLingo's up-navigation fallback
 * listener.
 */
package com.velberel.module.libraryconversationlingo;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0<Boolean> {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
