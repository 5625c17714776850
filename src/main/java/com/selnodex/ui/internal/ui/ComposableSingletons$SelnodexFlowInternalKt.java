/*
 * Holds one composable lambda, built once when the class loads by wrapping OkLabelLambda.INSTANCE
 * under key 1680687365, and hands that same instance to every caller through its getter.
 */
package com.selnodex.ui.internal.ui;

import org.jetbrains.annotations.NotNull;

import unnamed.ComposableLambdaKt;
import unnamed.Function3;

public final class ComposableSingletons$SelnodexFlowInternalKt {

    public static final ComposableSingletons$SelnodexFlowInternalKt INSTANCE = new ComposableSingletons$SelnodexFlowInternalKt();
    @NotNull
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1680687365, false, OkLabelLambda.INSTANCE);

    @NotNull
    public final Function3 getLambda_1$selnodex_ui_release() {
        return lambda_1;
    }

}
