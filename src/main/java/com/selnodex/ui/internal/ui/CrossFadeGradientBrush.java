/*
 * A ShaderBrush that carries two gradient assets and a cross-fade progress. Each brush getter
 * converts its gradient into a Compose brush anew on every call. BackgroundWithCrossFadeNode reads
 * both brushes and the progress to blend them, while drawing with this brush directly shades with
 * the start gradient alone.
 */
package com.selnodex.ui.internal.ui;

import android.graphics.Shader;

import com.selnodex.ui.SelnodexUI;
import com.selnodex.ui.internal.ui.attributes.ShapeKt;

import org.jetbrains.annotations.NotNull;

import unnamed.Brush;
import unnamed.ShaderBrush;

public final class CrossFadeGradientBrush extends ShaderBrush {

    public final boolean isCrossFade() {
        return true;
    }

    @NotNull
    public final Brush getStartBrush() {
        final Brush brush = ShapeKt.toComposeFill_2(startGradient).getShader();
        return brush;
    }

    @NotNull
    public final Brush getEndBrush() {
        final Brush brush = ShapeKt.toComposeFill_2(endGradient).getShader();
        return brush;
    }

    @NotNull
    private final SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Gradient> startGradient;

    @NotNull
    private final SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Gradient> endGradient;

    /**
     * Weight of the end gradient; the start gradient gets 1 minus this value.
     */
    private final float progress;

    public final float getCrossFadeProgress() {
        return this.progress;
    }

    public CrossFadeGradientBrush(
            @NotNull SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Gradient> startGradient,
            @NotNull SelnodexUI.FlowConfiguration.Asset.Composite<SelnodexUI.FlowConfiguration.Asset.Gradient> endGradient,
            float progress) {
        this.startGradient = startGradient;
        this.endGradient = endGradient;
        this.progress = progress;
    }

    @NotNull
    @Override
    public Shader createShader_uvyYCjk(long size) {
        final Brush firstBrush = getStartBrush();
        // The cast assumes the converted start brush is a ShaderBrush; the end gradient and the
        // progress play no part here.
        return ((ShaderBrush) firstBrush).createShader_uvyYCjk(size);
    }
}
