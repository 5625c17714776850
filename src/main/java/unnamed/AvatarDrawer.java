/*
 * Paints round avatars from a Style, which pairs a light and a dark color, plus preset styles,
 * glow and ring colors that are reached through static getters or the Companion. drawAvatar draws
 * in a fixed order: an optional ring, a shadowed base circle, then a clipped solid fill, a dark
 * overlay and an offset radial gradient, and last an unclipped glossy oval. Each call reuses the
 * instance's Paint, Path and RectF objects and changes their color, shader and shadow, so one
 * drawer's calls must not overlap.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/* Draws a round avatar: a filled circle with a drop shadow, an off-center
   radial highlight, a small glossy oval and an optional outer ring. */
public final class AvatarDrawer {

    /** A portrait palette: the lighter highlight tone and the base color. */
    public static final class Style {
        public final int dark;
        public final int light;

        /**
         * The light color comes first in the arguments, even though the dark field is declared
         * first, and every preset below passes its colors in that order.
         */
        public Style(int light, int dark) {
            this.light = light;
            this.dark = dark;
        }

        public final int getDark() {
            return this.dark;
        }

        public final int getLight() {
            return this.light;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Style)) {
                return false;
            }
            Style style = (Style) other;
            if (this.light != style.light) {
                return false;
            }
            return this.dark == style.dark;
        }

        public int hashCode() {
            // The hash uses the same two fields as equals, so equal styles always hash alike.
            return (Integer.hashCode(this.light) * 31) + Integer.hashCode(this.dark);
        }

        public String toString() {
            return "Style(light=" + this.light + ", dark=" + this.dark + ")";
        }
    }

    /**
     * Each getter only forwards to the static method of the same name on the outer class.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Style getGreenStyle() {
            return AvatarDrawer.greenStyle();
        }

        public final Style getRedStyle() {
            return AvatarDrawer.redStyle();
        }

        public final Style getGrayStyle() {
            return AvatarDrawer.grayStyle();
        }

        public final int getGreenRing() {
            return AvatarDrawer.greenRing();
        }

        public final int getGreenGlow() {
            return AvatarDrawer.greenGlow();
        }

        public final int getPinkGlow() {
            return AvatarDrawer.pinkGlow();
        }

        public final List<Style> getPalette() {
            return AvatarDrawer.palette();
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final Style GRAY_STYLE;
    public static final Style GREEN_STYLE;
    /**
     * The glow and the ring share one RGB value and differ only in alpha, 153 against 140.
     */
    public static final int GREEN_GLOW = Color.argb(153, 110, 231, 176);
    public static final int GREEN_RING = Color.argb(140, 110, 231, 176);
    public static final Style RED_STYLE;
    public static final int PINK_GLOW = Color.argb(153, 255, 154, 166);
    /**
     * Five styles, each built with its light color first, for callers that pick among several
     * portraits.
     */
    public static final List<Style> PALETTE = CollectionsKt.listOf(new Style[]{new Style(Color.parseColor("#8C6CF5"), Color.parseColor("#5B34D6")), new Style(Color.parseColor("#3CC2B2"), Color.parseColor("#1F7A70")), new Style(Color.parseColor("#F59A5A"), Color.parseColor("#B4520F")), new Style(Color.parseColor("#4F95E8"), Color.parseColor("#1F5FA8")), new Style(Color.parseColor("#D46BA6"), Color.parseColor("#8A3B6A"))});
    public static final int SHADOW_COLOR = Color.argb(89, 10, 6, 30);
    /**
     * Black at alpha 36, painted over the dark base so that the part the shifted gradient leaves
     * uncovered looks slightly deeper.
     */
    public static final int OVERLAY_COLOR = Color.argb(36, 0, 0, 0);
    public static final int HIGHLIGHT_COLOR = Color.argb(140, 255, 255, 255);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so circle and oval edges are smoothed, and the same flag is
     * set on the shadow and stroke paints.
     */
    public final Paint fillPaint = new Paint(1);
    public final Path clipPath = new Path();
    public final RectF ovalRect = new RectF();
    /**
     * Scales the pixel sizes in drawAvatar: ring stroke, shadow blur and offset, and the gradient
     * shift.
     */
    public final float scale;
    public final Paint shadowPaint = new Paint(1);
    public final Paint strokePaint = new Paint(1);

    public AvatarDrawer(float scale) {
        this.scale = scale;
        // Color 0 is fully transparent, and drawAvatar sets the real color before every use.
        this.shadowPaint.setColor(0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public static final Style greenStyle() {
        return GREEN_STYLE;
    }

    public static final int greenGlow() {
        return GREEN_GLOW;
    }

    public static final Style grayStyle() {
        return GRAY_STYLE;
    }

    public static final int greenRing() {
        return GREEN_RING;
    }

    public static final List<Style> palette() {
        return PALETTE;
    }

    public static final Style redStyle() {
        return RED_STYLE;
    }

    public static final int pinkGlow() {
        return PINK_GLOW;
    }

    public final void drawAvatar(Canvas canvas, float cx, float cy, float radius, Style style, Integer ringColor) {
        if (ringColor != null) {
            this.strokePaint.setColor(ringColor.intValue());
            this.strokePaint.setStrokeWidth(5.0F * this.scale);
            // The radius grows by half the stroke so the ring's inner edge sits on the avatar's
            // edge, e.g. scale 2 gives a 10 px stroke drawn at radius + 5.
            canvas.drawCircle(cx, cy, this.strokePaint.getStrokeWidth() / 2.0F + radius, this.strokePaint);
        }
        // The blur is 11 * scale and the shadow drops 10 * scale downward. It is drawn before any
        // clip is set, so the shadow can spread outside the circle.
        this.shadowPaint.setShadowLayer(11.0F * this.scale, 0.0F, 10.0F * this.scale, SHADOW_COLOR);
        this.shadowPaint.setColor(style.getDark());
        canvas.drawCircle(cx, cy, radius, this.shadowPaint);
        // This save pairs with the restore after the gradient, so the circle clip applies only to
        // the fills in between.
        canvas.save();
        this.clipPath.reset();
        this.clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        // The paint is shared across calls, so any shader is cleared first to let the plain dark
        // color show.
        this.fillPaint.setShader(null);
        this.fillPaint.setColor(style.getDark());
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
        this.fillPaint.setColor(OVERLAY_COLOR);
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
        // Offsets are designed for a radius of 46 units and scaled to the actual radius.
        float unit = radius / 46.0F;
        float left = cx - radius;
        float top = cy - radius;
        // The gradient centre lies at 64% across and 56% down the bounding square, and its radius
        // is 1.98 * radius. The light color fades to dark by 70% and stays dark to the edge, e.g.
        // radius 46 at cx 100 gives a centre x of 54 + 29.44 = 83.44.
        this.fillPaint.setShader(new RadialGradient(left + 0.64F * radius, top + 0.56F * radius, 1.98F * radius,
                new int[]{style.getLight(), style.getDark(), style.getDark()}, new float[]{0.0F, 0.7F, 1.0F}, Shader.TileMode.CLAMP));
        canvas.save();
        // The cx and cy terms cancel, so this shifts the gradient circle left by 6 * scale * unit
        // and up by 8 * scale * unit, e.g. 6 and 8 px at radius 46 and scale 1. The clip stays on
        // the unshifted circle, so a lower-right crescent of dark fill and overlay remains
        // visible.
        canvas.translate(cx - 6.0F * this.scale * unit - cx, cy - 8.0F * this.scale * unit - cy);
        canvas.drawCircle(cx, cy, radius, this.fillPaint);
        canvas.restore();
        this.fillPaint.setShader(null);
        // This restore drops the clip, so the gloss oval below is drawn without it.
        canvas.restore();
        this.fillPaint.setColor(HIGHLIGHT_COLOR);
        float diameter = 2.0F * radius;
        canvas.save();
        float halfWidth = 0.13F * diameter;
        // The oval spans 26% by 16% of the diameter and its top-left corner sits at 22%, 16% of
        // the bounding square, e.g. radius 50 gives half sizes 13 and 8 and a centre at left + 35,
        // top + 24.
        float centerX = left + 0.22F * diameter + halfWidth;
        float halfHeight = diameter * 0.08F;
        float centerY = top + 0.16F * diameter + halfHeight;
        // The rotation of -30 degrees turns the oval about its own centre, counter-clockwise on
        // screen, and the restore after drawOval removes it again.
        canvas.rotate(-30.0F, centerX, centerY);
        this.ovalRect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        canvas.drawOval(this.ovalRect, this.fillPaint);
        canvas.restore();
    }

    static {
        // The preset styles also pass their light color first.
        GREEN_STYLE = new Style(Color.parseColor("#3FBF73"), Color.parseColor("#17803F"));
        RED_STYLE = new Style(Color.parseColor("#F06B7B"), Color.parseColor("#C93545"));
        GRAY_STYLE = new Style(Color.parseColor("#6A6292"), Color.parseColor("#4A4370"));
    }
}
