/*
 * Composable body for a row slot that emits the text "OK". The generic three-argument invoke
 * unboxes the row scope, composer and changed flags and forwards them to the typed invoke. That
 * method skips when nothing changed and brackets the Text call with trace events while tracing is
 * on. One shared INSTANCE serves every use.
 */
package com.selnodex.ui.internal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import org.jetbrains.annotations.NotNull;

import unnamed.Function3;
import unnamed.Lambda;
import unnamed.RowScope;
import unnamed.TextKt;
import unnamed.Unit;

final class OkLabelLambda extends Lambda implements Function3 {

    public static final OkLabelLambda INSTANCE = new OkLabelLambda();

    public OkLabelLambda() {
        // 3 is the arity that matches Function3.
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The changed flags arrive boxed, so they are unwrapped through Number.
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(
            @NotNull RowScope scope,
            Composer composer,
            int changed) {
        // Nothing changed: skip the group when the composer allows it.
        if ((changed & 81) == 16) {
            final boolean isSkippable = composer.getSkipping();
            if (isSkippable) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // traceEventStart and traceEventEnd must pair. The key matches the one registered in
        // ComposableSingletons$SelnodexFlowInternalKt.
        boolean isTraceInProgress = ComposerKt.isTraceInProgress();
        if (isTraceInProgress) {
            ComposerKt.traceEventStart(1680687365, changed, -1, "com.selnodex.ui.internal.ui.ComposableSingletons$SelnodexFlowInternalKt.lambda-1.<anonymous> (SelnodexFlowInternal.kt:368)");
        }
        // Only the label string is supplied; every other parameter is left at a placeholder value.
        TextKt.Text("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        boolean isTraceInProgress1 = ComposerKt.isTraceInProgress();
        if (isTraceInProgress1) {
            ComposerKt.traceEventEnd();
        }
    }

}
