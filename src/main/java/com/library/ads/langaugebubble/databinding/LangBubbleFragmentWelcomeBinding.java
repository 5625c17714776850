/*
 * Binds the welcome layout's views once, in the private constructor, which only inflate calls.
 * Most views are looked up with requireViewById, which throws when the id is missing, so they are
 * never null. The hero view and the language row use findViewById and hold null in a layout
 * without them. statsLayout and startLayout are typed as ViewGroup, so their children can be added
 * or removed through the binding.
 */
package com.library.ads.langaugebubble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.library.ads.langaugebubble.ui.welcome.WelcomeHeroView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.library.ads.langaugebubble.R;

import unnamed.BubbleStringIds;

/** The views of lang_bubble_fragment_welcome that WelcomeFragment binds; the hero view and the language row are optional. */
public final class LangBubbleFragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View heroContainer;
    @Nullable
    public final WelcomeHeroView heroView;
    @Nullable
    public final TextView langRowText;
    @NonNull
    public final View scoreLayout;
    @NonNull
    public final ViewGroup statsLayout;
    @NonNull
    public final ViewGroup startLayout;
    @NonNull
    public final View loadingContainer;
    @NonNull
    public final View loadingIndicator;
    @NonNull
    public final View errorContainer;
    @NonNull
    public final View tutorialButton;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View skipButton;
    @NonNull
    public final View backButton;
    @NonNull
    public final View dismissButton;
    @NonNull
    public final View primaryButton;
    @NonNull
    public final TextView gameCountText;
    @NonNull
    public final TextView streakText;
    @NonNull
    public final TextView wordsText;
    @NonNull
    public final TextView bestScoreText;
    @NonNull
    public final TextView messageText;

    private LangBubbleFragmentWelcomeBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // heroContainer stays required even where heroView is absent.
        heroContainer = ViewCompat.requireViewById(rootView, R.id.hero_container);
        // findViewById returns null here rather than throwing, so every use of heroView and
        // langRowText needs a null check.
        heroView = rootView.findViewById(R.id.hero_view);
        langRowText = rootView.findViewById(R.id.lang_row_text);
        scoreLayout = ViewCompat.requireViewById(rootView, R.id.score_layout);
        // The cast to ViewGroup happens inside the generic lookup; a stats_layout that is not a
        // ViewGroup fails at run time with a ClassCastException.
        statsLayout = ViewCompat.requireViewById(rootView, R.id.stats_layout);
        startLayout = ViewCompat.requireViewById(rootView, R.id.start_layout);
        loadingContainer = ViewCompat.requireViewById(rootView, R.id.loading_container);
        loadingIndicator = ViewCompat.requireViewById(rootView, R.id.loading_indicator);
        errorContainer = ViewCompat.requireViewById(rootView, R.id.error_container);
        tutorialButton = ViewCompat.requireViewById(rootView, R.id.tutorial_button);
        closeButton = ViewCompat.requireViewById(rootView, R.id.close_button);
        skipButton = ViewCompat.requireViewById(rootView, R.id.skip_button);
        // back_button, streak_text and words_text are ids the score layout uses too; the lookup
        // searches only this root, so there is no clash.
        backButton = ViewCompat.requireViewById(rootView, R.id.back_button);
        dismissButton = ViewCompat.requireViewById(rootView, R.id.dismiss_button);
        primaryButton = ViewCompat.requireViewById(rootView, R.id.primary_button);
        gameCountText = ViewCompat.requireViewById(rootView, R.id.game_count_text);
        streakText = ViewCompat.requireViewById(rootView, R.id.streak_text);
        wordsText = ViewCompat.requireViewById(rootView, R.id.words_text);
        bestScoreText = ViewCompat.requireViewById(rootView, R.id.best_score_text);
        messageText = ViewCompat.requireViewById(rootView, R.id.message_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LangBubbleFragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false at inflate time lets a non-null parent still provide layout params;
        // the root is added to it afterwards only on request.
        View root = inflater.inflate(BubbleStringIds.lang_bubble_fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LangBubbleFragmentWelcomeBinding(root);
    }
}
