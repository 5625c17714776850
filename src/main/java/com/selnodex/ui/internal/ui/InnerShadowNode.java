/*
 * Draws an inner shadow over a node's content, inside the node's shape. After the content is
 * drawn, an offscreen layer is filled with the shadow color. The shape, shifted by the offset, is
 * then cut out of that layer with a blurred mask, and what remains is kept only inside the
 * unshifted shape before the layer is merged back. Paints and the path are allocated once and
 * reused, and the blur filter is rebuilt only when the blur radius in pixels changes.
 */
package com.selnodex.ui.internal.ui;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.compose.ui.Modifier;

import com.selnodex.ui.internal.ui.attributes.DpOffset;

import unnamed.AndroidCanvasKt;
import unnamed.AndroidPath;
import unnamed.ColorKt;
import unnamed.CompositionLocalConsumer;
import unnamed.CompositionLocals;
import unnamed.ComposePath;
import unnamed.DefaultConstructorMarker;
import unnamed.DelegatableNodeKt;
import unnamed.Density;
import unnamed.DpUtils;
import unnamed.DrawModifier;
import unnamed.DrawScope;
import unnamed.Logger;
import unnamed.Outline;
import unnamed.RoundRect;
import unnamed.ShapeOutlineProvider;

final class InnerShadowNode extends Modifier.Node implements DrawModifier, CompositionLocalConsumer {
    /**
     * Filter built for cachedBlurPx; it is null when that radius is zero or below, which means no
     * blur.
     */
    private BlurMaskFilter cachedMaskFilter;
    /**
     * NaN compares unequal to every value, so the first draw always builds the filter.
     */
    private float cachedBlurPx = Float.NaN;
    /**
     * DST_IN keeps layer pixels only where the path is drawn.
     */
    private final Paint clipPaint;
    /**
     * DST_OUT erases existing layer pixels wherever the path is drawn.
     */
    private final Paint cutoutPaint;
    private final Path outlinePath;
    private final Paint shadowPaint;

    private float blurRadius;
    private long color;
    private DpOffset offset;
    private ShapeOutlineProvider shape;

    private InnerShadowNode(long color, ShapeOutlineProvider shapeOutlineProvider, float blurRadius, DpOffset offset) {
        this.color = color;
        this.shape = shapeOutlineProvider;
        this.blurRadius = blurRadius;
        this.offset = offset;
        this.shadowPaint = new Paint();
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.cutoutPaint = paint;
        Paint paint2 = new Paint();
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.clipPaint = paint2;
        this.outlinePath = new Path();
    }

    /**
     * Delegates to the private constructor; the marker argument is ignored.
     */
    public InnerShadowNode(long color, ShapeOutlineProvider shapeOutlineProvider, float blurRadius, DpOffset offset, DefaultConstructorMarker defaultConstructorMarker) {
        this(color, shapeOutlineProvider, blurRadius, offset);
    }

    /**
     * Fills target from the outline and returns it. It returns null when a generic outline's path
     * is not Android-backed, and returns an empty target for an outline of any other kind.
     */
    private final Path toNativePath(Outline outline, Path target) {
        // Clears the previous contours but keeps the path's storage for reuse across draws.
        target.rewind();
        if (outline instanceof Outline.Rectangle) {
            Outline.Rectangle outline2 = (Outline.Rectangle) outline;
            target.addRect(outline2.getRect().getLeft(), outline2.getRect().getTop(), outline2.getRect().getRight(), outline2.getRect().getBottom(), Path.Direction.CW);
            return target;
        }
        if (outline instanceof Outline.Rounded) {
            RoundRect roundRect = ((Outline.Rounded) outline).getRoundRect();
            // Each corner radius packs x in the high 32 bits and y in the low 32 bits.
            target.addRoundRect(roundRect.getLeft(), roundRect.getTop(), roundRect.getRight(), roundRect.getBottom(), new float[]{Float.intBitsToFloat((int) (roundRect.getTopLeftRadius() >> 32)), Float.intBitsToFloat((int) (roundRect.getTopLeftRadius() & 4294967295L)), Float.intBitsToFloat((int) (roundRect.getTopRightRadius() >> 32)), Float.intBitsToFloat((int) (roundRect.getTopRightRadius() & 4294967295L)), Float.intBitsToFloat((int) (roundRect.getBottomRightRadius() >> 32)), Float.intBitsToFloat((int) (roundRect.getBottomRightRadius() & 4294967295L)), Float.intBitsToFloat((int) (roundRect.getBottomLeftRadius() >> 32)), Float.intBitsToFloat((int) (roundRect.getBottomLeftRadius() & 4294967295L))}, Path.Direction.CW);
            return target;
        }
        if (!(outline instanceof Outline.Generic)) {
            return target;
        }
        ComposePath composePath = ((Outline.Generic) outline).getPath();
        if (!(composePath instanceof AndroidPath)) {
            Logger.log("Unable to obtain android.graphics.Path");
            return null;
        }
        // Copies the contours, so later rewinds of target leave the outline's own path untouched.
        target.set(((AndroidPath) composePath).getInternalPath());
        return target;
    }

