/*
 * Builds and composes the inline content of an annotated string. resolveInlineContent matches the
 * string's inline-content annotations against a map of specs and splits each match into a
 * placeholder range and a composable range, kept in the same order. composeInlineChildren then
 * takes the composable ranges and emits one layout node per range, measured by
 * InlineChildrenMeasurer. It gives each node's content the slice of text the annotation covers.
 * The restart scope it registers calls recomposeInlineChildren, which re-enters
 * composeInlineChildren with the same text and list.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rendered strings may have inline content. It is marked by string annotations
 * whose item is the key of the content in the inline content map.
 */
public abstract class AnnotatedStringInlineContent {
    /**
     * Shared result for a null or empty inline content map, holding two empty lists, so callers
     * never get null back.
     */
    public static final ScoredAd EmptyInlineContent = new ScoredAd(CollectionsKt2.emptyList(), CollectionsKt2.emptyList());

    /**
     * Checks for the inline-content annotation tag anywhere from index 0 to the text length.
     */
    public static final boolean hasInlineContent(AnnotatedString text) {
        int length = text.getText().length();
        return text.hasStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, length);
    }

    public static final ScoredAd resolveInlineContent(
            AnnotatedString text,
            Map inlineContent) {
        // A null or empty map returns EmptyInlineContent without reading any annotations.
        if (inlineContent != null && !inlineContent.isEmpty()) {
            int length = text.getText().length();
            List annotations = text.getStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, length);
            List placeholders = new ArrayList<>();
            List inlineComposables = new ArrayList<>();
            Iterator iterator = annotations.iterator();

            while(iterator.hasNext()) {
                Range range = (Range) iterator.next();
                // Each annotation's item is used as the map key. An annotation whose key has no
                // spec is dropped from both lists, so the two lists stay the same length and
                // order.
                InlineContentSpec spec = (InlineContentSpec) inlineContent.get(range.getItem());
                if (spec != null) {
                    // Both lists copy the annotation's start and end. For example, an annotation
                    // over 3..4 whose spec is found adds (placeholder, 3, 4) to one list and
                    // (children, 3, 4) to the other.
                    placeholders.add(new Range(spec.getPlaceholder(), range.getStart(), range.getEnd()));
                    inlineComposables.add(new Range(spec.getChildren(), range.getStart(), range.getEnd()));
                }
            }

            return new ScoredAd(placeholders, inlineComposables);
        } else {
            return EmptyInlineContent;
        }
    }

    public static Unit recomposeInlineChildren(AnnotatedString text, List inlineComposables, int changed, Composer composer, int ignoredChanged) {
        // Sets bit 1 of the caller's flags before ChangedFlags.updateChangedFlags adjusts them,
        // then runs the composable again.
        composeInlineChildren(text, inlineComposables, composer, ChangedFlags.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    public static final void composeInlineChildren(
            AnnotatedString text,
            List inlineComposables,
            Composer composer,
            int changed
    ) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1794596951);
        // Bits 6 carry the caller's state for text. When they are zero, the composer is asked, and
        // 4 (changed) or 2 (unchanged) is recorded.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }

        // Bits 48 do the same for the list, using 32 for changed and 16 for unchanged, compared by
        // instance.
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(inlineComposables) ? 32 : 16;
        }

        // (dirty & 19) equals 18 only when both inputs are marked unchanged (2 | 16) and bit 1 is
        // clear. Only then may the body be skipped.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1794596951, dirty, -1, "androidx.compose.foundation.text.InlineChildren (AnnotatedStringResolveInlineContent.kt:67)");
            }

            int size = inlineComposables.size();
            for (int index = 0; index < size; ++index) {
                Range inline = (Range) inlineComposables.get(index);
                ItemClickListener content = (ItemClickListener) inline.component1();
                int start = inline.component2();
                int end = inline.component3();
                // The measure policy is stored once in the slot table. Later passes read the same
                // InlineChildrenMeasurer back instead of storing it again.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InlineChildrenMeasurer.INSTANCE;
                    restartComposer.updateRememberedValue(remembered);
                }

                MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
                Modifier.Companion modifier = Modifier.Companion;
                int compositeKeyHash = Long.hashCode(CompositionHelpers.currentCompositeKeyHash(restartComposer, 0));
                CompositionLocalValues localMap = restartComposer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materialize(restartComposer, modifier);
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Producer factory = nodeCompanion.getConstructor();
                if (restartComposer.getApplier() == null) {
                    CompositionHelpers.invalidApplier();
                }

                // A node is created while inserting and the existing node is reused otherwise. The
                // updates below then set its policy, locals, key hash, init callback and modifier.
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(factory);
                } else {
                    restartComposer.useNode();
                }

                Composer nodeComposer = Updater.wrap(restartComposer);
                Updater.set(nodeComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
                Updater.set(nodeComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                Updater.set(nodeComposer, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
                Updater.init(nodeComposer, nodeCompanion.getOnInit());
                Updater.set(nodeComposer, materialized, nodeCompanion.getSetModifier());
                // The content lambda receives only the annotated substring. A range of 2..5 passes
                // text.subSequence(2, 5).getText().
                content.invoke(text.subSequence(start, end).getText(), restartComposer, 0);
                restartComposer.endNode();
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        RecomposeScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The registered lambda captures the original text, list and flags, so a later
            // recomposition runs the same inputs again.
            scope.updateScope((nextComposer, force) -> recomposeInlineChildren(text, inlineComposables, changed, (Composer) nextComposer, (Integer) force));
        }
    }
}
