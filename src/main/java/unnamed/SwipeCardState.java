/*
 * Mutable holder for one swipe card's view, geometry, drag, scale and callback, filled in through
 * the nested Builder and read back through getters. The Builder wraps one state object and build
 * hands back that same instance, so Builder calls made after build still change the built state.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import java.util.Collection;
import java.util.List;

public final class SwipeCardState {
   /**
    * Both indices start at -1; this class has a setter only for currentIndex, so targetIndex stays
    * -1 unless the public field is assigned directly.
    */
   public int currentIndex = -1;
   public int targetIndex = -1;
   public final List swipeDirections;
   public View view;
   public RectF bounds;
   public Insets insets;
   public SwipeCallback callback;
   public float dragDistance;
   public Animation animation;
   public View overlayView;
   public int parentHeight;
   public int parentWidth;
   public float scale;

   public SwipeCardState() {
      // The direction list starts with the Primary and Secondary singletons, in that order.
      this.swipeDirections = uc1.s(new SwipeDirection[]{SwipeDirection.Primary.INSTANCE, SwipeDirection.Secondary.INSTANCE});
      this.bounds = new RectF();
      // bounds and insets start non-null, while view, callback, animation and overlayView stay
      // null until set.
      this.insets = new Insets(0, 0, 0, 0, 15, null);
   }

   /**
    * Returns the swipe direction list itself, the same list that the Builder clears and refills.
    */
   public final List getCurrentIndex() {
      return this.swipeDirections;
   }

   public final View getView() {
      return this.view;
   }

   /**
    * Returns currentIndex, the value set by setCurrentIndex.
    */
   public final int getTargetIndex() {
      return this.currentIndex;
   }

   public final SwipeCallback getCallback() {
      return this.callback;
   }

   public final float getDragDistance() {
      return this.dragDistance;
   }

   public final Insets getInsets() {
      return this.insets;
   }

   public final int getParentWidth() {
      return this.parentWidth;
   }

   public final int getParentHeight() {
      return this.parentHeight;
   }

   public final RectF getBounds() {
      return this.bounds;
   }

   public final Animation getAnimation() {
      return this.animation;
   }

   public final View getOverlayView() {
      return this.overlayView;
   }

   /**
    * Returns targetIndex, which is -1 unless the public field was assigned.
    */
   public final int getSwipeDirections() {
      return this.targetIndex;
   }

   public final float getScale() {
      return this.scale;
   }

   public final void setView(View view) {
      this.view = view;
   }

   public final void setCurrentIndex(int value) {
      this.currentIndex = value;
   }

   public final void setCallback(SwipeCallback value) {
      this.callback = value;
   }

   public final void setDragDistance(float value) {
      this.dragDistance = value;
   }

   public final void setInsets(Insets value) {
      this.insets = value;
   }

   public final void setBounds(RectF value) {
      this.bounds = value;
   }

   public final void setOverlayView(View value) {
      this.overlayView = value;
   }

   public final void setScale(float value) {
      this.scale = value;
   }

   public static final class Builder {
      public final SwipeCardState state;

      public Builder() {
         this.state = new SwipeCardState();
      }

      public final Builder setCurrentIndex(int index) {
         this.state.setCurrentIndex(index);
         return this;
      }

      public final Builder setCallback(SwipeCallback callback) {
         this.state.setCallback(callback);
         return this;
      }

      public final Builder setDragDistance(float distance) {
         this.state.setDragDistance(distance);
         return this;
      }

      public final Builder setScale(float distance) {
         this.state.setScale(distance);
         return this;
      }

      /**
       * The contents of the existing list are replaced in place, so later changes to the argument
       * do not reach the state; passing the list from getCurrentIndex leaves it empty, because
       * clear runs before addAll.
       */
      public final Builder setSwipeDirections(List swipeDirections) {
         this.state.getCurrentIndex().clear();
         this.state.getCurrentIndex().addAll((Collection)swipeDirections);
         return this;
      }

      public final Builder setView(View view) {
         this.state.setView(view);
         return this;
      }

      public final Builder setInsets(Insets insets) {
         this.state.setInsets(insets);
         return this;
      }

      public final Builder setOverlayView(View view) {
         this.state.setOverlayView(view);
         return this;
      }

      /**
       * Returns the Builder's own instance, not a copy, so calling build twice yields the same
       * object.
       */
      public final SwipeCardState build() {
         return this.state;
      }
   }
}
