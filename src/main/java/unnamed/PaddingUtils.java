package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Helpers that add window insets to a view's padding.
 */
public abstract class PaddingUtils {
    /**
     * Sets the view's padding to the initial padding plus the left and right insets, and plus the
     * top and bottom insets where requested.
     *
     * @param padTop Whether the top inset is added.
     * @param padBottom Whether the bottom inset is added.
     */
    public static WindowInsetsCompat applyInsetPadding(android.graphics.Rect r, boolean padTop, boolean padBottom, android.view.View v, WindowInsetsCompat insets) {
        v.getClass();
        insets.getClass();
        // Left and right insets are always added, top and bottom only when requested. The base is
        // the stored padding, so repeated passes do not accumulate: an initial left of 8 with an
        // inset of 24 gives 32 on every pass.
        Insets extraInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(r.left + extraInsets.left,
                r.top + (padTop ? extraInsets.top : 0),
                r.right + extraInsets.right,
                r.bottom + (padBottom ? extraInsets.bottom: 0));

        // Insets are returned as received, so children still get them.
        return insets;
    }

    /**
     * Makes the view's padding follow the window insets. The padding the view had on the first
     * call is stored in a tag and used as the base for every later inset update.
     */
    public static final void setInsetPadding(android.view.View v, boolean padTop, boolean padBottom) {
        v.getClass();
        // Reusing the stored Rect stops a second call from adopting padding that already includes
        // insets.
        Object tag = v.getTag(ViewIds5.video_book_module_initial_padding);
        android.graphics.Rect initialPadding = tag instanceof android.graphics.Rect ? (android.graphics.Rect) tag : null;

        if (initialPadding == null) {
            initialPadding = new android.graphics.Rect(v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    v.getPaddingBottom());
            v.setTag(ViewIds5.video_book_module_initial_padding, initialPadding);
        }

        android.graphics.Rect initialPaddingFinal = initialPadding;
        // Replaces any earlier insets listener on this view.
        ViewCompat.setOnApplyWindowInsetsListener(v, (v2, insets) -> {
            return applyInsetPadding(initialPaddingFinal, padTop, padBottom, v2, insets);
        });
        // Requests a pass so the padding applies without waiting for the next inset change.
        ViewCompat.requestApplyInsets(v);
    }

    /**
     * @see setInsetPadding
     */
    public static /* synthetic */ void setInsetPadding$default(final View $this$setInsetPadding, boolean padTop, boolean padBottom, int mask, Object marker) {
        // Bit 1 marks padTop as omitted and bit 2 marks padBottom; omitted flags default to true.
        if ((mask & 1) != 0) {
            padTop = true;
        }

        if ((mask & 2) != 0) {
            padBottom = true;
        }

        setInsetPadding($this$setInsetPadding, padTop, padBottom);
    }
}
