package unnamed;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A full-screen ad as the ad controller drives it (AdDisplay implements it): load within a timeout,
 * show, or show only every n-th time.
 */
public interface VelocityTrackingSource {
    void load(Activity activity, LifecycleOwner lifecycleOwner, Long timeout, boolean showWhenLoaded,
              Function1<? super Boolean, Unit> onLoaded);

    void show(Activity activity, String placement, Runnable onDismiss);

    void showWithFrequency(Activity activity, long frequency, String placement, Runnable onDismiss);
}
