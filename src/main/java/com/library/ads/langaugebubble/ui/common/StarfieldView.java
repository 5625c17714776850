/*
 * Draws a fixed night-sky backdrop in three layers: translucent white glow circles, small white
 * dots, and colored four-pointed stars on top. The constructor reads one styleable attribute to
 * choose between two hard-coded layouts. It stores every position as a fraction of the view's
 * width and height, so onDraw only has to multiply by the current size. Dot and star sizes stay in
 * density-independent units and are converted with the display density when drawn. One Paint and
 * one Path are shared by onDraw and drawStar, and each drawing sets its own color first.
 */
package com.library.ads.langaugebubble.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.library.ads.langaugebubble.R;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StarfieldView extends View {

    public static final Companion Companion = new Companion(null);
    /**
     * Parsed once at class load. A six-digit hex string gives a fully opaque color, so stars drawn
     * with these colors have no transparency.
     */
    public static final int warmColor = Color.parseColor("#FDEBC2");
    public static final int coolColor = Color.parseColor("#C9B8FF");
    /**
     * Pixels per density-independent unit. onDraw uses it to turn Star and Planet sizes into
     * pixels.
     */
    public final float density;
    /**
     * glows, planets and stars are assigned once in the constructor from the chosen layout, and
     * onDraw reads them.
     */
    public final List glows;
    public final Paint paint;
    public final Path path;
    public final List planets;
    public final List stars;

    public StarfieldView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces defStyleAttr with 0 and keeps attributeSet, so inflating from XML
        // applies no default style attribute.
        this(context, attributeSet, 0, 4, null);
    }

    public StarfieldView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the edges of circles and star outlines.
        this.paint = new Paint(1);
        this.path = new Path();
        boolean isSecondScene = false;
        this.density = getResources().getDisplayMetrics().density;

        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LangBubbleStarfieldView);
        TypedArray typedArray = obtainStyledAttributes;
        try {
            // Only the value 1 selects the second layout. A missing attribute, 0 or any other
            // value keeps the first layout.
            if (typedArray.getInt(R.styleable.LangBubbleStarfieldView_lang_bubble_scene, 0) == 1) {
                isSecondScene = true;
            }
        } catch (Throwable error) {
            // If reading the attribute throws, the TypedArray is still closed. Any failure while
            // closing is attached to the original error, and that error is rethrown.
            try {
                throw error;
            } catch (Throwable thrown) {
                AutoCloseableKt.closeFinally(obtainStyledAttributes, error);
                throw thrown;
            }
        }
        // On the normal path the TypedArray is released once the attribute has been read.
        AutoCloseableKt.closeFinally(obtainStyledAttributes, null);
        // Star positions are given in design pixels and scaled to fractions of the view size.
        if (isSecondScene) {
            // A Glow's x and y are fractions of width and height. Its radius is a fraction of
            // width alone, and the last argument is an alpha from 0 to 255.
            this.glows = CollectionsKt.listOf(new Glow[]{new Glow(0.8786408f, 0.07633588f, 0.2669903f, 13), new Glow(0.12135922f, 0.79280263f, 0.31553397f, 10)});
            List<Star> starList = CollectionsKt.listOf(new Star[]{
                    new Star(34.0f, 150.0f, 3.0f, 0.7f),
                    new Star(160.0f, 120.0f, 2.0f, 0.5f),
                    new Star(330.0f, 170.0f, 3.0f, 0.7f),
                    new Star(380.0f, 420.0f, 2.0f, 0.5f),
                    new Star(60.0f, 520.0f, 2.0f, 0.6f),
                    new Star(250.0f, 560.0f, 2.0f, 0.5f),
                    new Star(120.0f, 640.0f, 3.0f, 0.6f),
                    new Star(300.0f, 700.0f, 2.0f, 0.5f),
                    new Star(200.0f, 300.0f, 2.0f, 0.4f)
            });
            // Sized to the source list so the loop never grows it.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(starList, 10));
            for (Star star : starList) {
                // Only the position is scaled; size stays in density-independent units and alpha
                // stays between 0 and 1. For example, (34, 150) becomes about (0.0825, 0.1636).
                arrayList.add(new Star(star.getX() / 412.0f, star.getY() / 917.0f, star.getSize(), star.getAlpha()));
            }
            this.stars = arrayList;
            // Planet positions are already fractions and mark the top-left corner of each
            // four-pointed star. The size is in density-independent units.
            this.planets = CollectionsKt.listOf(new Planet[]{
                    new Planet(0.8543689f, 0.1046892f, 14.0f, warmColor),
                    new Planet(0.07281554f, 0.5125409f, 10.0f, coolColor),
                    new Planet(0.89805824f, 0.697928f, 10.0f, warmColor)
            });
        } else {
            this.glows = CollectionsKt.listOf(new Glow[]{new Glow(0.16129032f, 0.8584906f, 0.26881722f, 10), new Glow(0.8655914f, 0.14150943f, 0.21505377f, 13)});
            List<Star> starList2 = CollectionsKt.listOf(new Star[]{
                    new Star(30.0f, 30.0f, 3.0f, 0.8f),
                    new Star(150.0f, 22.0f, 2.0f, 0.6f),
                    new Star(300.0f, 40.0f, 3.0f, 0.7f),
                    new Star(250.0f, 170.0f, 2.0f, 0.5f),
                    new Star(110.0f, 180.0f, 2.0f, 0.6f),
                    new Star(345.0f, 120.0f, 2.0f, 0.7f),
                    new Star(70.0f, 120.0f, 2.0f, 0.5f),
                    new Star(200.0f, 110.0f, 2.0f, 0.4f)
            });
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(starList2, 10));
            for (Star star2 : starList2) {
                // Same scaling with this layout's divisors: (30, 30) becomes about (0.0806,
                // 0.1415).
                arrayList2.add(new Star(star2.getX() / 372.0f, star2.getY() / 212.0f, star2.getSize(), star2.getAlpha()));
            }
            this.stars = arrayList2;
            this.planets = CollectionsKt.listOf(new Planet[]{
                    new Planet(0.8548387f, 0.08490566f, 14.0f, warmColor),
                    new Planet(0.10752688f, 0.754717f, 10.0f, coolColor)
            });
        }
    }

    public StarfieldView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask sets attributeSet to null and bit 4 sets defStyleAttr to 0. The marker
        // argument is ignored.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Immutable data for one faint circle. onDraw alone decides how each field maps to pixels.
     */
    public static final class Glow {
        public final float x;
        public final float y;
        public final float radius;
        public final int alpha;

        public Glow(float x, float y, float radius, int alpha) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.alpha = alpha;
        }

        public final int getAlpha() {
            return alpha;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }

        public final float getRadius() {
            return radius;
        }
    }

    /**
     * In the constructor a Star briefly holds raw coordinates, but the stored instances carry
     * fractional positions.
     */
    public static final class Star {
        public final float x;
        public final float y;
        public final float size;
        public final float alpha;

        public Star(float x, float y, float size, float alpha) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.alpha = alpha;
        }

        public final float getAlpha() {
            return alpha;
        }

        public final float getSize() {
            return size;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }
    }

    /**
     * One four-pointed star: the top-left corner as fractions, a size in density-independent units
     * and an ARGB color.
     */
    public static final class Planet {
        public final float x;
        public final float y;
        public final float size;
        public final int color;

        public Planet(float x, float y, float size, int color) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.color = color;
        }

        public final int getColor() {
            return color;
        }

        public final float getSize() {
            return size;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }
    }

    // Draws a four-pointed star inside a size x size box whose top-left corner is (x, y).
    public final void drawStar(Canvas canvas, float x, float y, float size, int color) {
        // The outline is laid out on a 24-unit grid, and every coordinate is multiplied by size /
        // 24. With size 28, f4 is about 1.167 and the top tip sits at x + 14.
        float f4 = size / 24.0f;
        // The shared path is reset so the previous star's outline is not drawn again.
        this.path.reset();
        // The points alternate between the four tips, at the middle of each side of the box, and
        // inner corners at 9 and 15 units. They go clockwise on screen from the top tip.
        this.path.moveTo(x + (12.0f * f4), y);
        this.path.lineTo(x + (15.0f * f4), y + (9.0f * f4));
        this.path.lineTo(x + (24.0f * f4), y + (12.0f * f4));
        this.path.lineTo(x + (15.0f * f4), y + (15.0f * f4));
        this.path.lineTo(x + (12.0f * f4), y + (24.0f * f4));
        this.path.lineTo(x + (9.0f * f4), y + (15.0f * f4));
        this.path.lineTo(x, y + (12.0f * f4));
        this.path.lineTo(x + (9.0f * f4), y + (9.0f * f4));
        this.path.close();
        // The paint's style is never changed, so the default fill draws a solid star.
        this.paint.setColor(color);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The size is read on every draw so the layout follows resizing. At 0 x 0 every shape
        // collapses to the origin.
        float width = getWidth();
        float height = getHeight();
        for (Glow glow : (List<Glow>) this.glows) {
            // Glow alpha is already on the 0 to 255 scale.
            this.paint.setColor(Color.argb(glow.getAlpha(), 255, 255, 255));
            canvas.drawCircle(glow.getX() * width, glow.getY() * height, glow.getRadius() * width, this.paint);
        }
        for (Star star : (List<Star>) this.stars) {
            // Alpha from 0 to 1 is scaled and truncated: 0.7 gives 178.
            this.paint.setColor(Color.argb((int) (star.getAlpha() * 255.0f), 255, 255, 255));
            // This is the radius: half the size in pixels. Size 3 at density 2 gives radius 3.
            float size = (star.getSize() * this.density) / 2.0f;
            // Adding the radius to both coordinates makes the stored position the top-left of the
            // dot's bounding square.
            canvas.drawCircle((star.getX() * width) + size, (star.getY() * height) + size, size, this.paint);
        }
        for (Planet planet : (List<Planet>) this.planets) {
            // Drawn last, so planets appear above glows and dots.
            drawStar(canvas, planet.getX() * width, planet.getY() * height, planet.getSize() * this.density, planet.getColor());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
