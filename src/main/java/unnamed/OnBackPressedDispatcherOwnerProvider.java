/*
 * Finds the back-press dispatcher owner for the current composition in three tries. It reads the
 * composition local first. If that is null, it asks OnBackPressedDispatcherOwnerFactory.a with the
 * local view. If that is also null, it walks the context wrapper chain. Each fallback decision is
 * wrapped in a composer W/Q group pair so the group structure stays balanced, whichever branch
 * runs. The result can still be null.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.runtime.Composer;

public final class OnBackPressedDispatcherOwnerProvider {
    public static final int DEFAULT_FLAGS = 0;
    public static final OnBackPressedDispatcherOwnerProvider INSTANCE = new OnBackPressedDispatcherOwnerProvider();
    /**
     * The default value factory yields null, so the fallbacks run unless an owner is provided
     * higher in the tree.
     */
    public static final CompositionLocal LocalDispatcherOwner = CompositionLocalFactory.g(null, OnBackPressedDispatcherOwnerProvider::OnBackPressedDispatcherOwnerProvider$LocalDispatcherOwner$lambda$0, 1, null);

    public static OnBackPressedDispatcherOwner OnBackPressedDispatcherOwnerProvider$LocalDispatcherOwner$lambda$0() {
        return null;
    }

    public final OnBackPressedDispatcherOwner current(Composer composer, int i) {
        if (androidx.compose.runtime.a.j()) {
            androidx.compose.runtime.a.m(-2068013981, i, -1, "androidx.activity.compose.LocalOnBackPressedDispatcherOwner.<get-current> (BackHandler.kt:59)");
        }
        OnBackPressedDispatcherOwner onBackPressedDispatcherOwner = (OnBackPressedDispatcherOwner) composer.n(LocalDispatcherOwner);
        if (onBackPressedDispatcherOwner == null) {
            // Each branch opens a group with its own key; the matching Q() follows right after the
            // if/else.
            composer.W(1208426157);
            onBackPressedDispatcherOwner = OnBackPressedDispatcherOwnerFactory.a((View) composer.n(AndroidCompositionLocals.l()));
        } else {
            composer.W(1208423708);
        }
        composer.Q();
        if (onBackPressedDispatcherOwner == null) {
            composer.W(1208428160);
            Context context = (Context) composer.n(AndroidCompositionLocals.h());
            // Unwrap the context until an owner is found
            while (true) {
                // This check comes before the owner check, so a context that is not a
                // ContextWrapper ends the walk with null, even if it implements the owner
                // interface.
                if (!(context instanceof ContextWrapper)) {
                    context = null;
                    break;
                }
                if (context instanceof OnBackPressedDispatcherOwner) {
                    break;
                }
                // Moves one level down the wrapper chain; the loop ends at the first owner or at a
                // non-wrapper context.
                context = ((ContextWrapper) context).getBaseContext();
            }
            onBackPressedDispatcherOwner = (OnBackPressedDispatcherOwner) context;
        } else {
            composer.W(1208423789);
        }
        composer.Q();
        if (androidx.compose.runtime.a.j()) {
            androidx.compose.runtime.a.l();
        }
        return onBackPressedDispatcherOwner;
    }
}
