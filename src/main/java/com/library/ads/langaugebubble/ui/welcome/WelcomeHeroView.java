/*
 * Draws an animated welcome illustration on a canvas: four labelled circular bubbles that bob
 * vertically, a green "+100" badge, a tap-hand icon, and a top capsule showing a language code
 * beside a subtitle. setLanguageContent replaces the code, subtitle and bubble texts and requests
 * a redraw; onDraw then lays everything out from dp coordinates scaled to the view width. A
 * repeating 3200 ms animator, started on attach and cancelled on detach, records the play time
 * that getFloatOffset turns into each bubble's vertical offset. The draw helpers share one
 * TextPaint, one Paint and one RectF, so each sets size, color and bounds before it draws.
 */
package com.library.ads.langaugebubble.ui.welcome;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import unnamed.AvatarDrawer;
import unnamed.FontResIds;
import unnamed.LangBubbleIds;

public final class WelcomeHeroView extends View {

    public static final int COLOR_GREEN = Color.parseColor("#17803F");
    public static final int COLOR_LIGHT_LAVENDER = Color.parseColor("#EEE9FC");
    public static final int COLOR_PURPLE = Color.parseColor("#4A26C0");
    public static final int COLOR_DARK_NAVY = Color.parseColor("#17142A");
    
    /**
     * Pixels per dp, read once at construction; every layout constant in the drawing code is
     * multiplied by it.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Typeface typeface;
    
    public final TextPaint textPaint;
    public final Paint shapePaint;
    public final AvatarDrawer bubbleRenderer;

    /**
     * Latest animator play time in ms, written by the update listener and read by getFloatOffset
     * during the redraw that listener requests.
     */
    public long playTime = 0;
    public final ValueAnimator animator;
    /**
     * Scratch rectangle reused by the badge and label drawing, so onDraw allocates no rectangles.
     */
    public final RectF bounds = new RectF();
    
    /**
     * Can be null; onDraw skips the hand in that case.
     */
    public final Drawable handDrawable;

    /**
     * Defaults shown until setLanguageContent is called.
     */
    public String languageCode = "EN";
    public String subtitle = "window";

