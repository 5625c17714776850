/*
 * Shows a full-window overlay view on top of an activity around app-open ad resumes, then removes
 * it. A Builder collects the settings, and initViews builds the overlay frame and its exit
 * animation. setCurrentActivity records the activity weakly for later use. On each onResume, the
 * overlay resolves the activity and its AppOpenAd session, and goes on only if that session holds
 * a loaded ad. It then registers two callbacks: one that attaches the overlay to the window, and
 * one ("on_resumed") that animates it out. A static one-shot flag can skip a single onResume for
 * every instance, and detachView drops the activity and removes the view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OverlayAd {

    // ───────────────────────────────────────────────────────────────────────
    // Builder
    // ───────────────────────────────────────────────────────────────────────

    public static final class Builder {
        public final BaseAdController adHost;
        public final String placement;
        /**
         * Left unset, this stays 0, which Android reads as a fully transparent ARGB colour, so
         * only the inflated layout (if any) is visible.
         */
        public int backgroundColor;
        /**
         * When null, initViews adds no child and the overlay is just the coloured, touch-consuming
         * frame.
         */
        public Integer layoutResId;
        public Integer animResId;
        public Function1 onViewAdded;
        /**
         * When true, onResume attaches the overlay at most once per instance (tracked by
         * resumeHandled), and initViews turns the session's retainOnResume off.
         */
        public boolean persistent;

        public Builder(BaseAdController adHost, String placement) {
            this.adHost = adHost;
            this.placement = placement;
        }

        public final void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public final void setAnimResId(Integer animResId) {
            this.animResId = animResId;
        }

        public final void setOnViewAdded(Function1 onViewAdded) {
            this.onViewAdded = onViewAdded;
        }

        public final void setPersistent(boolean persistent) {
            this.persistent = persistent;
        }

        /**
         * Passes a null marker to the overload, which simply delegates to the main constructor
         * with the same values.
         */
        public final OverlayAd build() {
            return new OverlayAd(adHost, placement, backgroundColor,
                    layoutResId, animResId, onViewAdded, persistent, null);
        }
    }

    // ───────────────────────────────────────────────────────────────────────
    // Companion
    // ───────────────────────────────────────────────────────────────────────

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Suppresses the next [onResume] callback. One-shot flag. */
        public final void suppressNextResume() {
            setSkipNextResume(true);
        }
    }

    /**
     * Static, so it is shared by every OverlayAd; whichever instance's onResume runs first
     * consumes it.
     */
    public static boolean skipNextResume;

    public static final Companion companion = new Companion(null);

    // ───────────────────────────────────────────────────────────────────────
    // Fields
    // ───────────────────────────────────────────────────────────────────────

    public final BaseAdController adHost;
    public final String placement;
    public final int backgroundColor;
    public final Integer layoutResId;
    public final Integer animResId;
    public final Function1 onViewAdded;
    public final boolean persistent;

    public WeakReference activityRef;
    /**
     * Set only for persistent overlays, so a non-persistent one re-registers its callbacks on
     * every resume.
     */
    public AtomicBoolean resumeHandled = new AtomicBoolean(false);
    public Animation exitAnimation;

    /**
     * Null until initViews runs; while null, attachToWindow, animateOut and detachView have
     * nothing to add or remove.
     */
    public View overlayView;

    public OverlayAd(BaseAdController adHost, String placement, int backgroundColor,
                     Integer layoutResId, Integer animResId, Function1 onViewAdded, boolean persistent) {
        this.adHost = adHost;
        this.placement = placement;
        this.backgroundColor = backgroundColor;
        this.layoutResId = layoutResId;
        this.animResId = animResId;
        this.onViewAdded = onViewAdded;
        this.persistent = persistent;
    }

    // Overload taking a constructor marker; delegates to the main constructor.
    public OverlayAd(BaseAdController adHost, String placement, int backgroundColor,
                     Integer layoutResId, Integer animResId, Function1 onViewAdded, boolean persistent,
                     DefaultConstructorMarker marker) {
        this(adHost, placement, backgroundColor, layoutResId, animResId, onViewAdded, persistent);
    }

    public static final View getOverlayView(OverlayAd self) {
        return self.overlayView;
    }

    public static final void setSkipNextResume(boolean skipNextResume) {
        OverlayAd.skipNextResume = skipNextResume;
    }

    // ───────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ───────────────────────────────────────────────────────────────────────

    public final void onResume() {
        // Checked before the persistent guard, so the flag is cleared even for an overlay that
        // would have returned anyway.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (persistent && resumeHandled.get()) return;

        Pair<Activity, AppOpenAd> scored = resolveHost();
        if (scored == null) return;

        var activity = scored.getFirst();
        var session = scored.getSecond();

        // Only a session with a loaded ad (AdActivityHost.Loaded) gets the overlay. Any other
        // state skips both registrations.
        if (!(session.getHost() instanceof AdActivityHost.Loaded)) return;

        // The first callback attaches the overlay and may set resumeHandled; the second, keyed to
        // the activity, runs animateOut to take it down again.
        session.addResumeCallback(() -> handleResume(this, activity));
        session.registerCallback(activity, "on_resumed",
                () -> dismissFromResume(this));
    }

    public final Pair<Activity, AppOpenAd> resolveHost() {
        // activityRef holds the activity weakly. If setCurrentActivity was never called, detachView
        // has run, or the activity has been collected, this returns null and onResume does
        // nothing.
        var activity = activityRef != null ? (Activity) activityRef.get() : null;
        if (activity == null) return null;

        // Returns null when setCurrentActivity was never called, detachView cleared the reference,
        // the activity was collected, or the host returns no AppOpenAd.
        var result = adHost.getAppOpenAd(activity, placement, null);
        var session = result instanceof AppOpenAd ? (AppOpenAd) result : null;
        if (session == null) return null;

        return new Pair<>(activity, session);
    }

    public static Unit handleResume(OverlayAd self, Activity activity) {
        // Remote-config switch: when true, the ad manager's click frequency is cleared before the
        // overlay appears.
        if (RemoteConfigManager.INSTANCE.getBoolean("on_resume_ad_clear_click_freq")) {
            AdManager.getInstance().clearClickFrequency();
        }
        // Returns Unit because this serves as the body of a Kotlin-style callback.
        self.attachToWindow(activity);
        if (self.persistent) {
            self.resumeHandled.set(true);
        }
        return Unit.INSTANCE;
    }

    public static void dismissFromResume(OverlayAd self) {
        self.animateOut();
    }

    public final void attachToWindow(Activity activity) {
        var decor = activity.getWindow().getDecorView();
        // getDecorView is typed as View, so a decor that is not a FrameLayout silently skips
        // attaching.
        var frame = decor instanceof FrameLayout ? (FrameLayout) decor : null;
        if (frame == null) return;

        var view = overlayView;
        if (view == null) return;

        // Android's addView throws if the child already has a parent, so the overlay is first
        // detached from any earlier window, for example a previous activity's decor.
        ViewGroup parent = view.getParent() instanceof ViewGroup
                ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            parent.removeView(view);
        }
        frame.addView(view);
        if (onViewAdded != null) {
            onViewAdded.invoke(view);
        }
    }

    public final void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference(activity);
    }

    public final void initViews(Activity activity) {
        var result = adHost.getAppOpenAd(activity, placement, null);
        var session = result instanceof AppOpenAd ? (AppOpenAd) result : null;

        if (session != null) {
            // A persistent overlay asks the session not to retain on resume; a non-persistent one
            // asks it to retain.
            session.setRetainOnResume(!persistent);
            session.attachActivity(activity);
        }

        var frame = new FrameLayout(activity);
        // A focusable, clickable frame consumes touches, so taps don't reach the activity's views
        // underneath while it is shown.
        frame.setFocusable(true);
        frame.setClickable(true);
        frame.setBackgroundColor(backgroundColor);

        if (layoutResId != null) {
            var inflater = activity.getLayoutInflater();
            // Inflating with attachToRoot false gives the child FrameLayout layout params from the
            // frame, then adds it explicitly.
            frame.addView(inflater.inflate(layoutResId.intValue(), frame, false));
        }

        overlayView = frame;
        // Loaded once here and reused by every animateOut call; null means the view is removed
        // without animation.
        exitAnimation = animResId != null
                ? AnimationUtils.loadAnimation(activity, animResId.intValue())
                : null;
    }

    public final void animateOut() {
        if (exitAnimation != null) {
            // Cancelling first resets any run in progress before the new listener is installed and
            // the animation restarts.
            exitAnimation.cancel();
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {
                    // Reads the field when the animation ends rather than capturing the view, so
                    // removal uses whatever overlayView holds at that moment.
                    View view = getOverlayView(OverlayAd.this);
                    ViewGroup parent = view != null && view.getParent() instanceof ViewGroup
                            ? (ViewGroup) view.getParent() : null;
                    if (parent != null) {
                        parent.removeView(getOverlayView(OverlayAd.this));
                    }
                }
            });
            var view = overlayView;
            if (view != null) {
                view.startAnimation(exitAnimation);
            }
        } else {
            // Without an exit animation, the overlay is removed from its parent at once.
            var view = overlayView;
            ViewGroup parent = view != null && view.getParent() instanceof ViewGroup
                    ? (ViewGroup) view.getParent() : null;
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    public final void detachView() {
        // Clearing the reference makes resolveHost return null, so later onResume calls do nothing
        // until setCurrentActivity is called again.
        activityRef = null;
        exitAnimation = null;
        var view = overlayView;
        ViewGroup parent = view != null && view.getParent() instanceof ViewGroup
                ? (ViewGroup) view.getParent() : null;
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
