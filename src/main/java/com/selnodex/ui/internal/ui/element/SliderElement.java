/*
 * Renders a numeric two-way-bound value as a Compose slider with a custom thumb and a custom
 * track. toComposable reads the bound value from the script state. It clamps the value into [min,
 * max], works out how much of the track is filled, and passes both to SliderKt.Slider along with
 * the thumb and track lambdas. Each drag produces a Message.ValueChanged holding the binding, the
 * new float and the current navigation entry, which goes to dispatch. The element keeps no mutable
 * state of its own, so the shown value changes only when the bound state changes.
 */
package com.selnodex.ui.internal.ui.element;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import com.selnodex.internal.utils.InternalSelnodexApi;
import com.selnodex.ui.internal.script.StateAccessor;
import com.selnodex.ui.internal.script.StateHandlerKt;
import com.selnodex.ui.internal.store.Message;
import com.selnodex.ui.internal.ui.CompositionLocalUtilsKt;
import com.selnodex.ui.internal.ui.NavigationEntry;
import com.selnodex.ui.internal.utils.TwoWayBinding;

import kotlin.jvm.functions.Function2;

import unnamed.Alignment;
import unnamed.AppTheme;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxScopeInstance;
import unnamed.ClosedFloatRange;
import unnamed.Color;
import unnamed.ColumnScope;
import unnamed.ComposableLambdas;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.CompositionLocalMap;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.MathUtils;
import unnamed.MeasurePolicy;
import unnamed.RangeFactory;
import unnamed.RoundedCornerShapes;
import unnamed.RowScope;
import unnamed.ShadowKt;
import unnamed.SizeKt;
import unnamed.SliderKt;
import unnamed.SliderScope;
import unnamed.Unit;
import unnamed.Updater;

/**
 * Immutable description of one slider, turned into a composable on demand; all configuration is
 * fixed at construction.
 */
@InternalSelnodexApi
public final class SliderElement implements UIElement {
    public static final int $stable = 0;

    /**
     * Read to get the displayed position and also sent back inside every ValueChanged message, so
     * the store knows which binding to update.
     */
    private final TwoWayBinding value;
    /**
     * Lower bound of the slider range; also used when the bound value cannot be read as a float.
     */
    private final float min;
    private final float max;
    /**
     * Passed unchanged to SliderKt.Slider as its step count.
     */
    private final int steps;
    private final BaseProps baseProps;

    /**
     * Only value and baseProps are null-checked; min, max and steps are not validated here, so max
     * below min is accepted and handled while rendering.
     */
    public SliderElement(TwoWayBinding value, float min, float max, int steps, BaseProps baseProps) {
        if (value == null) throw new NullPointerException("value");
        if (baseProps == null) throw new NullPointerException("baseProps");
        this.value = value;
        this.min = min;
        this.max = max;
        this.steps = steps;
        this.baseProps = baseProps;
    }

    public final TwoWayBinding getValue$selnodex_ui_release() { return value; }

    public final float getMin$selnodex_ui_release() { return min; }

    public final float getMax$selnodex_ui_release() { return max; }

    public final int getSteps$selnodex_ui_release() { return steps; }

