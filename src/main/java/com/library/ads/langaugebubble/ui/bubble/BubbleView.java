/*
 * Shows a set of word bubbles that drift inside the padded area, bounce off its edges and off each
 * other, and lets the user pick one by touch or through accessibility actions. setWords stores the
 * word/correctness pairs, and layoutCircles turns them into randomly sized and placed Circle
 * objects once the view has a size; onSizeChanged does this when the size arrives later. A
 * self-reposting frame callback runs stepPhysics and redraws on every frame unless touching is
 * set. onDraw colours each circle from the shared answered and selectedCircle state. The first
 * completed pick sets answered, leaves touching set so movement stops, and notifies
 * onCircleClickListener; only a later setWords call clears this state.
 */
package com.library.ads.langaugebubble.ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import unnamed.AvatarDrawer;
import unnamed.FontResIds;

public final class BubbleView extends View {
  public static final Companion Companion = new Companion(null);

  /**
   * Shared by layout, for measuring, and by drawing; its text size is overwritten per circle, so
   * onDraw sets it from each circle before drawing that circle's label.
   */
  public final TextPaint textPaint;

  public final AvatarDrawer circleRenderer;

  /**
   * Pixel bounds for label text, converted from 12sp and 16sp in the constructor, so they follow
   * the user's font scale.
   */
  public final float minTextSize;

  public final float maxTextSize;

  public final AccessibilityHelper accessibilityHelper;

  /**
   * Posts itself again after every frame, so the loop only ends through removeCallbacks; every
   * place that starts it removes it first so that two loops never run at once.
   */
  public final Runnable frameCallback;

  /**
   * Pixel range for random radii; the constructor defaults are replaced from the view size
   * whenever layout happens in setWords or onSizeChanged.
   */
  public float minRadius;

  public float maxRadius;

  /**
   * Speeds are in pixels per frame, because stepPhysics adds the velocity once for each frame
   * callback.
   */
  public float minSpeed;

  public float maxSpeed;

  /**
   * Holds Pair<String, Boolean> items: the word and whether it is the correct answer.
   */
  public List words;

  public final List<Circle> circles;

  /**
   * While true, the frame callback still redraws but skips stepPhysics, so bubbles stand still
   * under the finger and after an answer.
   */
  public boolean touching;

  public boolean answered;

  /**
   * Before an answer this is the circle under the finger; after an answer it is the chosen circle.
   * It is always compared by identity, not with Circle.equals.
   */
  @Nullable
  public Circle selectedCircle;

  @Nullable
  public Function1<? super Circle, Unit> onCircleClickListener;

  /**
   * Recomputed on every setWords call; when true, circles get zero speed and the frame loop is not
   * started.
   */
  public boolean reduceMotion;

