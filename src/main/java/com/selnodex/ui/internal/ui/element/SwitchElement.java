/*
 * Picks one child element to show by checking layout conditions against the space available and
 * the screen. With no cases, the default is drawn inside a plain Box. Otherwise BoxWithConstraints
 * gives the incoming size, falling back to screen size when it is unbounded. That size, the screen
 * size and the orientation form a ConditionScope. The first case whose conditions all hold wins,
 * and index -1 stands for no match, which resolves to the default. If a transition is set, the
 * chosen index goes to AdaptiveContentTransition, which calls back with an index to render so
 * switching between cases can animate.
 */
package com.selnodex.ui.internal.ui.element;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import com.selnodex.internal.utils.InternalSelnodexApi;
import com.selnodex.ui.internal.ui.attributes.Condition;
import com.selnodex.ui.internal.ui.attributes.ConditionKt;
import com.selnodex.ui.internal.ui.attributes.ConditionScope;
import com.selnodex.ui.internal.ui.attributes.Transition;
import com.selnodex.ui.internal.utils.InsetWrapperKt;
import com.selnodex.ui.internal.utils.ScreenDimensions;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.AndroidCompositionLocals;
import unnamed.Alignment;
import unnamed.BoxKt;
import unnamed.BoxScopeInstance;
import unnamed.BoxWithConstraintsKt;
import unnamed.BoxWithConstraintsScope;
import unnamed.CollectionUtils;
import unnamed.ColumnScope;
import unnamed.ComposableLambdas;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.CompositionLocalMap;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.MeasurePolicy;
import unnamed.RowScope;
import unnamed.Unit;
import unnamed.Updater;

/**
 * Conditional container whose output depends only on layout measurements and orientation, never on
 * script state.
 */
@InternalSelnodexApi
public final class SwitchElement implements UIElement {
    public static final int $stable = 0;

    /**
     * Order matters: cases are tested from first to last and the first match wins, even if later
     * cases also match.
     */
    private final List<Case> cases;
    /**
     * Shown when the case list is empty or no case matches.
     */
    private final UIElement default_;
    /**
     * Optional; null means the matched content replaces the previous content directly, without
     * animation.
     */
    private final Transition transition;
    private final BaseProps baseProps;

    /**
     * cases, default_ and baseProps must be non-null; transition may be null, and an empty case
     * list is allowed.
     */
    public SwitchElement(List<Case> cases, UIElement default_, Transition transition, BaseProps baseProps) {
        if (cases == null) throw new NullPointerException("cases");
        if (default_ == null) throw new NullPointerException("default_");
        if (baseProps == null) throw new NullPointerException("baseProps");
        this.cases = cases;
        this.default_ = default_;
        this.transition = transition;
        this.baseProps = baseProps;
    }

    public final List<Case> getCases$selnodex_ui_release() { return cases; }

    public final UIElement getDefault$selnodex_ui_release() { return default_; }

    public final Transition getTransition$selnodex_ui_release() { return transition; }

