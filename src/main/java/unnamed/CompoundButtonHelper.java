/*
 * Keeps a tint list and tint mode for a CompoundButton's button drawable and puts them on that
 * drawable. loadFromAttributes picks the drawable from buttonCompat or android:button and hands
 * any tint attributes to CompoundButtonCompat. Each setter stores its value, marks it as set and
 * calls applyButtonTint, which tints a wrapped, mutated copy of the current drawable and installs
 * it. onCheckChanged reapplies the tint on alternate calls, with skipNextCheck as the shared
 * state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public class CompoundButtonHelper {
   public final CompoundButton button;
   public ColorStateList buttonTintList = null;
   public PorterDuff.Mode buttonTintMode = null;
   /**
    * These flags tell a tint that was never set from one set to null; applyButtonTint acts only on
    * what a setter has marked.
    */
   public boolean hasButtonTint = false;
   public boolean hasButtonTintMode = false;
   public boolean skipNextCheck;

   public CompoundButtonHelper(CompoundButton headsUpButton) {
      this.button = headsUpButton;
   }

   /**
    * Does nothing without a drawable or a marked tint. mutate keeps the tint off other drawables
    * from the same resource, and copying the button's drawable state makes the new drawable show
    * the current checked or pressed look at once.
    */
   public void applyButtonTint() {
      Drawable drawable = CompoundButtonCompat.getButtonDrawable(this.button);
      if (drawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
         drawable = DrawableCompat.wrap(drawable).mutate();
         if (this.hasButtonTint) {
            DrawableCompat.setTintList(drawable, this.buttonTintList);
         }

         if (this.hasButtonTintMode) {
            DrawableCompat.setTintMode(drawable, this.buttonTintMode);
         }

         if (drawable.isStateful()) {
            drawable.setState(this.button.getDrawableState());
         }

         this.button.setButtonDrawable(drawable);
      }

   }

   public ColorStateList getSupportButtonTintList() {
      return this.buttonTintList;
   }

   public PorterDuff.Mode getSupportButtonTintMode() {
      return this.buttonTintMode;
   }

   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(this.button.getContext(), attrs, R.styleable.CompoundButton, defStyleAttr, 0);
      View view = this.button;
      // Records the attribute source for this view, with the same styleable and default style as
      // the read above.
      ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.CompoundButton, attrs, typedArray.getWrappedTypeArray(), defStyleAttr, 0);

      try {
         // Set only when buttonCompat yields a drawable, so android:button is read only otherwise
         // and buttonCompat wins when both are given.
         boolean buttonDrawableLoaded = false;
         if (typedArray.hasValue(R.styleable.CompoundButton_buttonCompat)) {
            int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
            if (resourceId != 0) {
               try {
                  CompoundButton compoundButton = this.button;
                  compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                  buttonDrawableLoaded = true;
               } catch (Resources.NotFoundException ignored) {
                  // Falls back to android:button below
               }
            }
         }

         if (!buttonDrawableLoaded && typedArray.hasValue(R.styleable.CompoundButton_android_button)) {
            int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_android_button, 0);
            if (resourceId != 0) {
               CompoundButton compoundButton = this.button;
               compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
            }
         }

         if (typedArray.hasValue(R.styleable.CompoundButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this.button, typedArray.getColorStateList(R.styleable.CompoundButton_buttonTint));
         }

         if (typedArray.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
            // parseTintMode maps the stored int to a mode and returns the null default for an
            // unknown value.
            CompoundButtonCompat.setButtonTintMode(this.button, DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
         }
      } finally {
         typedArray.recycle();
      }
   }

   /**
    * Alternates: a call with skipNextCheck false applies the tint and sets the flag, and the next
    * call only clears it, so three calls give apply, skip, apply.
    */
   public void onCheckChanged() {
      if (this.skipNextCheck) {
         this.skipNextCheck = false;
      } else {
         this.skipNextCheck = true;
         this.applyButtonTint();
      }

   }

   public void setSupportButtonTintList(ColorStateList tintList) {
      this.buttonTintList = tintList;
      this.hasButtonTint = true;
      this.applyButtonTint();
   }

   public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
      this.buttonTintMode = tintMode;
      this.hasButtonTintMode = true;
      this.applyButtonTint();
   }
}
