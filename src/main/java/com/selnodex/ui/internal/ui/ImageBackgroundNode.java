/*
 * Draws a local image background behind a node's content, clipped to the node's shape. On each
 * draw the configured background is turned into an image fill for the current size. If that yields
 * a fill, the bitmap is painted with the fill's matrix and paint inside a saved canvas state, and
 * the content is then drawn on top. The background, context and shape are plain mutable fields
 * that are read again on every draw.
 */
package com.selnodex.ui.internal.ui;

import android.content.Context;

import androidx.compose.ui.Modifier;

import com.selnodex.ui.SelnodexUI;
import com.selnodex.ui.internal.ui.attributes.ComposeFill;
import com.selnodex.ui.internal.ui.attributes.ShapeKt;

import unnamed.AndroidCanvasKt;
import unnamed.ComposeCanvas;
import unnamed.ComposePath;
import unnamed.CompositionLocalConsumer;
import unnamed.CompositionLocals;
import unnamed.DelegatableNodeKt;
import unnamed.Density;
import unnamed.DrawModifier;
import unnamed.DrawScope;
import unnamed.ObjectsUtil;
import unnamed.Outline;
import unnamed.PathFactory;
import unnamed.RectangleShapes;
import unnamed.ShapeOutlineProvider;

final class ImageBackgroundNode extends Modifier.Node implements DrawModifier, CompositionLocalConsumer {
    private SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local> background;
    private Context context;
    private ShapeOutlineProvider shape;

    public ImageBackgroundNode(SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local> background, ShapeOutlineProvider shape, Context context) {
        this.background = background;
        this.shape = shape;
        this.context = context;
    }

    @Override
    public void draw(DrawScope drawScope) {
        // Resolved on every draw against the current size, so a resize produces a newly fitted
        // fill. A null result skips the image, but the content below is still drawn.
        ComposeFill.Image composeFillImage = ShapeKt.toComposeFill_cSwnlzA((SelnodexUI.FlowConfiguration.Asset.Composite) this.background, this.context, drawScope.getSize());
        if (composeFillImage != null) {
            // Density is used only to build the outline of a non-rectangular shape.
            Density currentValueOf = DelegatableNodeKt.currentValueOf(this, CompositionLocals.getLocalDensity());
            ComposeCanvas canvas = drawScope.getDrawContext().getCanvas();
            // Paired with the restore below, so the clip limits only the bitmap and not the
            // content drawn afterwards.
            canvas.save();
            // Non-rectangular shapes clip the image to their outline.
            if (!ObjectsUtil.areEqual(this.shape, RectangleShapes.rectangleShape())) {
                ComposePath composePathCreatePath = PathFactory.createPath();
                Outline outlineCreateOutline = this.shape.createOutline_Pq9zytI(drawScope.getSize(), drawScope.getLayoutDirection(), currentValueOf);
                // Each outline kind is copied into the one path; an outline of any other kind
                // leaves that path empty.
                if (outlineCreateOutline instanceof Outline.Rectangle) {
                    ComposePath.addRect$default(composePathCreatePath, ((Outline.Rectangle) outlineCreateOutline).getRect(), null, 2, null);
                } else if (outlineCreateOutline instanceof Outline.Rounded) {
                    ComposePath.addRoundRect$default(composePathCreatePath, ((Outline.Rounded) outlineCreateOutline).getRoundRect(), null, 2, null);
                } else if (outlineCreateOutline instanceof Outline.Generic) {
                    ComposePath.addPath$default(composePathCreatePath, ((Outline.Generic) outlineCreateOutline).getPath(), 0L, 2, null);
                }
                ComposeCanvas.clipPath$default(canvas, composePathCreatePath, 0, 2, null);
            }
            // Drawn through the native canvas so that the fill's matrix positions and scales the
            // bitmap.
            AndroidCanvasKt.getNativeCanvas(canvas).drawBitmap(composeFillImage.getImage(), composeFillImage.getMatrix(), composeFillImage.getPaint());
            canvas.restore();
        }
        // Called last, so the content sits over the background image.
        drawScope.drawContent();
    }

    public final SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local> getBackground() {
        return this.background;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ShapeOutlineProvider getShape() {
        return this.shape;
    }

    /**
     * Takes effect at the next draw; nothing here requests a redraw.
     */
    public final void setBackground(SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Filling.Local> composite) {
        this.background = composite;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setShape(ShapeOutlineProvider shapeOutlineProvider) {
        this.shape = shapeOutlineProvider;
    }
}