    @Override
    public Function2 toComposable(final Function1 dispatch, final Modifier modifier) {
        if (dispatch == null) throw new NullPointerException("dispatch");
        if (modifier == null) throw new NullPointerException("modifier");
        return ComposableLambdas.composableLambdaInstance(425690262, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer, int i) {
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(425690262, i, -1, "com.selnodex.ui.internal.ui.element.SwitchElement.toComposable.<anonymous> (SwitchElement.kt:34)");
                }
                // With no cases there is nothing to evaluate, so measuring constraints is skipped
                // and the default is drawn in an ordinary Box with the caller's modifier.
                if (SwitchElement.this.getCases$selnodex_ui_release().isEmpty()) {
                    // The two branches use separate replaceable groups with different keys, so the
                    // slot contents of one branch are never reused by the other when the case list
                    // changes.
                    composer.startReplaceableGroup(-133225608);
                    final Modifier modifier2 = modifier;
                    final SwitchElement switchElement = SwitchElement.this;
                    final Function1 action = dispatch;
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.f(composer, modifier2);
                    Function0 constructor = ComposeUiNode.companion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer updater = Updater.constructorImpl(composer);
                    Updater.setImpl(updater, measurePolicy, ComposeUiNode.companion.getSetMeasurePolicy());
                    Updater.setImpl(updater, localMap, ComposeUiNode.companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.companion.getSetCompositeKeyHash();
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                        updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                    }
                    Updater.setImpl(updater, materialized, ComposeUiNode.companion.getSetModifier());
                    BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                    // The default element is rendered as the only child of the Box node emitted
                    // above.
                    ElementBaseKt.render(switchElement.getDefault$selnodex_ui_release(), action, composer, 0);
                    composer.endNode();
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-133225525);
                    final SwitchElement switchElement2 = SwitchElement.this;
                    final Function1 action2 = dispatch;
                    // BoxWithConstraints is needed because conditions depend on the maximum size
                    // this element is given.
                    BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false, ComposableLambdas.composableLambda(composer, -1937578992, true, new Function3() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((BoxWithConstraintsScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(final BoxWithConstraintsScope BoxWithConstraints, Composer composer2, int i2) {
                            int i3;
                            // Records whether the constraints scope changed, so the body can be
                            // skipped when it did not and the composer is skipping.
                            if ((i2 & 14) == 0) {
                                i3 = i2 | (composer2.changed(BoxWithConstraints) ? 4 : 2);
                            } else {
                                i3 = i2;
                            }
                            if ((i3 & 91) == 18 && composer2.getSkipping()) {
                                composer2.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1937578992, i2, -1, "com.selnodex.ui.internal.ui.element.SwitchElement.toComposable.<anonymous>.<anonymous> (SwitchElement.kt:38)");
                            }
                            // Configuration is read for orientation only; screen dimensions come
                            // from the screen-dimensions composition local.
                            Configuration configuration = (Configuration) composer2.consume(AndroidCompositionLocals.getLocalConfiguration());
                            ScreenDimensions screenDimensions = (ScreenDimensions) composer2.consume(InsetWrapperKt.getLocalScreenDimensions());
                            float widthDp = screenDimensions.getWidthDp();
                            float heightDp = screenDimensions.getHeightDp();
                            Float maxWidth = BoxWithConstraints.getMaxWidth();
                            // Unbounded or NaN maximum width falls back to the screen width.
                            // Example: inside a horizontally scrolling parent the maximum width is
                            // infinite, so widthDp is used instead.
                            final float floatValue = (Float.isInfinite(maxWidth.floatValue()) || Float.isNaN(maxWidth.floatValue())) ? widthDp : maxWidth.floatValue();
                            Float maxHeight = BoxWithConstraints.getMaxHeight();
                            final float floatValue2 = (Float.isInfinite(maxHeight.floatValue()) || Float.isNaN(maxHeight.floatValue())) ? heightDp : maxHeight.floatValue();
                            // Orientation value 2 is Android's landscape constant; every other
                            // value, including undefined, counts as portrait.
                            final ConditionScope conditionScope = new ConditionScope(floatValue, floatValue2, widthDp, heightDp, configuration.orientation == 2 ? Condition.Orientation.Landscape : Condition.Orientation.Portrait);
                            // Linear search for the index of the first case whose conditions all
                            // hold in this scope. Example: with cases A, B, C where A fails and B
                            // passes, i4 is 1; if none pass it is -1.
                            Iterator<SwitchElement.Case> it = SwitchElement.this.getCases$selnodex_ui_release().iterator();
                            int i4 = 0;
                            while (true) {
                                if (!it.hasNext()) {
                                    i4 = -1;
                                    break;
                                } else {
                                    if (ConditionKt.evaluateAll(it.next().getCondition(), conditionScope)) {
                                        break;
                                    } else {
                                        i4++;
                                    }
                                }
                            }
                            // Without a transition the matched content is rendered in place, in
                            // its own group key separate from the animated branch.
                            if (SwitchElement.this.getTransition$selnodex_ui_release() == null) {
                                composer2.startReplaceableGroup(585407999);
                                // getOrNull turns -1 into null, which selects the default element.
                                SwitchElement.Case matchedCase = (SwitchElement.Case) CollectionUtils.getOrNull(SwitchElement.this.getCases$selnodex_ui_release(), i4);
                                ElementBaseKt.render(matchedCase != null ? matchedCase.getContent() : SwitchElement.this.getDefault$selnodex_ui_release(), action2, composer2, 0);
                                composer2.endReplaceableGroup();
                            } else {
                                composer2.startReplaceableGroup(585408110);
                                final SwitchElement switchElement3 = SwitchElement.this;
                                final Function1 action3 = action2;
                                // The chosen index, not the element, is passed as the transition
                                // target, so a change of index is what marks a content change.
                                AdaptiveContentTransitionKt.AdaptiveContentTransition(i4, switchElement3.getTransition$selnodex_ui_release(), ComposableLambdas.composableLambda(composer2, -423372904, true, new Function3() {
                                    @Override
                                    public Object invoke(Object obj, Object obj2, Object obj3) {
                                        invoke(((Number) obj).intValue(), (Composer) obj2, ((Number) obj3).intValue());
                                        return Unit.INSTANCE;
                                    }

                                    public final void invoke(int i6, Composer composer3, int i7) {
                                        int i8;
                                        // Records whether the index argument changed, so the body
                                        // can skip when the same index is recomposed.
                                        if ((i7 & 14) == 0) {
                                            i8 = i7 | (composer3.changed(i6) ? 4 : 2);
                                        } else {
                                            i8 = i7;
                                        }
                                        if ((i8 & 91) == 18 && composer3.getSkipping()) {
                                            composer3.skipToGroupEnd();
                                            return;
                                        }
                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventStart(-423372904, i7, -1, "com.selnodex.ui.internal.ui.element.SwitchElement.toComposable.<anonymous>.<anonymous>.<anonymous> (SwitchElement.kt:57)");
                                        }
                                        // Each index the transition supplies is resolved the same
                                        // way as the direct branch, so -1 again maps to the
                                        // default.
                                        SwitchElement.Case matchedCase = (SwitchElement.Case) CollectionUtils.getOrNull(SwitchElement.this.getCases$selnodex_ui_release(), i6);
                                        ElementBaseKt.render(matchedCase != null ? matchedCase.getContent() : SwitchElement.this.getDefault$selnodex_ui_release(), action3, composer3, 0);
                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventEnd();
                                        }
                                    }
                                }), composer2, 384);
                                composer2.endReplaceableGroup();
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }), composer, 3072, 6);
                    composer.endReplaceableGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        });
    }

    /**
     * One branch of the switch: a list of conditions that must all hold, and the element shown
     * when they do.
     */
    public static final class Case {
        private final List<Condition> condition;
        private final UIElement content;

        public Case(List<? extends Condition> condition, UIElement content) {
            if (condition == null) throw new NullPointerException("condition");
            if (content == null) throw new NullPointerException("content");
            this.condition = (List<Condition>) condition;
            this.content = content;
        }

        public final List<Condition> getCondition() { return condition; }

        public final UIElement getContent() { return content; }
    }

    /**
     * The remaining members delegate to the interface's default implementations.
     */
    @Override public BaseProps getBaseProps() { return baseProps; }
    @Override public boolean anyLayoutVariant(Function1 action) { return UIElement.DefaultImpls.anyLayoutVariant(this, action); }
    @Override public Function2 toComposableInRow(RowScope rowScope, Function1 action, Modifier modifier) { return UIElement.DefaultImpls.toComposableInRow(this, rowScope, action, modifier); }
    @Override public Function2 toComposableInColumn(ColumnScope columnScope, Function1 action, Modifier modifier) { return UIElement.DefaultImpls.toComposableInColumn(this, columnScope, action, modifier); }
    @Override public BaseProps getLayoutRelevantProps() { return UIElement.DefaultImpls.getLayoutRelevantProps(this); }
    @Override public BaseProps layoutRelevantPropsResolved(Composer composer, int i) { return UIElement.DefaultImpls.layoutRelevantPropsResolved(this, composer, i); }
}
