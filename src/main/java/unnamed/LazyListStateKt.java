/*
 * Provides a shared empty LazyListMeasureResult and the composable rememberLazyListState. The
 * empty result is built once in the static initializer from a zero-sized layout, an empty item
 * list, vertical orientation, unit density and default constraints. rememberLazyListState follows
 * the compiled composable convention: i4 flags arguments that take their defaults, i3 carries the
 * caller's change information, and the composer remembers a provider that rememberSaveable uses
 * together with the state saver.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;
import java.util.Map;

public abstract class LazyListStateKt {
    public static final LazyListMeasureResult EMPTY_MEASURE_RESULT;

    static {
        // The layout has no children to place and no alignment lines. Its width and height are
        // never assigned, so both read as 0.
        MeasuredLayout emptyLayout = new MeasuredLayout() {
            public final Map alignmentLines = ListUtils.emptyMap();
            public int height;
            public int width;

            @Override
            public void placeChildren() {
            }

            @Override
            public Map getAlignmentLines() {
                return this.alignmentLines;
            }

            @Override
            public int getHeight() {
                return this.height;
            }

            @Override
            public int getWidth() {
                return this.width;
            }
        };
        List listM = IndexOverflowThrower.emptyList();
        Orientation orientation = Orientation.Vertical;
        CoroutineScopeHandle coroutineScopeCreateCoroutineScope = CoroutineScopes.createCoroutineScope(CoroutineContexts.EMPTY);
        // Every count, offset and scroll amount is zero and the item list is empty, so code that
        // consumes this result sees a list with nothing laid out.
        EMPTY_MEASURE_RESULT = new LazyListMeasureResult(null, 0, false, 0.0f, emptyLayout, 0.0f, false, coroutineScopeCreateCoroutineScope, DensityFactory.createDensity$default(1.0f, 0.0f, 2, null), ConstraintsFactory.createConstraints$default(0, 0, 0, 0, 15, null), 0, listM, 0, 0, 0, false, orientation, 0, 0, null);
    }

    public static final LazyListMeasureResult getEmptyMeasureResult() {
        return EMPTY_MEASURE_RESULT;
    }

    public static final LazyListState rememberLazyListState(int i, int i2, Composer composer, int i3, int i4) {
        // Bit 1 of i4 defaults the first visible index to 0, and bit 2 defaults its scroll offset
        // to 0.
        if ((i4 & 1) != 0) {
            i = 0;
        }
        if ((i4 & 2) != 0) {
            i2 = 0;
        }
        // The trace events are paired: traceEventEnd below runs only under the same check, so the
        // start and end of a trace always match.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1470655220, i3, -1, "androidx.compose.foundation.lazy.rememberLazyListState (LazyListState.kt:78)");
        }
        Object[] objArr = new Object[0];
        StateSaver saverSaver = LazyListState.SAVER.create();
        final int i5 = i2;
        final int i6 = i;
        // Recreate the initializer when either initial position changed.
        boolean zC = (((i3 & 14) ^ 6) > 4 && composer.changed(i6)) || (i3 & 6) == 4;
        boolean z = true;
        // z follows the same rule for the second argument, using mask 112 for its flags: it is
        // true when the flags already mark a change, or when they leave it open and
        // composer.changed reports a new value.
        if ((((i3 & 112) ^ 48) <= 32 || !composer.changed(i5)) && (i3 & 48) != 32) {
            z = false;
        }
        Object objD = composer.rememberedValue();
        // The provider is replaced when either argument changed or nothing has been remembered
        // yet. Otherwise the remembered provider is reused, and with it the old initial values.
        if (zC || z || objD == Composer.Companion.getEmpty()) {
            ValueProvider provider = () -> createLazyListState(i6, i5);
            composer.updateRememberedValue(provider);
            objD = provider;
        }
        // The inputs array is empty, so only the saver and the provider decide how the state is
        // restored or created.
        LazyListState lazyListState = (LazyListState) SaveableStates.rememberSaveable(objArr, saverSaver, (ValueProvider) objD, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return lazyListState;
    }

    public static final LazyListState createLazyListState(int i, int i2) {
        return new LazyListState(i, i2);
    }
}
