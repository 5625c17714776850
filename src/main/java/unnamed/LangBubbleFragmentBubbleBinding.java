/*
 * Looks up the game screen's views once, in the private constructor: the bubble play area, the
 * success animation, the exit button, the word and language labels, three hearts with their
 * container, and the score and feedback text. Holders of the binding therefore only ever see
 * non-null views. The only way to create it is inflate, which builds the root and then runs the
 * lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.library.ads.langaugebubble.ui.bubble.BubbleView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.library.ads.langaugebubble.R;

/** The views of lang_bubble_fragment_bubble that BubbleFragment binds. */
public final class LangBubbleFragmentBubbleBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final BubbleView bubbleView;
    @NonNull
    public final LottieAnimationView successAnimation;
    @NonNull
    public final View exitButton;
    @NonNull
    public final TextView wordText;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final View heart1;
    @NonNull
    public final View heart2;
    @NonNull
    public final View heart3;
    @NonNull
    public final View livesContainer;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView feedbackText;

    /**
     * ViewCompat.requireViewById throws IllegalArgumentException at the first absent id, so a
     * missing view stops construction instead of leaving a null field.
     */
    private LangBubbleFragmentBubbleBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // requireViewById returns a generic view, so a view of another type under this id throws
        // ClassCastException at the assignment.
        bubbleView = ViewCompat.requireViewById(rootView, R.id.bubble_view);
        successAnimation = ViewCompat.requireViewById(rootView, R.id.success_animation);
        exitButton = ViewCompat.requireViewById(rootView, R.id.exit_button);
        wordText = ViewCompat.requireViewById(rootView, R.id.word_text);
        languageText = ViewCompat.requireViewById(rootView, R.id.language_text);
        heart1 = ViewCompat.requireViewById(rootView, R.id.heart1);
        heart2 = ViewCompat.requireViewById(rootView, R.id.heart2);
        heart3 = ViewCompat.requireViewById(rootView, R.id.heart3);
        livesContainer = ViewCompat.requireViewById(rootView, R.id.lives_container);
        scoreText = ViewCompat.requireViewById(rootView, R.id.score_text);
        feedbackText = ViewCompat.requireViewById(rootView, R.id.feedback_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LangBubbleFragmentBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null and only supplies layout params; with attachToParent true the root is
        // added to it, so it must then be non-null.
        View root = inflater.inflate(BubbleStringIds.lang_bubble_fragment_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LangBubbleFragmentBubbleBinding(root);
    }
}