    public WelcomeHeroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 tells the five-argument constructor to replace defStyleAttr with 0 while keeping
        // attrs.
        this(context, attrs, 0, 4, null);
    }

    public WelcomeHeroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bubbleRenderer = new AvatarDrawer(density);
        
        // Plus Jakarta Sans ExtraBold
        typeface = ResourcesCompat.getFont(context, FontResIds.lang_bubble_ds_plus_jakarta_sans_extra_bold);
        
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        handDrawable = ContextCompat.getDrawable(context, LangBubbleIds.lang_bubble_ic_hand_tap);

        // One cycle lasts 3200 ms, the same period getFloatOffset uses as its modulus, so the bob
        // motion lines up with each repeat. Linear interpolation keeps play time proportional to
        // elapsed time.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the play time and invalidates, which is what drives onDraw.
        animator.addUpdateListener(animation -> {
            playTime = animation.getCurrentPlayTime();
            invalidate();
        });
    }

    public WelcomeHeroView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 clears attrs and bit 4 zeroes defStyleAttr; other bits have no effect.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    /**
     * Needs at least bubbles.size() - 1 = 3 extra texts; a shorter list makes the call a no-op and
     * leaves all earlier content in place. The code is upper-cased with Locale.ROOT so the result
     * does not depend on the device locale. primaryMain goes to bubble 0, the next three list
     * items fill bubbles 1 to 3 in order, and items past the third are ignored.
     */
    public final void setLanguageContent(@NonNull String code, @NonNull String text, @NonNull String primaryMain, @NonNull List<String> primaryBubbleFont) {
        if (primaryBubbleFont.size() < bubbles.size() - 1) return;
        this.languageCode = code.toUpperCase(Locale.ROOT);
        this.subtitle = text;
        bubbles.get(0).setText(primaryMain);

        int i = 0;
        for (String bubbleText : CollectionsKt.take(primaryBubbleFont, bubbles.size() - 1)) {
            int next = i + 1;
            // Index check carried from an indexed iteration; i takes the values 0, 1 and 2 here,
            // so slots 1, 2 and 3 receive the texts.
            if (i < 0) CollectionsKt.throwIndexOverflow();
            bubbles.get(next).setText(bubbleText);
            i = next;
        }

        invalidate();
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result scales with density and the user's
     * font-size setting.
     */
    public final float toSp(float v) {
        return TypedValue.applyDimension(2, v, getResources().getDisplayMetrics());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the system animator duration scale is 0 the animator is never started;
        // getFloatOffset then returns 0 and the bubbles stay still.
        if (!(Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f)) {
            animator.start();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops the update listener from invalidating a view that is no longer
        // attached.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Horizontal scale factor that maps x positions laid out on a 372-dp width to the real
        // view width. For example, 720 px at density 2 gives 720 / 744 ≈ 0.968. Y positions are
        // not scaled.
        float w = ((float) getWidth()) / (this.density * (372.0f));
        // 8 dp right margin used by the clamp below.
        float h = 8.0f * this.density;
        
        for (BubbleItem bubble : this.bubbles) {
            // Clamp example for the last bubble at 720 px and density 2: x = 318 × 2 × 0.968 ≈
            // 615.6, but the limit is 720 − 124 − 16 = 580, so x becomes 580.
            float bubbleWidth = bubble.getWidth2() * this.density;
            // 좌우 컷팅 방지 및 기기별 화면 비율에 대응
            float bubbleX = RangesKt.coerceAtMost(bubble.getStartX() * this.density * w, (((float) this.getWidth()) - bubbleWidth - h));
            // Despite its name this is the radius, half the scaled diameter. centerX and centerY
            // therefore address the circle's centre, and startY marks its top edge.
            float bubbleY = bubbleWidth / 2.0f;
            float centerX = bubbleX + bubbleY;
            // getFloatOffset is zero or negative, so animation only lifts a bubble upward, by at
            // most 10 dp, with a phase set by its delay.
            float centerY = bubbleY + (bubble.getStartY() * this.density) + this.getFloatOffset(bubble.getDelay());
            this.bubbleRenderer.drawAvatar(canvas, centerX, centerY, bubbleY, bubble.getIconType(), bubble.getColor());

            this.textPaint.setColor(-1);
            // Subtracting the mean of descent and ascent (ascent is negative) centres the glyphs
            // vertically on centerY. The badge and label use the same formula.
            float ty = centerY - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;
            // fitText runs before drawText and leaves its chosen size on textPaint, so the text is
            // drawn at that size. The width limit is 80% of the diameter.
            canvas.drawText(this.fitText(bubble.getText(), bubble.getFontSize(), bubbleWidth * 0.8f), centerX, ty, this.textPaint);
        }
    
        // The badge x scales with the view width, but its y stays fixed at 66 dp.
        this.drawPriceBadge(canvas, (92.0f * this.density) * w, 66.0f * this.density);
        if (this.handDrawable != null) {
            int handX = (int) (86.0f * this.density * w);
            int handY = (int) (136.0f * this.density);
            this.handDrawable.setBounds(handX, handY, handX + this.handDrawable.getIntrinsicWidth(), handY + this.handDrawable.getIntrinsicHeight());
            this.handDrawable.draw(canvas);
        }

        // Drawn last so the capsule sits above any bubble that overlaps the top.
        this.drawLanguageLabel(canvas);
    }

    public final float getFloatOffset(long delay) {
        if (!this.animator.isRunning()) {
            return 0.0f;
        } else {
            // Example: playTime 1840 and delay 240 give time 1600 and cos(π) = −1, so the offset
            // is −10 dp, the top of the bob. At time 0 or 3200 the offset is 0. If delay exceeds
            // playTime the remainder is negative, but cosine is even, so the offset matches that
            // of the absolute value.
            long time = (this.playTime - delay) % 3200L;
            return ((float) -10) * this.density * (1.0f - (float) Math.cos(6.283185307179586 * ((float) time / 3200.0f))) / 2.0F;
        }
    }

    public final void drawPriceBadge(Canvas canvas, float x, float y) {
        this.textPaint.setTextSize(this.toSp(12.0f));
        String text = "+100";
        float textWidth = this.textPaint.measureText(text);
        float paddingH = 9.0f * this.density;
        // The capsule is the text width plus 9 dp on each side, and 24 dp high. A corner radius of
        // half the height rounds the ends fully.
        this.bounds.set(x, y, x + textWidth + paddingH * 2, y + (24.0f * this.density));

        this.shapePaint.setColor(COLOR_GREEN);
        this.shapePaint.setShadowLayer(5.0f * this.density, 0.0f, 4.0f * this.density, Color.argb(64, 0, 0, 0));
        canvas.drawRoundRect(this.bounds, this.bounds.height() / 2.0f, this.bounds.height() / 2.0f, this.shapePaint);
        // Cleared so later shapes drawn with the shared paint get no shadow.
        this.shapePaint.clearShadowLayer();

        this.textPaint.setColor(-1);
        float ty = this.bounds.centerY() - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;
        canvas.drawText(text, this.bounds.centerX(), ty, this.textPaint);
    }

    public final void drawLanguageLabel(Canvas canvas) {
        String lang = this.languageCode;
        this.textPaint.setTextSize(this.toSp(16.0f));
        // The subtitle is cut with an ellipsis to 60% of the view width at 16 sp before anything
        // is measured.
        String mainText = TextUtils.ellipsize(this.subtitle, this.textPaint, (float)this.getWidth() * 0.6f, TextUtils.TruncateAt.END).toString();

        // The size switches between 11 sp and 16 sp because each measurement must use the size
        // that text is drawn at.
        this.textPaint.setTextSize(this.toSp(11.0f));
        float pillW = this.textPaint.measureText(lang) + 16.0f * this.density;

        this.textPaint.setTextSize(this.toSp(16.0f));
        float bubbleW = this.textPaint.measureText(mainText);
        float padPill = 6.0f * this.density;
        float padBubble = 14.0f * this.density;
        float gap = 8.0f * this.density;

        // Width is the left inset, the pill, the gap, the subtitle and the right padding. startX
        // then centres the capsule horizontally, 16 dp from the top.
        float totalW = padPill + pillW + gap + bubbleW + padBubble;
        float height = 36.0f * this.density;
        float startX = ((float) this.getWidth() - totalW) / 2.0f;
        float startY = 16.0f * this.density;

        this.bounds.set(startX, startY, startX + totalW, startY + height);
        this.shapePaint.setColor(-1);
        this.shapePaint.setShadowLayer(8.0f * this.density, 0.0f, 6.0f * this.density, Color.argb(77, 10, 6, 30));
        canvas.drawRoundRect(this.bounds, this.bounds.height() / 2.0f, this.bounds.height() / 2.0f, this.shapePaint);
        this.shapePaint.clearShadowLayer();

        float pillH = 24.0f * this.density;
        // The pill is 24 dp high and centred in the 36 dp capsule, leaving a 6 dp inset above and
        // below.
        this.bounds.set(startX + padPill, startY + (height - pillH) / 2.0f, startX + padPill + pillW, startY + (height + pillH) / 2.0f);
        this.shapePaint.setColor(COLOR_LIGHT_LAVENDER);
        canvas.drawRoundRect(this.bounds, this.bounds.height() / 2.0f, this.bounds.height() / 2.0f, this.shapePaint);

        this.textPaint.setTextSize(this.toSp(11.0f));
        this.textPaint.setColor(COLOR_PURPLE);
        float py = this.bounds.centerY() - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;
        canvas.drawText(lang, this.bounds.centerX(), py, this.textPaint);

        this.textPaint.setTextSize(this.toSp(16.0f));
        this.textPaint.setColor(COLOR_DARK_NAVY);
        // The paint is centre-aligned, so x is the midpoint of the subtitle's slot after the pill
        // and gap.
        float textX = startX + padPill + pillW + gap + bubbleW / 2.0f;
        float textY = startY + height / 2.0f - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f;
        canvas.drawText(mainText, textX, textY, this.textPaint);
    }

    /**
     * Lowers the size 1 sp at a time from fontSizeSp while the text is wider than maxWidth,
     * stopping at 9 sp, then ellipsizes whatever still overflows. A start size below 9 sp is used
     * unchanged. The final size is left on textPaint for the caller's drawText.
     */
    public final String fitText(String text, float fontSizeSp, float maxWidth) {
        float size = fontSizeSp;
        float minSize = 9.0f;
        this.textPaint.setTextSize(this.toSp(size));
        while (this.textPaint.measureText(text) > maxWidth && size > minSize) {
            size -= 1.0f;
            this.textPaint.setTextSize(this.toSp(size));
        }
        return TextUtils.ellipsize(text, this.textPaint, maxWidth, TextUtils.TruncateAt.END).toString();
    }
    
    /**
     * Four bubbles, each with x, y and diameter in dp on the 372-dp layout, font size in sp, and a
     * delay in ms staggered 80 apart to spread the bob phases. Only the first passes a colour; the
     * others use mask 128 to leave it null. Index 0 is the bubble setLanguageContent fills with
     * primaryMain.
     */
    public final List<BubbleItem> bubbles = CollectionsKt.listOf(
        new BubbleItem("pencere", 26.0f, 70.0f, 92.0f, 15.0f, AvatarDrawer.Companion.getPalette().get(1), 80L, Integer.valueOf(AvatarDrawer.Companion.getGreenRing())),
        new BubbleItem("masa", 146.0f, 108.0f, 70.0f, 14.0f, AvatarDrawer.Companion.getPalette().get(3), 160L, null, 128, null),
        new BubbleItem("kapı", 232.0f, 62.0f, 96.0f, 15.0f, AvatarDrawer.Companion.getPalette().get(0), 240L, null, 128, null),
        new BubbleItem("duvar", 318.0f, 140.0f, 62.0f, 12.0f, AvatarDrawer.Companion.getPalette().get(2), 320L, null, 128, null)
    );

    /**
     * Layout and content of one bubble; only text can change, through setText.
     */
    public static final class BubbleItem {
        
        @NonNull
        public String text;
        public final float startX;
        public final float startY;
        public final float width;
        public final float fontSize;
        
        @NonNull
        public final AvatarDrawer.Style iconType;
        
        public final long delayMs;

        @Nullable
        public final Integer color;

        public BubbleItem(@NonNull String text, float startX, float startY, float width, float fontSize, @NonNull AvatarDrawer.Style iconType, long delay, @Nullable Integer color) {
            super();
            this.text = text;
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.fontSize = fontSize;
            this.iconType = iconType;
            this.delayMs = delay;
            this.color = color;
        }

        /**
         * Bit 0x80 replaces color with null.
         */
        public BubbleItem(String text, float startX, float startY, float width, float fontSize, AvatarDrawer.Style iconType, long delay, Integer color, int mask, DefaultConstructorMarker marker) {
            this(text, startX, startY, width, fontSize, iconType, delay, (mask & 0x80) != 0 ? null : color);
        }

        public final long getDelay() {
            return this.delayMs;
        }

        @NonNull
        public final String getText() {
            return this.text;
        }

        public final float getStartX() {
            return this.startX;
        }

        @Nullable
        public final Integer getColor() {
            return this.color;
        }

        /**
         * Returns the diameter in dp; onDraw multiplies it by density.
         */
        public final float getWidth2() {
            return this.width;
        }

        @NonNull
        public final AvatarDrawer.Style getIconType() {

            return this.iconType;
        }

        public final float getFontSize() {

            return this.fontSize;
        }

        public final float getStartY() {
            return this.startY;
        }


        public final void setText(@NonNull String text) {
            this.text = text;
        }
    }

    /**
     * Has no members besides its constructors.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
}
