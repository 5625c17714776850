/*
 * Looks up each view of the score layout once, by id, in the private constructor, which only
 * inflate calls. requireViewById throws an IllegalArgumentException for any id the layout lacks,
 * so every one of these ids must be in the layout, and the fields never hold null.
 */
package com.library.ads.langaugebubble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.library.ads.langaugebubble.R;

import unnamed.BubbleStringIds;

/** The views of lang_bubble_fragment_score under the one-letter names ScoreFragment reads. */
public final class LangBubbleFragmentScoreBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View c;
    @NonNull
    public final View h;
    @NonNull
    public final View m;
    @NonNull
    public final TextView d;
    @NonNull
    public final TextView e;
    @NonNull
    public final View f;
    @NonNull
    public final TextView n;
    @NonNull
    public final View i;
    @NonNull
    public final TextView l;
    @NonNull
    public final ProgressBar j;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView r;
    @NonNull
    public final TextView b;
    @NonNull
    public final TextView o;

    /**
     * Private: a binding only comes from inflate, over a root inflated from the score layout.
     */
    private LangBubbleFragmentScoreBinding(@NonNull View rootView) {
        this.rootView = rootView;
        c = ViewCompat.requireViewById(rootView, R.id.back_button);
        h = ViewCompat.requireViewById(rootView, R.id.home_button);
        m = ViewCompat.requireViewById(rootView, R.id.restart_button);
        d = ViewCompat.requireViewById(rootView, R.id.title_text);
        e = ViewCompat.requireViewById(rootView, R.id.subtitle_text);
        f = ViewCompat.requireViewById(rootView, R.id.new_best_badge);
        n = ViewCompat.requireViewById(rootView, R.id.score_text);
        i = ViewCompat.requireViewById(rootView, R.id.previous_best_row);
        l = ViewCompat.requireViewById(rootView, R.id.previous_best_text);
        j = ViewCompat.requireViewById(rootView, R.id.previous_best_progress);
        k = ViewCompat.requireViewById(rootView, R.id.points_to_beat_text);
        r = ViewCompat.requireViewById(rootView, R.id.words_text);
        // Ids such as back_button and streak_text also appear in the welcome layout, but each
        // lookup searches only this root, so there is no clash.
        b = ViewCompat.requireViewById(rootView, R.id.accuracy_text);
        o = ViewCompat.requireViewById(rootView, R.id.streak_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LangBubbleFragmentScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that a given parent still supplies layout params;
        // the view is then added by hand only when asked.
        View root = inflater.inflate(BubbleStringIds.lang_bubble_fragment_score, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child.
            parent.addView(root);
        }
        return new LangBubbleFragmentScoreBinding(root);
    }
}