    @Override
    public Function2 toComposable(final Function1 dispatch, final Modifier modifier) {
        if (dispatch == null) throw new NullPointerException("dispatch");
        if (modifier == null) throw new NullPointerException("modifier");
        return ComposableLambdas.composableLambdaInstance(214367542, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                // When the caller reports no changed inputs and the composer allows skipping, the
                // previous output is kept and nothing below runs.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(214367542, i, -1, "com.selnodex.ui.internal.ui.element.SliderElement.toComposable.<anonymous> (SliderElement.kt:46)");
                }
                // Script state through which the two-way binding is read on the next lines.
                StateAccessor resolveState = CompositionLocalUtilsKt.resolveState(composer, 0);
                NavigationEntry navigationEntry = (NavigationEntry) composer.consume(CompositionLocalUtilsKt.getLocalScreenInstance());
                // Enabled flag from the composition; it both enables the Slider and picks full or
                // faded colours below.
                boolean booleanValue = ((Boolean) composer.consume(CompositionLocalUtilsKt.getLocalUiEnabled())).booleanValue();
                // The bound value is read through the resolved state and converted; a null result
                // means it is missing or not numeric.
                Float jsFloat = StateHandlerKt.toJsFloat(StateHandlerKt.get(resolveState, SliderElement.this.getValue$selnodex_ui_release(), composer, 64));
                // Missing values fall back to min, so the thumb starts at the left end.
                float value = jsFloat != null ? jsFloat.floatValue() : SliderElement.this.getMin$selnodex_ui_release();
                // Clamps into [min, max] when the range is valid; an inverted range (max < min)
                // shows min instead of throwing. Example: min 0, max 10, bound 12 gives 10; min
                // 10, max 0 gives 10.
                float coerceIn = SliderElement.this.getMax$selnodex_ui_release() >= SliderElement.this.getMin$selnodex_ui_release() ? MathUtils.coerceIn(value, SliderElement.this.getMin$selnodex_ui_release(), SliderElement.this.getMax$selnodex_ui_release()) : SliderElement.this.getMin$selnodex_ui_release();
                long primaryColor = AppTheme.INSTANCE.getColorScheme(composer, AppTheme.stable).getPrimary();
                // Disabled sliders use the primary colour at alpha 0.4 for the active track; the
                // thumb below is faded the same way from white.
                long activeTrackColor = booleanValue ? primaryColor : Color.copy$default(primaryColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
                final long thumbColor = booleanValue ? Color.companion.getWhite() : Color.copy$default(Color.companion.getWhite(), 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
                // Fraction of the track to fill: (value - min) / (max - min), clamped to [0, 1].
                // Example: min 0, max 10, value 2.5 gives 0.25. When max equals min the result is
                // 0, so there is no division by zero.
                final float coerceIn2 = SliderElement.this.getMax$selnodex_ui_release() > SliderElement.this.getMin$selnodex_ui_release() ? MathUtils.coerceIn((coerceIn - SliderElement.this.getMin$selnodex_ui_release()) / (SliderElement.this.getMax$selnodex_ui_release() - SliderElement.this.getMin$selnodex_ui_release()), 0.0f, 1.0f) : 0.0f;
                // Range handed to the Slider itself, built from the raw min and max.
                ClosedFloatRange create = RangeFactory.create(SliderElement.this.getMin$selnodex_ui_release(), SliderElement.this.getMax$selnodex_ui_release());
                int steps$selnodex_ui_release = SliderElement.this.getSteps$selnodex_ui_release();
                final Function1 action = dispatch;
                final SliderElement sliderElement = SliderElement.this;
                // The change callback is rebuilt only when dispatch, this element or the
                // navigation entry changes. Otherwise the remembered instance is reused, so the
                // Slider does not receive a new lambda on every recomposition.
                boolean changed = composer.changed(action) | composer.changed(sliderElement) | composer.changed(navigationEntry);
                Object onValueChange = composer.rememberedValue();
                if (changed || onValueChange == Composer.Companion.getEmpty()) {
                    // Wraps every new slider value in a ValueChanged message tagged with the
                    // captured navigation entry and sends it to dispatch; the displayed value
                    // moves only once that message updates the bound state.
                    onValueChange = new Function1() {
                        @Override
                        public Object invoke(Object obj) {
                            float newValue = ((Number) obj).floatValue();
                            action.invoke(new Message.ValueChanged(sliderElement.getValue$selnodex_ui_release(), newValue, navigationEntry));
                            return Unit.INSTANCE;
                        }
                    };
                    composer.updateRememberedValue(onValueChange);
                }
                final long j = activeTrackColor;
                // The clamped value, remembered callback, modifier, enabled flag and steps go to
                // the Slider, followed by the thumb lambda, the track lambda and the range.
                SliderKt.Slider(coerceIn, (Function1) onValueChange, modifier, booleanValue, null, null, null, steps$selnodex_ui_release, ComposableLambdas.composableLambda(composer, 9921906, true, new Function3() {
                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        invoke((SliderScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SliderScope Slider, Composer composer2, int i2) {
                        if ((i2 & 81) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(9921906, i2, -1, "com.selnodex.ui.internal.ui.element.SliderElement.toComposable.<anonymous>.<anonymous> (SliderElement.kt:65)");
                        }
                        // Thumb is a circle of ThumbSize with a ThumbElevation shadow, filled with
                        // the enabled or faded white chosen earlier.
                        Modifier thumbModifier = ShadowKt.shadow$default(SizeKt.size(Modifier.Companion, SliderElementKt.ThumbSize), SliderElementKt.ThumbElevation, RoundedCornerShapes.getCircleShape(), false, 0L, 0L, 28, null);
                        long j2 = thumbColor;
                        BoxKt.Box(BackgroundKt.background(thumbModifier, j2, RoundedCornerShapes.getCircleShape()), composer2, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), ComposableLambdas.composableLambda(composer, 711856499, true, new Function3() {
                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        invoke((SliderScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SliderScope Slider, Composer composer2, int i2) {
                        if ((i2 & 81) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(711856499, i2, -1, "com.selnodex.ui.internal.ui.element.SliderElement.toComposable.<anonymous>.<anonymous> (SliderElement.kt:73)");
                        }
                        // Track container: full width, TrackHeight tall, top-start aligned, so
                        // both bars below start at the left edge.
                        Modifier trackModifier = SizeKt.height(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), SliderElementKt.TrackHeight);
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.f(composer2, trackModifier);
                        Function0 constructor = ComposeUiNode.companion.getConstructor();
                        // Emits the container's layout node directly: it is created on first
                        // insertion and reused afterwards, then its measure policy, locals and
                        // modifier are set.
                        if (composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer updater = Updater.constructorImpl(composer2);
                        Updater.setImpl(updater, measurePolicy, ComposeUiNode.companion.getSetMeasurePolicy());
                        Updater.setImpl(updater, localMap, ComposeUiNode.companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash = ComposeUiNode.companion.getSetCompositeKeyHash();
                        // The composite key hash is written only on insertion or when it differs
                        // from the remembered one, which avoids redundant node updates.
                        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                            updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                            updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                        }
                        Updater.setImpl(updater, materialized, ComposeUiNode.companion.getSetModifier());
                        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                        // Inactive bar covers the whole width and is drawn first, so the active
                        // bar drawn next sits on top of it.
                        BoxKt.Box(BackgroundKt.background(SizeKt.height(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), SliderElementKt.TrackHeight), SliderElementKt.InactiveTrackColor, RoundedCornerShapes.getCircleShape()), composer2, 0);
                        // Active bar width is the fill fraction of the container. Example: a
                        // fraction of 0.25 colours the left quarter in the active track colour.
                        BoxKt.Box(BackgroundKt.background(SizeKt.height(SizeKt.fillMaxWidth(Modifier.Companion, coerceIn2), SliderElementKt.TrackHeight), j, RoundedCornerShapes.getCircleShape()), composer2, 0);
                        composer2.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), create, composer, 905969664, 0, 112);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
    }

    /**
     * The remaining members delegate to the interface's default implementations; the slider adds
     * no behaviour of its own for them.
     */
    @Override public BaseProps getBaseProps() { return baseProps; }
    @Override public boolean anyLayoutVariant(Function1 action) { return UIElement.DefaultImpls.anyLayoutVariant(this, action); }
    @Override public Function2 toComposableInRow(RowScope rowScope, Function1 action, Modifier modifier) { return UIElement.DefaultImpls.toComposableInRow(this, rowScope, action, modifier); }
    @Override public Function2 toComposableInColumn(ColumnScope columnScope, Function1 action, Modifier modifier) { return UIElement.DefaultImpls.toComposableInColumn(this, columnScope, action, modifier); }
    @Override public BaseProps getLayoutRelevantProps() { return UIElement.DefaultImpls.getLayoutRelevantProps(this); }
    @Override public BaseProps layoutRelevantPropsResolved(Composer composer, int i) { return UIElement.DefaultImpls.layoutRelevantPropsResolved(this, composer, i); }
}
