/*
 * Styles a TextView from a FeedbackState by applying its background, text color and an optional
 * icon tinted in that same color. The icon goes at the start or the end. resolveFeedbackState
 * picks the state from two flags. animateIconPulse then scales whatever compound drawable the view
 * holds. It runs only in right-to-left layouts, and updateIconScale recomputes the bounds on each
 * frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Applies a feedback state's background, text color and icon to a TextView.
 */
public abstract class FeedbackTextStyles {
    /**
     * Background and text color are always set. The icon slot is filled, or cleared with null when
     * the state has no icon or the drawable fails to load.
     */
    public static final void applyFeedbackStyle(TextView view, FeedbackState state, boolean isStartIcon) {
        Drawable icon = null;
        int backgroundResId = state.getBackgroundResId();
        view.setBackgroundResource(backgroundResId);
        int textColorResId = state.getTextColorResId();
        Context ctx = view.getContext();
        int color = ctx.getColor(textColorResId);
        view.setTextColor(color);
        Number iconResId = state.getIconResId();
        if (iconResId != null) {
            int iconRes = iconResId.intValue();
            Drawable loaded = AppCompatResources.getDrawable(view.getContext(), iconRes);
            if (loaded != null) {
                // mutate gives this view its own drawable state, so setTint does not change other
                // users of the same resource.
                Drawable mutated = loaded.mutate();
                if (mutated != null) {
                    mutated.setTint(color);
                    icon = mutated;
                }
            }

            if (icon != null) {
                // icon is sized to 20dp
                int contentSize = (int) (20 * view.getResources().getDisplayMetrics().density);
                icon.setBounds(0, 0, contentSize, contentSize);
            }
        }


        // Only one side gets the icon, and the other three compound slots are set to null.
        if (isStartIcon) {
            view.setCompoundDrawablesRelative(icon, null, null, null);
        } else {
            view.setCompoundDrawablesRelative(null, null, icon, null);
        }
    }

    // Default-argument bridge: bit 1 of the mask means isStartIcon was not given.
    public static void applyFeedbackStyleWithDefault(
            TextView view,
            FeedbackState state,
            boolean isStartIcon,
            int mask,
            Object marker) {
        if ((mask & 2) != 0) {
            isStartIcon = false;
        }
        applyFeedbackStyle(view, state, isStartIcon);
    }

    public static final FeedbackState resolveFeedbackState(boolean correct, boolean wrong) {
        // correct takes priority: (true, true) resolves to Correct. Only (false, false) gives
        // Default.
        return (FeedbackState)(correct ? FeedbackState.Correct :
                (wrong ? FeedbackState.Wrong : FeedbackState.Default));
    }

    public static final void animateIconPulse(TextView view) {
        Context context = view.getContext();
        // Outside a right-to-left layout direction the method returns without animating.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            Drawable[] drawables = view.getCompoundDrawablesRelative();
            int length = drawables.length;

            Drawable found;
            label43: {
                // The first non-null drawable is taken, scanning start, top, end and bottom in
                // that order. With none, nothing is animated.
                for(int i = 0; i < length; ++i) {
                    Drawable it = drawables[i];
                    if (it != null) {
                        found = it;
                        break label43;
                    }
                }

                found = null;
            }

            Drawable icon = found;
            if (icon == null) {
                return;
            }

            int baseSize = icon.getBounds().width();
            // The scale runs from 0.6 to 1.0 over 420 ms. The overshoot interpolator briefly
            // pushes it above 1.0 before it settles.
            ValueAnimator animator = ValueAnimator.ofFloat(0.6F, 1.0F);
            animator.setDuration(420L);
            animator.setInterpolator(new OvershootInterpolator(2.5F));
            Drawable animatedIcon = icon;
            animator.addUpdateListener((it) -> {
                FeedbackTextStyles.updateIconScale(baseSize, animatedIcon, view, it);
            });
            animator.start();
        }
    }

    public static final void updateIconScale(int baseSize, Drawable icon, TextView view, ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        float scale = ((Float) animatedValue).floatValue();
        // The icon is kept centred in its original box. With baseSize 40 and scale 0.6, size is 24
        // and padding is 8, so the bounds are 8..32. A scale above 1.0 makes the padding negative,
        // so the icon grows outward.
        int size = (int)(baseSize * scale);
        int padding = (baseSize - size) / 2;
        icon.setBounds(padding, padding, padding + size, padding + size);
        view.invalidate();
    }
}
