/*
 * Draws a horizontal pill-shaped progress bar with a fixed height of 10 dp and a width taken from
 * the parent. setMax and setProgress store their values and invalidate the view. onDraw then turns
 * the values into a fill fraction, paints the full track, and paints the fill on top of it from
 * the start edge of the layout direction.
 */
package lib.module.flashcards.presentation.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import lib.module.flashcards.R;

public final class StepProgressView extends View {
    public final Paint trackPaint;
    public final Paint progressPaint;
    public final RectF progressRect;
    public final float barHeight;
    /**
     * Float so that onDraw divides without integer truncation; a value of zero or less means
     * nothing is filled.
     */
    public float max;
    public int progress;

    public StepProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 10 dp to pixels, e.g. 20 px at density 2.0; onMeasure uses this as the view's
        // height.
        this.barHeight = this.getResources().getDisplayMetrics().density * 10.0F;
        this.max = 100.0F;
        Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        track.setColor(ContextCompat.getColor(context, R.color.flash_cards_progress_track));
        this.trackPaint = track;
        Paint progressFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressFill.setColor(ContextCompat.getColor(context, R.color.flash_cards_ds_primary));
        this.progressPaint = progressFill;
        // The same rectangle is reused for the track and the fill on every draw, so onDraw
        // allocates no rectangle.
        this.progressRect = new RectF();
    }

    // Default-argument bridge: bits set in mask select the default attrs / defStyleAttr.
    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height turns both ends of the bar into semicircles.
        float r = (float)this.getHeight() / (float)2;
        this.progressRect.set(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight());
        canvas.drawRoundRect(this.progressRect, r, r, this.trackPaint);
        float norm;
        // Guards the division below against a max of zero or less; any other ratio is clamped to
        // 0..1, so progress 150 of max 100 fills the whole bar.
        if (this.max <= (float)0) {
            norm = (float)0;
        } else {
            norm = RangesKt.coerceIn((float)this.progress / this.max, 0.0F, 1.0F);
        }

        if (!(norm <= (float)0)) {
            // The fill is never narrower than the bar is tall, so a small value still shows a full
            // circle: width 200, height 20 and progress 3 of 100 give 6 px, raised to 20.
            float progressWidth = RangesKt.coerceAtLeast(norm * (float)this.getWidth(), (float)this.getHeight());
            // In right-to-left layouts the fill grows from the right edge instead of the left.
            if (this.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                this.progressRect.set((float)this.getWidth() - progressWidth, 0.0F, (float)this.getWidth(), (float)this.getHeight());
            } else {
                this.progressRect.set(0.0F, 0.0F, progressWidth, (float)this.getHeight());
            }

            canvas.drawRoundRect(this.progressRect, r, r, this.progressPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is the spec size whatever its mode, and the height is always barHeight, so
        // layout height attributes don't change it.
        this.setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                (int) this.barHeight);
    }

    public final void setCurrentProgress(int progress) {
        this.setProgress(progress);
        this.invalidate();
    }

    public final void setMax(int max) {
        this.max = (float)max;
        this.invalidate();
    }

    public final void setProgress(int value) {
        this.progress = value;
        this.invalidate();
    }
}
