/*
 * Holds the views of the progress tab, found by id under a FrameLayout root. inflate inflates the
 * layout detached and attaches it only when asked, then hands the root to bind. bind looks up
 * every id, throws on the first one that is missing, and passes the views to the constructor in
 * the order of its id array.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.landelor.tenminuteenglish.speakanewlanguage.R;
import unnamed.AppResourceIds;

/** View binding for the Progress tab (fragment_history). */
public final class FragmentHistoryBinding implements ViewBinding {
    public final FrameLayout root;
    public final View headerBackground;
    public final View headerContent;
    public final View backButton;
    public final ImageView pulseImage;
    public final TextView streakCount;
    public final TextView streakHint;
    public final View loadingView;
    public final View emptyView;
    public final View contentGroup;
    public final TextView trainingProgressText;
    public final LinearProgressIndicator trainingProgress;
    public final RecyclerView calendarList;
    public final View knownCard;
    public final TextView knownCount;
    public final View fastRepeatCard;
    public final TextView learningCount;
    public final View difficultCard;
    public final TextView difficultCount;
    public final View trickyCard;
    public final TextView trickyCaption;
    public final View categoriesButton;

    /**
     * Takes views that were already found and checks none of them; bind is the path that verifies
     * they exist.
     */
    public FragmentHistoryBinding(FrameLayout root, View headerBackground, View headerContent, View backButton, ImageView pulseImage, TextView streakCount, TextView streakHint, View loadingView, View emptyView, View contentGroup, TextView trainingProgressText, LinearProgressIndicator trainingProgress, RecyclerView calendarList, View knownCard, TextView knownCount, View fastRepeatCard, TextView learningCount, View difficultCard, TextView difficultCount, View trickyCard, TextView trickyCaption, View categoriesButton) {
        this.root = root;
        this.headerBackground = headerBackground;
        this.headerContent = headerContent;
        this.backButton = backButton;
        this.pulseImage = pulseImage;
        this.streakCount = streakCount;
        this.streakHint = streakHint;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.contentGroup = contentGroup;
        this.trainingProgressText = trainingProgressText;
        this.trainingProgress = trainingProgress;
        this.calendarList = calendarList;
        this.knownCard = knownCard;
        this.knownCount = knownCount;
        this.fastRepeatCard = fastRepeatCard;
        this.learningCount = learningCount;
        this.difficultCard = difficultCard;
        this.difficultCount = difficultCount;
        this.trickyCard = trickyCard;
        this.trickyCaption = trickyCaption;
        this.categoriesButton = categoriesButton;
    }

    /**
     * With attachToParent true the parent must not be null, since addView is called on it
     * directly.
     */
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHistoryBinding bind(View view) {
        // The position of each id decides which constructor argument it becomes: index 0 is
        // header_background and index 20 is categories_button. Adding or reordering an id means
        // changing the constructor call below to match.
        int[] ids = {R.id.header_background, R.id.header_content, R.id.back_button, R.id.pulse_image, R.id.streak_count, R.id.streak_hint, R.id.loading_view, R.id.empty_view, R.id.content_group, R.id.training_progress_text, R.id.training_progress, R.id.calendar_list, R.id.known_card, R.id.known_count, R.id.fast_repeat_card, R.id.learning_count, R.id.difficult_card, R.id.difficult_count, R.id.tricky_card, R.id.tricky_caption, R.id.categories_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the descendants of view, not view itself, so the root
            // never matches an id.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the missing id's resource, which makes a mismatch between
                // layout and binding easy to locate.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast must match the view's type in the layout, or a ClassCastException is thrown
        // here; the root cast requires the view passed in to be a FrameLayout.
        return new FragmentHistoryBinding((FrameLayout) view, (View) views[0], (View) views[1], (View) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (View) views[6], (View) views[7], (View) views[8], (TextView) views[9], (LinearProgressIndicator) views[10], (RecyclerView) views[11], (View) views[12], (TextView) views[13], (View) views[14], (TextView) views[15], (View) views[16], (TextView) views[17], (View) views[18], (TextView) views[19], (View) views[20]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