    @Override
    public void draw(DrawScope drawScope) {
        // Content is drawn first, so the shadow is painted over it.
        drawScope.drawContent();
        // Size packs the width as a float in the high 32 bits and the height in the low 32 bits.
        // The int cast truncates, so a side of 0.6 px becomes 0 and nothing is drawn.
        int width = (int) Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
        int height = (int) Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L));
        if (width <= 0 || height <= 0) {
            return;
        }
        Density currentValueOf = DelegatableNodeKt.currentValueOf(this, CompositionLocals.getLocalDensity());
        // For example, a blur radius of 4 dp at density 2.5 gives 10 px, and an offset of (2, 3)
        // gives 5 px and 7.5 px.
        float px = currentValueOf.toPx(this.blurRadius);
        float px2 = currentValueOf.toPx(DpUtils.toDp(this.offset.getX()));
        float px3 = currentValueOf.toPx(DpUtils.toDp(this.offset.getY()));
        // A density change that alters the pixel radius also rebuilds the filter, even if the dp
        // value is unchanged.
        if (this.cachedBlurPx != px) {
            this.cachedBlurPx = px;
            this.cachedMaskFilter = px > 0.0f ? new BlurMaskFilter(px, BlurMaskFilter.Blur.NORMAL) : null;
        }
        this.shadowPaint.setColor(ColorKt.toArgb(this.color));
        this.cutoutPaint.setMaskFilter(this.cachedMaskFilter);
        // The outline is rebuilt on every draw from the current size, layout direction and
        // density.
        Outline outlineCreateOutline = this.shape.createOutline_Pq9zytI(drawScope.getSize(), drawScope.getLayoutDirection(), currentValueOf);
        Canvas nativeCanvas = AndroidCanvasKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        // The offscreen layer confines the two transfer-mode paints to the shadow color, so they
        // do not erase content already drawn beneath it.
        nativeCanvas.saveLayer(null, null);
        nativeCanvas.drawPaint(this.shadowPaint);
        nativeCanvas.save();
        // Shifting the cutout leaves a band of color on the opposite inner edge. For example, an
        // offset of (4, 0) leaves about a 4 px strip along the left edge, softened by the blur.
        nativeCanvas.translate(px2, px3);
        nativeCanvas.drawPath(toNativePath(outlineCreateOutline, this.outlinePath), this.cutoutPaint);
        // Undoes only the translation; the layer stays open.
        nativeCanvas.restore();
        // Drawn unshifted, so any color outside the shape is removed from the layer.
        nativeCanvas.drawPath(toNativePath(outlineCreateOutline, this.outlinePath), this.clipPaint);
        // Pops the saved layer and composites the remaining shadow onto the canvas.
        nativeCanvas.restore();
    }

    public final float getBlurRadius_D9Ej5fM() {
        return this.blurRadius;
    }

    public final long getColor_0d7_KjU() {
        return this.color;
    }

    public final DpOffset getOffset() {
        return this.offset;
    }

    public final ShapeOutlineProvider getShape() {
        return this.shape;
    }

    public final void setBlurRadius_0680j_4(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    /**
     * Stored as a packed color and converted to ARGB on each draw.
     */
    public final void setColor_8_81llA(long color) {
        this.color = color;
    }

    public final void setOffset(DpOffset dpOffset) {
        this.offset = dpOffset;
    }

    public final void setShape(ShapeOutlineProvider shapeOutlineProvider) {
        this.shape = shapeOutlineProvider;
    }
}