  public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    minRadius = 60f;
    maxRadius = 150f;
    minSpeed = 1.6667f;
    maxSpeed = 2.6667f;
    words = CollectionsKt.emptyList();
    circles = new ArrayList<>();
    // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white (0xFFFFFFFF).
    TextPaint paint = new TextPaint(1);
    paint.setColor(-1);
    paint.setTypeface(ResourcesCompat.getFont(context, FontResIds.lang_bubble_ds_plus_jakarta_sans_extra_bold));
    paint.setTextAlign(Paint.Align.CENTER);
    this.textPaint = paint;
    this.circleRenderer = new AvatarDrawer(context.getResources().getDisplayMetrics().density);
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
    this.maxTextSize = TypedValue.applyDimension(2, 16.0f, getResources().getDisplayMetrics());
    this.minTextSize = TypedValue.applyDimension(2, 12.0f, getResources().getDisplayMetrics());
    this.accessibilityHelper = new AccessibilityHelper();
    // Each frame first advances physics unless a touch is active, then redraws and queues itself
    // for the next animation frame.
    this.frameCallback = new Runnable() {
      @Override // java.lang.Runnable
      public void run() {
        if (!BubbleView.isTouching(BubbleView.this)) {
          BubbleView.advanceFrame(BubbleView.this);
        }
        BubbleView.this.invalidate();
        BubbleView.this.postOnAnimation(this);
      }
    };
    // Routes the view's accessibility node queries through the helper, which exposes each circle
    // as its own virtual view.
    ViewCompat.setAccessibilityDelegate(this, this.accessibilityHelper);
  }

  /**
   * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; any other bits
   * are ignored.
   */
  public BubbleView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  // Accessors used by the frame callback and the accessibility helper
  public static final List<Circle> getCircles(BubbleView view) {
    return view.circles;
  }

  public static final boolean isAnswered(BubbleView view) {
    return view.answered;
  }

  public static final boolean isTouching(BubbleView view) {
    return view.touching;
  }

  public static final void dispatchCircleClick(BubbleView view, Circle circle) {
    view.handleCircleClick(circle);
  }

  public static final void advanceFrame(BubbleView view) {
    view.stepPhysics();
  }

  @Override // android.view.View
  public boolean dispatchHoverEvent(@NonNull MotionEvent event) {
    // Hover events go to the helper first, so touch exploration can focus individual bubbles
    // before the normal view handling runs.
    if (this.accessibilityHelper.dispatchHoverEvent(event)) {
      return true;
    }
    return super.dispatchHoverEvent(event);
  }

  @Override // android.view.View
  public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
    if (this.accessibilityHelper.dispatchKeyEvent(event)) {
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Rebuilds every circle from words, one per entry and in list order; that order is also the
   * drawing order and the accessibility id order. It then restarts or settles the motion.
   */
  public final void layoutCircles(int width, int height) {
    this.circles.clear();
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float right = width - getPaddingRight();
    float bottom = height - getPaddingBottom();
    float areaWidth = right - left;
    float areaHeight = bottom - top;
    int index = 0;
    for (Object next : this.words) {
      int index2 = index + 1;
      Pair scored = (Pair) next;
      // The radius is uniform in [minRadius, maxRadius).
      float radius = Random.Default.nextFloat() * (this.maxRadius - this.minRadius) + this.minRadius;
      // The room left for the centre is clamped to at least 1 px, so a circle wider than the area
      // is still placed, at about left + radius, instead of getting a negative range.
      float travelWidth = RangesKt.coerceAtLeast(areaWidth - (2 * radius), 1.0f);
      float travelHeight = RangesKt.coerceAtLeast(areaHeight - (2 * radius), 1.0f);
      float x = left + radius + Random.Default.nextFloat() * travelWidth;
      float y = top + radius + Random.Default.nextFloat() * travelHeight;
      // The direction angle is uniform over a full turn, so velocity components are speed·cos and
      // speed·sin; with reduceMotion both are 0.
      float speed = this.reduceMotion ? 0.0f : Random.Default.nextFloat() * (this.maxSpeed - this.minSpeed) + this.minSpeed;
      double angle = Random.Default.nextFloat() * 2.0f * 3.141592653589793;
      float vx = speed * ((float) Math.cos(angle));
      float vy = speed * ((float) Math.sin(angle));
      // Styles cycle through the palette by index; with a palette of 4, the fifth word reuses the
      // first style.
      AvatarDrawer.Style style = (AvatarDrawer.Style) AvatarDrawer.Companion.getPalette().get(index % AvatarDrawer.Companion.getPalette().size());
      // Start at 0.8·radius, capped at 16sp, and shrink by 2 px at a time until the word fits
      // 1.6·radius or the 12sp floor is reached. For example, with radius 100 px, the start is
      // min(80, maxTextSize) and the word must measure at most 160 px.
      float textSize = Math.min(radius * 0.8f, this.maxTextSize);
      this.textPaint.setTextSize(textSize);
      while (this.textPaint.measureText((String) scored.getFirst()) > 1.6f * radius && textSize > this.minTextSize) {
        textSize = Math.max(this.minTextSize, textSize - 2.0f);
        this.textPaint.setTextSize(textSize);
      }
      // Text that still overflows at the floor size is cut with an ellipsis to 1.8·radius, which
      // is 180 px for radius 100. The full word is kept separately as text for accessibility.
      String label = TextUtils.ellipsize((String) scored.getFirst(), this.textPaint, 1.8f * radius, TextUtils.TruncateAt.END).toString();
      this.circles.add(new Circle(x, y, radius, vx, vy, style, (String) scored.getFirst(), label, textSize, ((Boolean) scored.getSecond()).booleanValue()));
      index = index2;
    }
    // Stops any running loop before deciding whether to start a new one.
    removeCallbacks(this.frameCallback);
    if (this.reduceMotion) {
      // Settle the layout without animating
      for (int i = 0; i < 60; i++) {
        // With zero velocities, these 60 steps only push overlapping circles apart and clamp them
        // inside the edges. The velocity exchange has nothing to swap, so the result is a still,
        // mostly overlap-free layout.
        stepPhysics();
      }
    } else {
      postOnAnimation(this.frameCallback);
    }
    // Tells accessibility services that the set of virtual views changed, since ids are list
    // indexes and the list was just rebuilt.
    this.accessibilityHelper.invalidateRoot();
  }

  public final void startTouch() {
    this.touching = true;
    invalidate();
  }

  @Nullable
  public final Function1<? super Circle, Unit> getOnCircleClickListener() {
    return this.onCircleClickListener;
  }

  /**
   * Ignored once answered, so a pick happens at most once per setWords call. Setting touching
   * stops the physics, and the listener runs before the redraw that shows the result colours.
   */
  public final void handleCircleClick(Circle circle) {
    if (this.answered) {
      return;
    }
    this.touching = true;
    this.selectedCircle = circle;
    this.answered = true;
    Function1<? super Circle, Unit> it = this.onCircleClickListener;
    if (it != null) {
      it.invoke(circle);
    }
    invalidate();
  }

  public final void endTouch() {
    this.touching = false;
    invalidate();
  }

  /**
   * Motion counts as disabled when the global animator duration scale is 0 or touch exploration is
   * on. A missing setting reads as scale 1.
   */
  public final boolean isAnimationDisabled() {
    boolean zeroAnimatorScale = Settings.Global.getFloat(getContext().getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f;
    Context context = getContext();
    AccessibilityManager manager = ContextCompat.getSystemService(context, AccessibilityManager.class);
    boolean touchExplorationEnabled = manager != null && manager.isTouchExplorationEnabled();
    return zeroAnimatorScale || touchExplorationEnabled;
  }

  /**
   * Advances one frame: every circle moves by its velocity, then edge and pairwise collisions are
   * resolved. It reads the current view size, so circles laid out for a larger size are pushed
   * back inside on the next step.
   */
  public final void stepPhysics() {
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float right = getWidth() - getPaddingRight();
    float bottom = getHeight() - getPaddingBottom();
    // Move each circle and bounce it off the padded edges
    for (Circle it : this.circles) {
      it.setPosX(it.getPosX() + it.getVx());
      it.setPosY(it.getPosY() + it.getVy());
      // On crossing an edge, the circle is clamped back to touch it and that velocity component is
      // negated. Only one of the two horizontal checks can fire per step, and likewise for the
      // vertical ones.
      if (it.getPosX() - it.getRadius() < left) {
        it.setPosX(it.getRadius() + left);
        it.setVx(it.getVx() * (-1.0f));
      } else if (it.getPosX() + it.getRadius() > right) {
        it.setPosX(right - it.getRadius());
        it.setVx(it.getVx() * (-1.0f));
      }
      if (it.getPosY() - it.getRadius() < top) {
        it.setPosY(it.getRadius() + top);
        it.setVy(it.getVy() * (-1.0f));
      } else if (it.getPosY() + it.getRadius() > bottom) {
        it.setPosY(bottom - it.getRadius());
        it.setVy(it.getVy() * (-1.0f));
      }
    }
    // Push overlapping circles apart and exchange velocity along the contact normal
    int size = this.circles.size();
    // Checks every unordered pair once (i < j), so the cost grows with the square of the circle
    // count. Positions moved earlier in the same pass affect later pair checks.
    for (int i = 0; i < size; i++) {
      for (int j = i + 1; j < size; j++) {
        Circle a = this.circles.get(i);
        Circle b = this.circles.get(j);
        float dx = b.getPosX() - a.getPosX();
        float dy = b.getPosY() - a.getPosY();
        float distance = (float) Math.hypot(dx, dy);
        float minDistance = a.getRadius() + b.getRadius();
        if (distance < minDistance) {
          // Each circle of an overlapping pair moves half the overlap along the unit line between
          // centres, so afterwards they just touch. For example, radii 60 and 80 at distance 120
          // give an overlap of 20, so each moves 10 px.
          float overlap = minDistance - distance;
          float nx = dx / distance;
          float ny = dy / distance;
          a.setPosX(a.getPosX() - ((nx * overlap) * 0.5f));
          a.setPosY(a.getPosY() - ((ny * overlap) * 0.5f));
          b.setPosX(b.getPosX() + (nx * overlap * 0.5f));
          b.setPosY(b.getPosY() + (ny * overlap * 0.5f));
          // This is the equal-mass elastic response: the velocity components along the normal are
          // swapped. With normal (1,0), a.vx = 2 and b.vx = -1, relativeVelocity is 3, so a.vx
          // becomes -1 and b.vx becomes 2.
          float relativeVelocity = (nx * (a.getVx() - b.getVx())) + (ny * (a.getVy() - b.getVy()));
          a.setVx(a.getVx() - (nx * relativeVelocity));
          a.setVy(a.getVy() - (ny * relativeVelocity));
          b.setVx(b.getVx() + (nx * relativeVelocity));
          b.setVy(b.getVy() + (ny * relativeVelocity));
        }
      }
    }
  }

  @Override // android.view.View
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The loop is restarted only when there is something to animate and motion is allowed,
    // matching the start condition in layoutCircles.
    if (!this.reduceMotion && !this.circles.isEmpty()) {
      removeCallbacks(this.frameCallback);
      postOnAnimation(this.frameCallback);
    }
  }

  @Override // android.view.View
  public void onDetachedFromWindow() {
    // Stops the self-reposting callback so it does not keep running for a detached view.
    removeCallbacks(this.frameCallback);
    super.onDetachedFromWindow();
  }

  @Override // android.view.View
  public void onDraw(@NonNull Canvas canvas) {
    Integer glow;
    AvatarDrawer.Style style;
    super.onDraw(canvas);
    for (Circle circle : this.circles) {
      float radius = circle.getRadius();
      if (this.answered && circle.getCorrect()) {
        style = AvatarDrawer.Companion.getGreenStyle();
        glow = AvatarDrawer.Companion.getGreenGlow();
      } else if (this.answered && circle == this.selectedCircle) {
        style = AvatarDrawer.Companion.getRedStyle();
        glow = AvatarDrawer.Companion.getPinkGlow();
      } else if (this.answered) {
        style = AvatarDrawer.Companion.getGrayStyle();
        glow = null;
      } else if (this.selectedCircle == null) {
        style = circle.getStyle();
        glow = null;
      } else if (circle == this.selectedCircle) {
        style = circle.getStyle();
        // The pressed circle is drawn at 92% of its radius as press feedback; its stored radius
        // and hit area do not change.
        radius *= 0.92f;
        glow = null;
      } else {
        style = AvatarDrawer.Companion.getGrayStyle();
        glow = null;
      }
      this.circleRenderer.drawAvatar(canvas, circle.getPosX(), circle.getPosY(), radius, style, glow);
      this.textPaint.setTextSize(circle.getTextSize());
      // Centres the text vertically around posY. Ascent is negative, so with ascent -12 and
      // descent 4 the baseline sits 4 px below the centre.
      float textY = circle.getPosY() - ((this.textPaint.descent() + this.textPaint.ascent()) / 2.0f);
      canvas.drawText(circle.getLabel(), circle.getPosX(), textY, this.textPaint);
    }
  }

  @Override // android.view.View
  public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    this.accessibilityHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }

  @Override // android.view.View
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Layout is skipped until there is a real size and some words; setWords handles the case where
    // words arrive after sizing.
    if (w > 0 && h > 0 && !this.words.isEmpty()) {
      float minDimension = Math.min(getWidth(), getHeight());
      // For example, a 600×900 view gives minDimension 600, so minRadius = max(60, 100) = 100 and
      // maxRadius = max(90, 120) = 120. Below 450 px, both fixed floors apply.
      this.minRadius = Math.max(60f, minDimension / 6.0f);
      this.maxRadius = Math.max(90f, minDimension / 5.0f);
      layoutCircles(w, h);
    }
  }

  @Override // android.view.View
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    float touchX = event.getX();
    float touchY = event.getY();
    switch (event.getAction()) {
      // Hit-testing walks the list from the end because later circles are drawn on top, so the
      // topmost circle under the finger wins.
      case 0:
        if (this.answered) {
          return false;
        }
        this.touching = true;
        Circle touchedCircle = null;
        List<Circle> circleList = this.circles;
        ListIterator<Circle> reversedIterator = circleList.listIterator(circleList.size());
        while (reversedIterator.hasPrevious()) {
          Circle it = reversedIterator.previous();
          double dy = touchY - it.getPosY();
          if (((float) Math.hypot(touchX - it.getPosX(), dy)) <= it.getRadius()) {
            touchedCircle = it;
            break;
          }
        }
        this.selectedCircle = touchedCircle;
        invalidate();
        return true;
      // Lifting over a pressed circle commits it as the answer. Lifting over empty space clears
      // the press and lets motion resume.
      case 1:
        if (this.answered) {
          return false;
        }
        Circle it2 = this.selectedCircle;
        if (it2 != null) {
          handleCircleClick(it2);
        } else {
          this.touching = false;
          this.selectedCircle = null;
        }
        invalidate();
        return true;
      // Sliding the finger moves the selection to whichever circle is now under it, or to none. It
      // only redraws when that changes.
      case 2:
        if (this.answered) {
          return false;
        }
        Circle nextCircle = null;
        List<Circle> circleList2 = this.circles;
        ListIterator<Circle> reversedIterator2 = circleList2.listIterator(circleList2.size());
        while (reversedIterator2.hasPrevious()) {
          Circle it3 = reversedIterator2.previous();
          double dy2 = touchY - it3.getPosY();
          if (((float) Math.hypot(touchX - it3.getPosX(), dy2)) <= it3.getRadius()) {
            nextCircle = it3;
            break;
          }
        }
        if (this.selectedCircle != nextCircle) {
          this.selectedCircle = nextCircle;
          invalidate();
        }
        return true;
      // A cancelled gesture drops the press without answering and lets the bubbles move again.
      case 3:
        if (this.answered) {
          return false;
        }
        this.touching = false;
        this.selectedCircle = null;
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  public final void setOnCircleClickListener(@Nullable Function1<? super Circle, Unit> action) {
    this.onCircleClickListener = action;
  }

  /**
   * words must hold Pair<String, Boolean> items, since layoutCircles casts each entry that way. If
   * the view has no size yet, layout is left to onSizeChanged.
   */
  public final void setWords(@NonNull List<Pair<String, Boolean>> words) {
    this.words = words;
    this.reduceMotion = isAnimationDisabled();
    if (getWidth() > 0 && getHeight() > 0) {
      float minDimension = Math.min(getWidth(), getHeight());
      this.minRadius = Math.max(60f, minDimension / 6.0f);
      this.maxRadius = Math.max(90f, minDimension / 5.0f);
      layoutCircles(getWidth(), getHeight());
    }
    // The answer state is reset after the layout, so each new word set starts unanswered,
    // unpressed and moving.
    this.answered = false;
    this.touching = false;
    this.selectedCircle = null;
    invalidate();
  }

  /**
   * Exposes each circle as a clickable virtual view whose id is its index in circles. Ids are only
   * stable between layouts, which is why layoutCircles invalidates the root.
   */
  public final class AccessibilityHelper extends ExploreByTouchHelper {
    public AccessibilityHelper() {
      super(BubbleView.this);
    }

    /**
     * Uses the same topmost-first hit test as touch handling, so touch exploration focuses the
     * circle that is drawn on top.
     */
    @Override
    public int getVirtualViewAt(float x, float y) {
      List<Circle> circleList = BubbleView.getCircles(BubbleView.this);
      ListIterator<Circle> it = circleList.listIterator(circleList.size());
      int index;
      while (true) {
        if (!it.hasPrevious()) {
          index = -1;
          break;
        }
        Circle circle = it.previous();
        double dy = y - circle.getPosY();
        if (((float) Math.hypot(x - circle.getPosX(), dy)) <= circle.getRadius()) {
          // After previous(), nextIndex() is the index of the element just returned, which is that
          // circle's id.
          index = it.nextIndex();
          break;
        }
      }
      if (index >= 0) {
        return index;
      }
      // Integer.MIN_VALUE is ExploreByTouchHelper.INVALID_ID, meaning no virtual view is at that
      // point.
      return Integer.MIN_VALUE;
    }

    @Override
    public void getVisibleVirtualViews(@NonNull List<Integer> virtualViewIds) {
      CollectionsKt.addAll(virtualViewIds, CollectionsKt.getIndices(BubbleView.getCircles(BubbleView.this)));
    }

    @Override
    public boolean onPerformActionForVirtualView(int virtualViewId, int action, @Nullable Bundle arguments) {
      // Only action 16 (ACTION_CLICK) is handled. Stale ids and clicks after an answer return
      // false.
      if (action != 16) {
        return false;
      }
      Circle circle = CollectionsKt.getOrNull(BubbleView.getCircles(BubbleView.this), virtualViewId);
      if (circle == null) {
        return false;
      }
      if (BubbleView.isAnswered(BubbleView.this)) {
        return false;
      }
      // Goes through the same handleCircleClick path as a touch, so the listener and the answered
      // state behave identically.
      BubbleView.dispatchCircleClick(BubbleView.this, circle);
      return true;
    }

    @Override
    public void onPopulateNodeForVirtualView(int virtualViewId, @NonNull AccessibilityNodeInfoCompat node) {
      Circle circle = CollectionsKt.getOrNull(BubbleView.getCircles(BubbleView.this), virtualViewId);
      if (circle == null) {
        // An id with no circle still gets text and a non-empty bounds rectangle, so the node is
        // filled in without pointing at a real circle.
        node.setText("");
        node.setBoundsInParent(new Rect(0, 0, 1, 1));
        return;
      }
      node.setText(circle.getText());
      // Reporting the class as Button makes accessibility services announce the bubble as a
      // button; it is disabled once an answer has been given.
      node.setClassName(Button.class.getName());
      node.setEnabled(!BubbleView.isAnswered(BubbleView.this));
      node.addAction(16);
      // The bounds are the circle's bounding square, truncated to int and measured from the
      // circle's current, moving position.
      node.setBoundsInParent(new Rect((int) (circle.getPosX() - circle.getRadius()), (int) (circle.getPosY() - circle.getRadius()), (int) (circle.getPosX() + circle.getRadius()), (int) (circle.getPosY() + circle.getRadius())));
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * One bubble. Position and velocity change every frame, while radius, style, texts and
   * correctness are fixed at layout.
   */
  public static final class Circle {
    public final boolean correct;
    public final float radius;
    public final float textSize;
    public final String text;
    public final AvatarDrawer.Style style;
    public float vy;
    public float vx;

    public float posY;
    /**
     * The possibly ellipsized text drawn inside the bubble; text keeps the full word.
     */
    public final String label;

    public float posX;

    /**
     * Compares every field, including the moving position and velocity, so two circles are equal
     * only at identical state; the view's selection logic compares by identity instead.
     */
    @Override // java.lang.Object
    public boolean equals(@Nullable Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Circle)) {
        return false;
      }
      Circle that = (Circle) obj;
      return Float.compare(this.posX, that.posX) == 0 && Float.compare(this.posY, that.posY) == 0 && Float.compare(this.radius, that.radius) == 0 && Float.compare(this.vx, that.vx) == 0 && Float.compare(this.vy, that.vy) == 0 && Intrinsics.areEqual(this.style, that.style) && Intrinsics.areEqual(this.text, that.text) && Intrinsics.areEqual(this.label, that.label) && Float.compare(this.textSize, that.textSize) == 0 && this.correct == that.correct;
    }

    @Override // java.lang.Object
    public int hashCode() {
      int result = Float.hashCode(this.posX);
      int result2 = ((((((((result * 31 + Float.hashCode(this.posY)) * 31 + Float.hashCode(this.radius)) * 31 + Float.hashCode(this.vx)) * 31 + Float.hashCode(this.vy)) * 31 + this.style.hashCode()) * 31 + this.text.hashCode()) * 31 + this.label.hashCode()) * 31 + Float.hashCode(this.textSize)) * 31;
      return result2 + Boolean.hashCode(this.correct);
    }

    @NonNull
    @Override // java.lang.Object
    public String toString() {
      return "Circle(x=" + this.posX + ", y=" + this.posY + ", radius=" + this.radius + ", vx=" + this.vx + ", vy=" + this.vy + ", style=" + this.style + ", text=" + this.text + ", label=" + this.label + ", textSize=" + this.textSize + ", correct=" + this.correct + ')';
    }

    public Circle(float x, float y, float radius, float vx, float vy, @NonNull AvatarDrawer.Style style, @NonNull String text, @NonNull String label, float textSize, boolean correct) {
      this.posX = x;
      this.posY = y;
      this.radius = radius;
      this.vx = vx;
      this.vy = vy;
      this.style = style;
      this.text = text;
      this.label = label;
      this.textSize = textSize;
      this.correct = correct;
    }

    public final float getPosX() {
      return this.posX;
    }

    public final void setPosX(float f) {
      this.posX = f;
    }

    public final float getPosY() {
      return this.posY;
    }

    public final void setPosY(float f) {
      this.posY = f;
    }

    public final float getRadius() {
      return this.radius;
    }

    public final float getVx() {
      return this.vx;
    }

    public final void setVx(float f) {
      this.vx = f;
    }

    public final float getVy() {
      return this.vy;
    }

    public final void setVy(float f) {
      this.vy = f;
    }

    @NonNull
    public final AvatarDrawer.Style getStyle() {
      return this.style;
    }

    @NonNull
    public final String getText() {
      return this.text;
    }

    @NonNull
    public final String getLabel() {
      return this.label;
    }

    public final float getTextSize() {
      return this.textSize;
    }

    public final boolean getCorrect() {
      return this.correct;
    }
  }
}
