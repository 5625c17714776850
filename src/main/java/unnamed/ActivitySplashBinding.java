/*
 * Binds the splash activity's layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent. The inflated top-level view becomes root, which
 * getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView loadingText;
    public final LinearProgressIndicator progressIndicator;
    public final TextView progressText;
    public final ShapeableImageView splashImage;
    public final TextView tipText;
    public final LinearLayout tipDots;
    /**
     * Inflates with no parent and no attachment, so no parent-derived layout params are applied to
     * the root.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the view itself when attachToParent is true; in that
        // case parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(AppResourceIds.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivitySplashBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null the thrown message
        // names the resource that was missing; lookups run loading, progress, progress_text,
        // splash, tip, tip_dots.
        int id = ResourceIds2.loading;
        TextView loadingText = (TextView) ViewBindings.findChildViewById(view, id);
        if (loadingText != null) {
            id = ResourceIds2.progress;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
            if (progressIndicator != null) {
                id = ResourceIds2.progress_text;
                TextView progressText = (TextView) ViewBindings.findChildViewById(view, id);
                if (progressText != null) {
                    id = ResourceIds2.splash;
                    ShapeableImageView splashImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                    if (splashImage != null) {
                        id = ResourceIds2.tip;
                        TextView tipText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tipText != null) {
                            id = ResourceIds2.tip_dots;
                            LinearLayout tipDots = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (tipDots != null) {
                                // The cast requires the layout's top-level view to be a
                                // FrameLayout; any other root type throws ClassCastException.
                                return new ActivitySplashBinding((FrameLayout) view, loadingText, progressIndicator, progressText, splashImage, tipText, tipDots);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the last tried id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ActivitySplashBinding(FrameLayout root, TextView loadingText, LinearProgressIndicator progressIndicator, TextView progressText, ShapeableImageView splashImage, TextView tipText, LinearLayout tipDots) {
        this.root = root;
        this.loadingText = loadingText;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.splashImage = splashImage;
        this.tipText = tipText;
        this.tipDots = tipDots;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
