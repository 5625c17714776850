/*
 * Makes a view's outline follow the rounded corners of the inherited shape model c, over the
 * inherited rect d. The constructor installs an outline provider that builds a round rect from d
 * and cornerRadius; it skips this when there is no shape or d is empty. updateOutline recomputes
 * the radius, decides clipNeeded, switches clip-to-outline and invalidates either the view or its
 * outline. adjustRectForCorners may enlarge d and overwrite cornerRadius, so it has to run after
 * computeCornerRadius, as updateOutline orders it.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ClipOutlineHelper extends OutlineHelper {
    /**
     * True when the outline can stand for the shape: either c reports d as rounded, or the rect
     * was extended past flat edges.
     */
    public boolean clipNeeded = false;
    public float cornerRadius = 0.0f;

    private void setupOutlineProvider(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view2, Outline outline) {
                OutlineHelper outlineHelper = ClipOutlineHelper.this;
                if (outlineHelper.c == null || outlineHelper.d.isEmpty()) {
                    return;
                }
                ClipOutlineHelper clipOutlineHelper = ClipOutlineHelper.this;
                RectF rectF = clipOutlineHelper.d;
                // Rect edges are truncated to int; the radius stays a float.
                outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, ClipOutlineHelper.getCornerRadius(clipOutlineHelper));
            }
        });
    }

    public ClipOutlineHelper(View view) {
        setupOutlineProvider(view);
    }

    @Override
    public void updateOutline(View view) {
        this.cornerRadius = computeCornerRadius();
        // Short-circuit: adjustRectForCorners runs only when isRectRounded is false, so d is
        // changed only for shapes with mixed corners.
        this.clipNeeded = isRectRounded() || adjustRectForCorners();
        // Clipping is turned on exactly when shouldClipToOutline() is false, that is, when
        // clipNeeded is true and the inherited flag a is false.
        view.setClipToOutline(!shouldClipToOutline());
        if (shouldClipToOutline()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override
    public boolean shouldClipToOutline() {
        return !this.clipNeeded || a;
    }

    public final float computeCornerRadius() {
        // Returns 0 when there is no shape or no rect, so the outline has no rounding.
        if (this.c == null || this.d == null) {
            return 0.0f;
        }
        return this.c.f.a(this.d);
    }

    public final boolean isRectRounded() {
        // True only for a non-empty rect with a shape c whose E test passes on d.
        return (this.d.isEmpty() || this.c == null || !this.c.E(this.d)) ? false : true;
    }

    // Extends the rect past a flat edge so that the outline only keeps the two equal rounded corners.
    public final boolean adjustRectForCorners() {
        // Gives up when the rect is empty, there is no shape, flag b is off, c already passes E on
        // d, or any corner is not a RoundedCorner.
        if (this.d.isEmpty() || this.c == null || !b || this.c.E(this.d) || !isRoundedShape(this.c)) {
            return false;
        }
        float topLeft = this.c.A().a(this.d);
        float topRight = this.c.C().a(this.d);
        float bottomLeft = this.c.s().a(this.d);
        float bottomRight = this.c.u().a(this.d);
        // For example, with left corners 0 and right corners 16, a rect from 0 to 100 becomes -16
        // to 100 with radius 16, so the left rounding falls outside the original bounds.
        if (topLeft == 0.0f && bottomLeft == 0.0f && topRight == bottomRight) {
            RectF rectF = this.d;
            rectF.set(rectF.left - topRight, this.d.top, this.d.right, this.d.bottom);
            this.cornerRadius = topRight;
        } else if (topLeft == 0.0f && topRight == 0.0f && bottomLeft == bottomRight) {
            RectF rectF2 = this.d;
            rectF2.set(rectF2.left, this.d.top - bottomLeft, this.d.right, this.d.bottom);
            this.cornerRadius = bottomLeft;
        } else if (topRight == 0.0f && bottomRight == 0.0f && topLeft == bottomLeft) {
            RectF rectF3 = this.d;
            rectF3.set(rectF3.left, this.d.top, this.d.right + topLeft, this.d.bottom);
            this.cornerRadius = topLeft;
        } else {
            // This is the last accepted pattern: bottom corners 0 and equal top corners, which
            // extends the bottom edge down by the radius.
            if (bottomLeft != 0.0f || bottomRight != 0.0f || topLeft != topRight) {
                // Any other mix of corners leaves d and cornerRadius unchanged.
                return false;
            }
            RectF rectF4 = this.d;
            rectF4.set(rectF4.left, this.d.top, this.d.right, this.d.bottom + topLeft);
            this.cornerRadius = topLeft;
        }
        return true;
    }

    public static boolean isRoundedShape(ShapeAppearanceModel shapeAppearanceModel) {
        // True only when all four corner treatments are RoundedCorner instances.
        return (shapeAppearanceModel.z() instanceof RoundedCorner) && (shapeAppearanceModel.B() instanceof RoundedCorner) && (shapeAppearanceModel.r() instanceof RoundedCorner) && (shapeAppearanceModel.t() instanceof RoundedCorner);
    }

    public static float getCornerRadius(ClipOutlineHelper clipOutlineHelper) {
        return clipOutlineHelper.cornerRadius;
    }
}
