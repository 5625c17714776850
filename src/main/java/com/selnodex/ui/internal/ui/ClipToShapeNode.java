/*
 * Clips the content to a shape only when the shape yields a generic path outline, while rectangle
 * and rounded outlines leave the content unclipped. Density and layout direction come from
 * composition locals. The outline kind is learned by probing the shape once and caching the answer
 * until a shape that is not equal to the cached one is set.
 */
package com.selnodex.ui.internal.ui;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

import unnamed.Canvas;
import unnamed.CompositionLocalConsumerModifierNode;
import unnamed.CompositionLocalConsumerModifierNodeKt;
import unnamed.CompositionLocalsKt;
import unnamed.ContentDrawScope;
import unnamed.Density;
import unnamed.DrawModifierNode;
import unnamed.Intrinsics;
import unnamed.LayoutDirection;
import unnamed.Outline;
import unnamed.Path;
import unnamed.ShapeOutlineProvider;
import unnamed.Size;

final class ClipToShapeNode extends Modifier.Node implements DrawModifierNode, CompositionLocalConsumerModifierNode {

    /**
     * Last shape that was probed; it starts null, so the first draw always runs the probe.
     */
    private ShapeOutlineProvider cachedShape;
    /**
     * Null only before that first probe; after it, this says whether the probed shape gave a
     * generic outline.
     */
    private Boolean useCustomClip;

    public ClipToShapeNode(@NotNull ShapeOutlineProvider shape) {
        this.shape = shape;
    }

    @Override
    public void draw(@NotNull ContentDrawScope drawScope) {
        final Density density = (Density) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, CompositionLocalsKt.getLocalDensity());
        final LayoutDirection layoutDirection = (LayoutDirection) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, CompositionLocalsKt.getLocalLayoutDirection());

        if (!Intrinsics.areEqual(cachedShape, shape)) {
            // Probe the shape at a fixed 100x100 size to learn whether it needs path clipping.
            final Outline outline = shape.createOutline_Pq9zytI(Size.constructorImpl((long) Float.floatToRawIntBits(100f) << 32 | (long) Float.floatToRawIntBits(100f) & 0xFFFFFFFFL), layoutDirection, density);
            useCustomClip = outline instanceof Outline.Generic;
            cachedShape = shape;
        }

        if (Intrinsics.areEqual(useCustomClip, true)) {
            Outline outline2 = shape.createOutline_Pq9zytI(drawScope.getSize(), layoutDirection, density);
            // The cast relies on the shape giving a generic outline at the draw size, just as it
            // did at the probe size.
            Outline.Generic genericOutline = (Outline.Generic) outline2;
            final Path path = genericOutline.getPath();
            final Canvas canvas = drawScope.getDrawContext().getCanvas();
            // Only the content is drawn between save and restore, so the clip does not reach
            // anything drawn after this node.
            canvas.save();
            Canvas.clipPath$default(canvas, path, 0, 2, null);
            drawScope.drawContent();
            canvas.restore();
        } else {
            drawScope.drawContent();
        }
    }

    @NotNull
    private ShapeOutlineProvider shape;

    @NotNull
    public final ShapeOutlineProvider getShape() {
        return this.shape;
    }

    public final void setShape(@NotNull ShapeOutlineProvider shape) {
        this.shape = shape;
    }

}
