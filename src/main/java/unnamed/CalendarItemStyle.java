/*
 * Holds the look of one calendar item (insets, fill, text and stroke colours, stroke width and
 * shape) and puts it on a TextView. create reads these values from a style resource's
 * MaterialCalendarItem attributes and passes them to the constructor, which rejects negative
 * insets. applyStyles builds a fresh background on each call: a shape drawable with fill and
 * stroke, wrapped in a ripple clipped to the same shape, wrapped in an inset drawable. apply is
 * the form without colour overrides.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import unnamed.ShapeAppearanceModel;

public final class CalendarItemStyle {
   public final Rect insets;
   public final ColorStateList textColor;
   public final ColorStateList fillColor;
   public final ColorStateList strokeColor;
   public final int strokeWidth;
   public final ShapeAppearanceModel shapeAppearanceModel;

   /**
    * Each inset side must be zero or more, or IllegalArgumentException is thrown; the Rect is
    * stored, not copied.
    */
   public CalendarItemStyle(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearanceModel shapeAppearanceModel, Rect insets) {
      Preconditions.checkArgumentNonnegative(insets.left);
      Preconditions.checkArgumentNonnegative(insets.top);
      Preconditions.checkArgumentNonnegative(insets.right);
      Preconditions.checkArgumentNonnegative(insets.bottom);
      this.insets = insets;
      this.textColor = textColor;
      this.fillColor = fillColor;
      this.strokeColor = strokeColor;
      this.strokeWidth = strokeWidth;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   public static CalendarItemStyle create(Context context, int styleResId) {
      boolean validStyle;
      if (styleResId != 0) {
         validStyle = true;
      } else {
         validStyle = false;
      }

      // Style id 0 fails here with IllegalArgumentException before any attribute is read.
      Preconditions.checkArgument(validStyle, "Cannot create a CalendarItemStyle with a styleResId of 0");
      TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
      // Inset and stroke attributes the style leaves out read as 0, which passes the constructor's
      // nonnegative checks.
      int insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
      int insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
      int insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
      int insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
      Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
      ColorStateList fillColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor);
      ColorStateList textColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor);
      ColorStateList strokeColor = MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
      int strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
      // Absent appearance or overlay ids read as 0.
      ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(context, attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0), attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).build();
      // Recycled after the last read; the array must not be touched after this.
      attributes.recycle();
      return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
   }

   public ShapeAppearanceModel getShapeAppearanceModel() {
      return this.shapeAppearanceModel;
   }

   public void apply(TextView textView) {
      this.applyStyles(textView, null, null);
   }

   public void applyStyles(TextView textView, ColorStateList backgroundColorOverride, ColorStateList textColorOverride) {
      // Two shape drawables share one model: one is drawn, and the other only masks the ripple so
      // it stays within the shape. Null overrides fall back to the style's own colours.
      MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
      MaterialShapeDrawable shapeMask = new MaterialShapeDrawable();
      backgroundDrawable.setShapeAppearanceModel(this.shapeAppearanceModel);
      shapeMask.setShapeAppearanceModel(this.shapeAppearanceModel);
      if (backgroundColorOverride == null) {
         backgroundColorOverride = this.fillColor;
      }

      backgroundDrawable.setFillColor(backgroundColorOverride);
      backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
      if (textColorOverride == null) {
         textColorOverride = this.textColor;
      }

      textView.setTextColor(textColorOverride);
      // The ripple always uses the style's text colour at alpha 30 of 255, even when a text colour
      // override is given.
      RippleDrawable rippleDrawable = new RippleDrawable(this.textColor.withAlpha(30), backgroundDrawable, shapeMask);
      Rect insets = this.insets;
      // The inset wrapper leaves the view's edges uncovered by the given pixel insets, e.g. 2 px
      // on every side.
      textView.setBackground(new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
   }
}
