/*
 * Waits for a view to be attached, then asks for window insets to be dispatched to it again.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final View target;

    public AttachListener(View target) {
        super();
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getClass();
        // Removing itself first makes the listener run once per registration.
        target.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getClass();
    }
}
