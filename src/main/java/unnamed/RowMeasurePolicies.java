/*
 * Supplies the measure policy for a row layout. If the arrangement and alignment equal
 * Arrangement.a.f() and Alignment.a_5.l(), it returns one shared static instance. Otherwise a
 * RowMeasurePolicyImpl is remembered in the composer and rebuilt only when an argument changed or
 * no value was stored yet. Tracing calls bracket the work when tracing is on. rowConstraints
 * builds packed constraints with one of two factories, chosen by z.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public abstract class RowMeasurePolicies {
    public static final MeasurePolicy defaultMeasurePolicy;

    public static final MeasurePolicy rowMeasurePolicy(Arrangement.e horizontalArrangement, Alignment.c verticalAlignment, Composer composer, int i) {
        MeasurePolicy measurePolicy;
        if (androidx.compose.runtime.a.j()) {
            androidx.compose.runtime.a.m(-837807694, i, -1, "androidx.compose.foundation.layout.rowMeasurePolicy (Row.kt:118)");
        }
        // The default pair reuses the static instance, so no remembered value is stored for it.
        if (ObjectsUtil.c(horizontalArrangement, Arrangement.a.f()) && ObjectsUtil.c(verticalAlignment, Alignment.a_5.l())) {
            composer.W(-1073830487);
            composer.Q();
            measurePolicy = defaultMeasurePolicy;
        } else {
            composer.W(-1073779616);
            // The bits of i say whether each argument is already known to be changed or unchanged
            boolean changed = (((i & 0xe) ^ 6) > 4 && composer.V(horizontalArrangement) || (i & 6) == 4)
                    | (((i & 0x70) ^ 0x30) > 32 && composer.V(verticalAlignment) || (i & 0x30) == 32);
            // The remembered object survives recompositions, so equal arguments return the same
            // policy instance.
            Object cached = composer.D();
            if (changed || cached == Composer.a_5.a()) {
                cached = new RowMeasurePolicyImpl(horizontalArrangement, verticalAlignment);
                composer.u(cached);
            }
            measurePolicy = (RowMeasurePolicyImpl) cached;
            composer.Q();
        }
        if (androidx.compose.runtime.a.j()) {
            androidx.compose.runtime.a.l();
        }
        return measurePolicy;
    }

    public static final long rowConstraints(boolean z, int i, int i2, int i3, int i4) {
        // Both branches pass the arguments in the order (i, i3, i2, i4); z only chooses the
        // factory.
        return !z ? ConstraintsFactory.a(i, i3, i2, i4) : Constraints.b.b(i, i3, i2, i4);
    }

    static {
        // Built once with the same defaults that the fast path above compares against.
        defaultMeasurePolicy = new RowMeasurePolicyImpl(Arrangement.a.f(), Alignment.a_5.l());
    }
}
