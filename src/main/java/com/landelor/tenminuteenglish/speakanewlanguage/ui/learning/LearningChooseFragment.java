/*
 * Renders one multiple-choice question and checks the answer. onStateLoaded passes the state to
 * renderQuestion, which resets the selection and fills in the prompt, sound button, picture and up
 * to four option views. Tapping an option records selectedOption, restyles the options and enables
 * the check button. onCheck sets answered, disables and recolours the options, and shows right or
 * wrong feedback. The total count comes from navigation arguments that are read lazily from the
 * fragment's bundle.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavArgsLazy;

import com.bumptech.glide.Glide;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.AnswerOption;
import unnamed.BaseLearningFragment;
import unnamed.FeedbackState;
import unnamed.FeedbackTextStyles;
import unnamed.LearningChooseArgs;
import unnamed.LearningState;
import unnamed.ListItemLearningChooseBinding;
import unnamed.StringResources;

@AndroidEntryPoint(BaseLearningFragment.class)
public final class LearningChooseFragment extends Hilt_LearningChooseFragment {

    /**
     * Resolved on first getValue through the arguments provider, which throws if the fragment has
     * no arguments.
     */
    public final NavArgsLazy<LearningChooseArgs> viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LearningChooseArgs.class), new LearningChooseFragment$ArgumentsProvider(this));
    /**
     * Becomes true in onCheck. After that, option taps are ignored and highlighting switches to
     * right/wrong styles.
     */
    public boolean answered;
    /**
     * Null until an option is tapped, and onCheck does nothing while it is null.
     */
    public AnswerOption selectedOption;

    public LearningChooseFragment() {
        super(LearningChooseFragment$Inflater.INSTANCE);
    }

    public static final void renderQuestion$lambda$1$lambda$0(LearningChooseFragment fragment, LearningState.Choose state, View view) {
        fragment.playAudio(state.getAudioText(), state.getAudioLanguage(), 0);
    }

    public static final void renderQuestion$lambda$4$lambda$3(LearningChooseFragment fragment, AnswerOption option, LearningState.Choose state, View view) {
        // Once the answer is checked, further taps do not change the selection.
        if (!fragment.answered) {
            fragment.selectedOption = option;
            fragment.highlightOptions(state);
            fragment.setCheckEnabled(true);
        }
    }

    @Override
    public void onStateLoaded(LearningState state) {
        // Casts the state, so any state other than Choose throws ClassCastException here.
        this.renderQuestion((LearningState.Choose) state);
    }

    public void renderQuestion(LearningState.Choose state) {
        // Reset so a pick or checked status from the previous question does not carry over.
        this.selectedOption = null;
        this.answered = false;
        // The prompt shows the word itself when it is introduced, its translation when recalled
        boolean isNew = Intrinsics.areEqual(state.getPrompt(), state.getWord().getWord());
        int overlineRes = !isNew ? StringResources.lesson_overline_recall : StringResources.lesson_overline_new_word;
        String title = this.getString(StringResources.lesson_choose_title);
        this.setHeader(overlineRes, title);
        ListItemLearningChooseBinding binding = (ListItemLearningChooseBinding)this.getBinding();
        if (binding != null) {
            binding.tvPrompt.setText(state.getPrompt());
            // The sound button appears only when the prompt is the word itself.
            binding.btnSound.setVisibility(isNew ? View.VISIBLE : View.GONE);
            binding.btnSound.setOnClickListener(it -> renderQuestion$lambda$1$lambda$0(this, state, it));
            // INVISIBLE rather than GONE keeps the picture's space, so the layout does not shift
            // between questions.
            binding.ivPicture.setVisibility(!state.getWord().hasImage() ? View.INVISIBLE : View.VISIBLE);
            if (state.getWord().hasImage()) {
                Glide.with(binding.ivPicture).load(state.getWord().getImageUrl()).into(binding.ivPicture);
            }

            int index = 0;

            // Options map to views by position. With three options, for example, tvOption4 is
            // hidden, and any options beyond four get no view.
            for(Object item : this.getOptionViews()) {
                int i = index++;
                // The index starts at 0 and counts at most four views, so this overflow guard
                // cannot trigger here.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                TextView tv = (TextView)item;
                AnswerOption option = (AnswerOption)CollectionsKt.getOrNull(state.getOptions(), i);
                tv.setVisibility(option != null ? View.VISIBLE : View.GONE);
                // Re-enabled because onCheck disabled every option view for the previous question.
                tv.setEnabled(true);
                if (option != null) {
                    tv.setText(option.getText());
                    tv.setOnClickListener(it -> renderQuestion$lambda$4$lambda$3(this, option, state, it));
                }
            }

            // Since answered is false and nothing is selected, every option gets the Default
            // style.
            this.highlightOptions(state);
        }

        // The check button stays disabled until an option tap enables it.
        this.setCheckEnabled(false);
    }

    public final List getOptionViews() {
        ListItemLearningChooseBinding binding = (ListItemLearningChooseBinding)this.getBinding();
        List views;
        if (binding != null) {
            views = CollectionsKt.listOf(new TextView[]{binding.tvOption1, binding.tvOption2, binding.tvOption3, binding.tvOption4});
        } else {
            views = null;
        }

        // Returns an empty list without a binding, so the loops that use it do nothing after the
        // view is destroyed.
        return views == null ? CollectionsKt.emptyList() : views;
    }

    public final TextView getSelectedView() {
        LearningState.Choose state = (LearningState.Choose)this.getStateFlow().getValue();
        if (state != null) {
            List options = state.getOptions();
            if (options != null) {
                // indexOf compares with equals and returns -1 when nothing matches, which
                // getOrNull turns into a null view.
                int idx = options.indexOf(this.selectedOption);
                return (TextView)CollectionsKt.getOrNull(this.getOptionViews(), idx);
            }
        }

        return null;
    }

    public final void highlightOptions(LearningState.Choose state) {
        int index = 0;

        for(Object item : this.getOptionViews()) {
            int i = index++;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            TextView tv = (TextView)item;
            AnswerOption opt = (AnswerOption)CollectionsKt.getOrNull(state.getOptions(), i);
            if (opt != null) {
                FeedbackState resolved;
                if (this.answered) {
                    // After checking, the style depends on two things: whether this option is
                    // correct and whether it was the one selected.
                    resolved = FeedbackTextStyles.resolveFeedbackState(opt.isCorrect(), Intrinsics.areEqual(opt, this.selectedOption));
                } else {
                    // Before checking, only the selected option is styled differently from the
                    // rest.
                    resolved = Intrinsics.areEqual(opt, this.selectedOption) ? FeedbackState.Selected : FeedbackState.Default;
                }

                FeedbackState s = resolved;
                FeedbackTextStyles.applyFeedbackStyleWithDefault(tv, s, false, 2, null);
            }
        }

    }

    public final boolean isReversedPair(LearningState.Choose state) {
        // True when the prompt shows the translation instead of the word.
        return !Intrinsics.areEqual(state.getPrompt(), state.getWord().getWord());
    }

    @Override
    public int getTotalCount() {
        return this.getViewModel().getTotal();
    }

    @Override
    public void onCheck() {
        LearningState.Choose state = (LearningState.Choose)this.getStateFlow().getValue();
        if (state != null) {
            AnswerOption selected = this.selectedOption;
            if (selected != null) {
                // Set before highlightOptions so that the options get right/wrong styles instead
                // of selection styles.
                this.answered = true;

                for(TextView tv : (List<TextView>)this.getOptionViews()) {
                    tv.setEnabled(false);
                }

                this.highlightOptions(state);
                // The word and its translation are passed to lesson_feedback_pair and used as the
                // detail text when the answer is correct.
                String expected = this.getString(StringResources.lesson_feedback_pair, new Object[]{state.getWord().getWord(), state.getWord().getTranslated()});
                if (selected.isCorrect()) {
                    String correctTitle = this.getString(StringResources.lesson_feedback_correct);
                    this.showFeedback(state, true, correctTitle, expected, this.getSelectedView());
                } else {
                    AnswerOption correctOption = null;
                    // Finds the first option marked correct. If there is none, the answer text
                    // falls back to an empty string.
                    for (Object candidate : (Iterable)state.getOptions()) {
                        if (((AnswerOption)candidate).isCorrect()) {
                            correctOption = (AnswerOption)candidate;
                            break;
                        }
                    }
                    String correctText = correctOption != null ? correctOption.getText() : null;
                    String correctAnswer = correctText == null ? "" : correctText;
                    // For a reversed question the translation is the target. Otherwise the word
                    // itself is.
                    String displayTarget = this.isReversedPair(state) ? state.getWord().getTranslated() : state.getWord().getWord();
                    String wrongTitle = this.getString(StringResources.lesson_feedback_wrong);
                    String correctAnswerText = this.getString(StringResources.lesson_feedback_correct_answer, correctAnswer, displayTarget);
                    this.showFeedback(state, false, wrongTitle, correctAnswerText, this.getSelectedView());
                }
            }
        }

    }

    public final LearningChooseArgs getViewModel() {
        // The first call triggers the lazy read of the navigation arguments.
        return (LearningChooseArgs)this.viewModel.getValue();
    }
}
