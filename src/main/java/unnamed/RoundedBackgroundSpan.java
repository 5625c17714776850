/*
 * A text span that draws, behind its own characters, a rounded box filled with one color and a
 * thin strip of another color along its bottom, and paints those characters bold in a third color.
 * drawBackground runs once per line, so a span crossing lines gets one box per line, measured from
 * the TextView's current layout.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.LineBackgroundSpan;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

/**
 * Span that draws a rounded background with an accent line at its bottom and shows its text in
 * bold with its own color.
 */
public final class RoundedBackgroundSpan extends CharacterStyle implements UpdateAppearance, LineBackgroundSpan {
    public final TextView textView;
    public final int backgroundColor;
    public final int textColor;
    public final int accentColor;
    public final float density;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float cornerRadius;
    public final float indicatorHeight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Path path = new Path();

    public RoundedBackgroundSpan(TextView textView, int backgroundColor, int textColor, int accentColor) {
        super();
        textView.getClass();
        this.textView = textView;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
        // Sizes are given in dp and turned into pixels here, e.g. at density 2 the padding is 8 by
        // 4 px, the corners 12 px and the strip 4 px.
        this.density = textView.getResources().getDisplayMetrics().density;
        this.horizontalPadding = 4 * density;
        this.verticalPadding = 2 * density;
        this.cornerRadius = 6 * density;
        this.indicatorHeight = 2 * density;
    }

    @Override
    public void drawBackground(Canvas defaultCanvas, Paint paint, int left, int right,
                               int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        defaultCanvas.getClass();
        paint.getClass();
        text.getClass();
        Spanned s = text instanceof Spanned ? (Spanned) text : null;
        if (s == null) {
            return;
        }
        
        Layout layout = textView.getLayout();
        if (layout == null) return;
        
        // The span is clipped to this line's character range, so only the part on this line is
        // boxed.
        int spanStart = Math.max(s.getSpanStart(this), start);
        int spanEnd = Math.min(s.getSpanEnd(this), end);
        
        // Nothing is drawn when the span is not attached to this text or does not reach this line.
        if (spanStart < 0 || spanStart >= spanEnd) return;
        
        float startX = layout.getPrimaryHorizontal(spanStart);
        // When the span runs to the line end, the line's right edge is used.
        float endX = spanEnd >= layout.getLineEnd(lineNumber) ? layout.getLineRight(lineNumber) : layout.getPrimaryHorizontal(spanEnd);
        
        // min and max keep the box the right way round when startX is greater than endX, as
        // right-to-left text can give.
        rect.set(Math.min(startX, endX) - horizontalPadding, baseline + paint.ascent() - verticalPadding, 
                 Math.max(startX, endX) + horizontalPadding, baseline + paint.descent() + verticalPadding);
        
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        
        int oldColor = paint.getColor();
        defaultCanvas.save();
        // Clipping to the rounded path makes both the fill and the square bottom strip follow the
        // round corners.
        defaultCanvas.clipPath(path);
        
        this.paint.setColor(backgroundColor);
        defaultCanvas.drawRect(rect, this.paint);
        
        this.paint.setColor(accentColor);
        defaultCanvas.drawRect(rect.left, rect.bottom - indicatorHeight, rect.right, rect.bottom, this.paint);
        
        defaultCanvas.restore();
        paint.setColor(oldColor);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(true);
    }
}
