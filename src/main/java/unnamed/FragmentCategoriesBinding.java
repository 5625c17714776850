/*
 * Gives the home layout's root FrameLayout and eleven of its child views typed fields for the
 * screen that shows streak, progress, notifications and the category list. inflate inflates
 * unattached, optionally adds the root to the parent and defers to bind. bind resolves the ids in
 * a fixed order and passes them by index into the constructor, so the id array and the
 * constructor's parameter order are one contract. A layout missing any id makes bind throw instead
 * of returning a partial binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the home (fragment_categories). */
public final class FragmentCategoriesBinding implements ViewBinding {
    public final FrameLayout root;
    public final View streak;
    public final TextView streakCount;
    public final TextView progressText;
    public final LinearProgressIndicator progress;
    /**
     * Filled from the notification_container id, not from an id of its own name, so the view it
     * holds is that container.
     */
    public final View notificationButton;
    public final TextView notificationBadge;
    public final View fastRepeat;
    public final RecyclerView categories;
    public final View loadingContainer;
    public final View errorState;
    public final View errorRetry;

    public FragmentCategoriesBinding(FrameLayout root, View streak, TextView streakCount, TextView progressText, LinearProgressIndicator progress, View notificationButton, TextView notificationBadge, View fastRepeat, RecyclerView categories, View loadingContainer, View errorState, View errorRetry) {
        this.root = root;
        this.streak = streak;
        this.streakCount = streakCount;
        this.progressText = progressText;
        this.progress = progress;
        this.notificationButton = notificationButton;
        this.notificationBadge = notificationBadge;
        this.fastRepeat = fastRepeat;
        this.categories = categories;
        this.loadingContainer = loadingContainer;
        this.errorState = errorState;
        this.errorRetry = errorRetry;
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params and the returned view
        // is the layout's own top view.
        View root = inflater.inflate(AppResourceIds.fragment_categories, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCategoriesBinding bind(View view) {
        // Eleven ids whose order is the order of the constructor's view arguments. views[3] must
        // be the progress indicator and views[7] the RecyclerView, or the casts below fail.
        int[] ids = {R.id.streak, R.id.streak_count, R.id.progress_text, R.id.progress, R.id.notification_container, R.id.notification_badge, R.id.fast_repeat, R.id.categories, R.id.loading_container, R.id.error_state, R.id.error_retry};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Stops with the resource name of the first absent id, so one missing view is
                // reported even if later ones are missing too.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast to FrameLayout and progress to LinearProgressIndicator; a layout that
        // changes either element type throws ClassCastException here.
        return new FragmentCategoriesBinding((FrameLayout) view, (View) views[0], (TextView) views[1], (TextView) views[2], (LinearProgressIndicator) views[3], (View) views[4], (TextView) views[5], (View) views[6], (RecyclerView) views[7], (View) views[8], (View) views[9], (View) views[10]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
