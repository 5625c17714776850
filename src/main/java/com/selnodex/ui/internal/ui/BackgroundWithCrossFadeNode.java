/*
 * Paints a shape-clipped background behind its content: an opaque base color picked by the theme
 * flag, then the start and end gradients of a CrossFadeGradientBrush drawn at complementary
 * alphas. Each draw saves the canvas, clips to the shape outline computed at the current size,
 * paints the three layers, restores, and only then draws the content. The brush, shape and theme
 * flag live in mutable fields whose setters only store the value, so a new value is used from the
 * next draw on.
 */
package com.selnodex.ui.internal.ui;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

import unnamed.ColorKt;
import unnamed.ComposeCanvas;
import unnamed.ComposePath;
import unnamed.ContentDrawScope;
import unnamed.DrawModifierNode;
import unnamed.DrawScope;
import unnamed.Outline;
import unnamed.PathFactory;
import unnamed.ShapeOutlineProvider;

final class BackgroundWithCrossFadeNode extends Modifier.Node implements DrawModifierNode {

    public BackgroundWithCrossFadeNode(
            @NotNull CrossFadeGradientBrush crossFadeBrush,
            @NotNull ShapeOutlineProvider shape,
            boolean isDarkTheme) {
        this.crossFadeBrush = crossFadeBrush;
        this.shape = shape;
        this.isDarkTheme = isDarkTheme;
    }

    /**
     * Read on every draw to choose between the dark and the light base color.
     */
    private boolean isDarkTheme;

    @Override
    public void draw(@NotNull ContentDrawScope drawScope) {
        long darkColor = ColorKt.Color(0xFF121212L);
        long lightColor = ColorKt.Color(0xFFF5F5F5L);

        long baseColor = isDarkTheme ? darkColor : lightColor;
        // The two alphas always add up to 1; with a progress of 0.25 the start gradient is drawn
        // at 0.75 and the end gradient at 0.25.
        float startProgress = 1f - crossFadeBrush.getCrossFadeProgress();
        float endProgress = crossFadeBrush.getCrossFadeProgress();

        // The layers are clipped to the shape's outline. The restore below drops the clip, so the
        // content is not clipped.
        ComposeCanvas canvas = drawScope.getDrawContext().getCanvas();
        canvas.save();
        ComposePath outlinePath = PathFactory.createPath();
        // The outline is rebuilt from the current size and layout direction on each draw, and each
        // outline kind is then copied into one path, so a single clipPath call serves all three
        // kinds.
        Outline outline = shape.createOutline_Pq9zytI(drawScope.getSize(), drawScope.getLayoutDirection(), drawScope);
        if (outline instanceof Outline.Rectangle) {
            ComposePath.addRect$default(outlinePath, ((Outline.Rectangle) outline).getRect(), null, 2, null);
        } else if (outline instanceof Outline.Rounded) {
            ComposePath.addRoundRect$default(outlinePath, ((Outline.Rounded) outline).getRoundRect(), null, 2, null);
        } else if (outline instanceof Outline.Generic) {
            ComposePath.addPath$default(outlinePath, ((Outline.Generic) outline).getPath(), 0L, 2, null);
        }
        ComposeCanvas.clipPath$default(canvas, outlinePath, 0, 2, null);

        // The opaque base fill goes first so that the partly transparent gradients blend over a
        // fixed color rather than over whatever was drawn beneath this node.
        DrawScope.drawColorRect$default(drawScope, baseColor, 0L, 0L, 1f, null, null, 0, 118, null);

        // Blend the two gradients over the base color by the cross-fade progress.
        DrawScope.drawBrushRect$default(drawScope, crossFadeBrush.getStartBrush(), 0L, 0L, startProgress, null, null, 0, 118, null);
        DrawScope.drawBrushRect$default(drawScope, crossFadeBrush.getEndBrush(), 0L, 0L, endProgress, null, null, 0, 118, null);
        canvas.restore();

        drawScope.drawContent();
    }

    @NotNull
    private CrossFadeGradientBrush crossFadeBrush;

    @NotNull
    private ShapeOutlineProvider shape;

    @NotNull
    public final CrossFadeGradientBrush getCrossFadeBrush() {
        return this.crossFadeBrush;
    }

    /**
     * Only the stored reference changes; both the gradients and the progress are read from the new
     * brush at the next draw.
     */
    public final void setCrossFadeBrush(@NotNull CrossFadeGradientBrush crossFadeBrush) {
        this.crossFadeBrush = crossFadeBrush;
    }

    @NotNull
    public final ShapeOutlineProvider getShape() {
        return this.shape;
    }

    public final void setShape(@NotNull ShapeOutlineProvider shape) {
        this.shape = shape;
    }

    public final boolean isDarkTheme() {
        return this.isDarkTheme;
    }

    public final void setDarkTheme(boolean darkTheme) {
        this.isDarkTheme = darkTheme;
    }

}
