package com.velberel.module.libraryconversationlingo;

import unnamed.ValueProvider;

/**
 * Stateless, so one shared instance serves every caller. It always returns false.
 */
public final class FalseSupplier implements ValueProvider {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
