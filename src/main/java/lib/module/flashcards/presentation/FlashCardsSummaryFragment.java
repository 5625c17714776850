/*
 * Shows the end-of-round screen for the flash-cards game and sends the player onward.
 * onViewCreated logs a finish event, may hook back presses to exit, and observes the view model's
 * game result. Each emission goes through renderState, which works out the card total from the
 * loaded word list and sets isNewBest. It then fills the layout through showTimeUp or showSuccess,
 * animates whichever image is visible, and may notify the hosting activity. Button listeners wired
 * in initViews either finish the activity through exit() or navigate back to the game.
 */
package lib.module.flashcards.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import lib.module.flashcards.FlashCardsMainActivity;
import lib.module.flashcards.R;
import lib.module.flashcards.databinding.FlashCardsFragmentSummaryBinding;

import unnamed.BaseFragment;
import unnamed.FlashCardsUtils;
import unnamed.FlashCardsViewModel;
import unnamed.FragmentNavUtil;
import unnamed.GameResult;
import unnamed.PremiumChecker;
import unnamed.Resource;

public final class FlashCardsSummaryFragment extends BaseFragment<FlashCardsFragmentSummaryBinding> {
    public static final Companion Companion = new Companion(null);
    /**
     * Created lazily on the first getViewModel() call; the store, extras and factory providers
     * given this fragment decide which store the instance comes from.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlashCardsViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));
    /**
     * Written by renderState before showTimeUp or showSuccess run, and read by both. For a
     * completed round it means a faster time than the stored best; for time-up it means more
     * correct cards than the stored best count.
     */
    public boolean isNewBest;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FlashCardsSummaryFragment() {
        super(SummaryBindingInflater.INSTANCE);
    }

    public static final void onExitClicked(FlashCardsSummaryFragment flashCardsSummaryFragment, View view) {
        flashCardsSummaryFragment.exit();
    }

    /**
     * Shared by the close button, the exit button and the back-press callback when that callback
     * is registered. The event is logged first; finish is skipped when the fragment has no
     * activity.
     */
    public final void exit() {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("matching_words_game_left", null);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static final void onCloseClicked(FlashCardsSummaryFragment flashCardsSummaryFragment, View view) {
        flashCardsSummaryFragment.exit();
    }

    public static final void onTryAgainClicked(FlashCardsSummaryFragment flashCardsSummaryFragment, View view) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("matching_words_game_try_again_clicked", null);
        // The try-again event is logged on every tap, before navigateWhenResumed is given the
        // summary-to-game action.
        FragmentNavUtil.navigateWhenResumed(flashCardsSummaryFragment, FlashCardsSummaryDirections.Companion.toGame());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs each time the view is created, so each new view logs the finish event again.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("matching_words_game_finished", null);
        FragmentActivity activity = getActivity();
        // The back override is installed only when PremiumChecker.check passes for the activity;
        // otherwise default back handling applies. It is tied to the view lifecycle owner, so it
        // is removed when the view is destroyed.
        if (PremiumChecker.check(activity) && activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Checked again at press time. If the fragment has lost its context or the
                    // premium check now fails, the enabled callback still consumes the press and
                    // nothing happens.
                    if (FlashCardsSummaryFragment.this.getContext() != null && PremiumChecker.check(activity)) {
                        FlashCardsSummaryFragment.this.exit();
                    }
                }
            });
        }
        LiveData flashCardsLiveData = getViewModel().getFlashCardsLiveData();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // Each value the LiveData emits while the view lifecycle is active is cast to GameResult
        // and rendered; observation ends with the view lifecycle.
        Function1 renderer = state -> renderState(this, (GameResult) state);
        flashCardsLiveData.observe(viewLifecycleOwner2, new ClickListenerWrapper(renderer));
    }

    /**
     * Fills the layout for a finished round; total is the denominator in the title and in the
     * correct-count stat. Returns the binding, or null without touching any view when there is no
     * binding.
     */
    public final FlashCardsFragmentSummaryBinding showSuccess(GameResult.Completed completed, int total) {
        FlashCardsFragmentSummaryBinding binding = (FlashCardsFragmentSummaryBinding) getBinding();
        if (binding != null) {
            boolean showNote = false;
            // the previous best note is only shown for best times under one hour
            int hasBestTime = completed.getBestTime() < 3600000L ? 1 : 0;
            binding.timeUpImage.setVisibility(View.GONE);
            binding.successImage.setVisibility(View.VISIBLE);
            // The label needs both a new best and a best time under one hour. For example, a time
            // of 50 000 ms against a best of 80 000 ms shows it, but the same time against a best
            // of 3 600 000 ms hides it.
            binding.newBestLabel.setVisibility((!this.isNewBest || hasBestTime == 0) ? View.GONE : View.VISIBLE);
            binding.newBestLabel.setText(R.string.flash_cards_new_best_time);
            binding.titleText.setText(getString(R.string.flash_cards_all_matched, Integer.valueOf(total)));
            binding.subtitleText.setText(R.string.flash_cards_keep_going);
            binding.firstStatValue.setText(getString(R.string.flash_cards_card_count, Integer.valueOf(completed.getCorrectCount()), Integer.valueOf(total)));
            binding.firstStatLabel.setText(R.string.flash_cards_stat_correct);
            binding.secondStatValue.setText(FlashCardsUtils.formatDuration(completed.getTime()));
            binding.secondStatLabel.setText(R.string.flash_cards_stat_time);
            // Only a new best time highlights the time stat card, using the success text colour
            // for both its value and its label.
            if (this.isNewBest) {
                binding.secondStatCard.setBackgroundResource(R.drawable.flash_cards_bg_stat_highlight);
                int color = ContextCompat.getColor(binding.getRoot().getContext(), R.color.flash_cards_ds_success_text);
                binding.secondStatValue.setTextColor(color);
                binding.secondStatLabel.setTextColor(color);
            }
            // The combo is shown as "x" followed by the number, so a best combo of 7 reads x7.
            binding.thirdStatValue.setText("x" + completed.getBestCombo());
            binding.thirdStatLabel.setText(R.string.flash_cards_stat_best_combo);
            if (hasBestTime != 0) {
                showNote = true;
            }
            // The note card is visible only when hasBestTime is set. Its value text is forced
            // visible because showTimeUp hides it on the same view.
            binding.noteCard.setVisibility(showNote ? View.VISIBLE : View.GONE);
            // Background and text colour are set again here because showTimeUp puts the tip style
            // on these same note views.
            binding.noteCard.setBackgroundResource(R.drawable.flash_cards_bg_note_neutral);
            binding.noteText.setText(R.string.flash_cards_previous_best);
            binding.noteText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.flash_cards_ds_on_surface_variant));
            binding.noteValueText.setVisibility(View.VISIBLE);
            binding.noteValueText.setText(FlashCardsUtils.formatDuration(completed.getBestTime()));
            binding.actionButton.setText(R.string.flash_cards_play_again);
            return binding;
        }
        return null;
    }

    @Override
    public FlashCardsFragmentSummaryBinding initViews() {
        final FlashCardsFragmentSummaryBinding binding = (FlashCardsFragmentSummaryBinding) getBinding();
        if (binding == null) {
            return null;
        }
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FlashCardsSummaryFragment.onCloseClicked(FlashCardsSummaryFragment.this, view);
            }
        });
        binding.exitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FlashCardsSummaryFragment.onExitClicked(FlashCardsSummaryFragment.this, view);
            }
        });
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FlashCardsSummaryFragment.onTryAgainClicked(FlashCardsSummaryFragment.this, view);
            }
        });
        return binding;
    }

    private final FlashCardsViewModel getViewModel() {
        return (FlashCardsViewModel) this.viewModel.getValue();
    }

    /**
     * Fills the layout for a round that ran out of time. The stat slots differ from showSuccess:
     * the second holds the best combo and the third the best correct count.
     */
    public final FlashCardsFragmentSummaryBinding showTimeUp(GameResult.TimeUp timeUp, int total) {
        FlashCardsFragmentSummaryBinding binding = (FlashCardsFragmentSummaryBinding) getBinding();
        if (binding != null) {
            binding.timeUpImage.setVisibility(View.VISIBLE);
            binding.successImage.setVisibility(View.GONE);
            // Unlike showSuccess, this label depends on isNewBest alone, which for time-up means
            // more correct cards than the stored best.
            binding.newBestLabel.setVisibility(this.isNewBest ? View.VISIBLE : View.GONE);
            binding.newBestLabel.setText(R.string.flash_cards_new_best);
            binding.titleText.setText(R.string.flash_cards_times_up);
            binding.subtitleText.setText(getString(R.string.flash_cards_times_up_desc, Integer.valueOf(timeUp.getCorrectCount()), Integer.valueOf(total)));
            binding.firstStatValue.setText(getString(R.string.flash_cards_card_count, Integer.valueOf(timeUp.getCorrectCount()), Integer.valueOf(total)));
            binding.firstStatLabel.setText(R.string.flash_cards_stat_correct);
            binding.secondStatValue.setText("x" + timeUp.getBestCombo());
            binding.secondStatLabel.setText(R.string.flash_cards_stat_best_combo);
            // Shows the higher of the stored best and this round's count, so the stat already
            // includes this round: 6 correct against a best of 4 shows 6.
            binding.thirdStatValue.setText(String.valueOf(Math.max(timeUp.getBestCorrectCount(), timeUp.getCorrectCount())));
            binding.thirdStatLabel.setText(R.string.flash_cards_stat_your_best);
            // The tip style replaces the neutral note look, and the value text is hidden because
            // the tip has no duration.
            binding.noteCard.setBackgroundResource(R.drawable.flash_cards_bg_note_tip);
            binding.noteText.setText(R.string.flash_cards_time_tip);
            binding.noteText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.flash_cards_ds_primary_pressed));
            binding.noteValueText.setVisibility(View.GONE);
            binding.actionButton.setText(R.string.flash_cards_try_again);
            return binding;
        }
        return null;
    }

    /**
     * Renders one emitted result. The total is the size of the loaded word list when the words
     * resource is a Success with non-null data. Otherwise it falls back to the result's own
     * correct count, so 5 correct shows as 5 of 5. Returns Unit because it backs a Kotlin
     * function.
     */
    public static Unit renderState(FlashCardsSummaryFragment flashCardsSummaryFragment, GameResult result) {
        Objects.toString(result);
        Object value = flashCardsSummaryFragment.getViewModel().getWordsLive().getValue();
        Resource.Success success = value instanceof Resource.Success ? (Resource.Success) value : null;
        List words;
        int total = (success != null && (words = (List) success.getData()) != null) ? words.size() : result.getCorrectCount();
        if (result instanceof GameResult.TimeUp) {
            GameResult.TimeUp timeUp = (GameResult.TimeUp) result;
            // A time-up result is a new best only with strictly more correct cards; 4 against a
            // stored best of 4 does not count.
            flashCardsSummaryFragment.isNewBest = timeUp.getCorrectCount() > timeUp.getBestCorrectCount();
            flashCardsSummaryFragment.showTimeUp(timeUp, total);
        } else if (!(result instanceof GameResult.Completed)) {
            // Only TimeUp and Completed are rendered. Any other subtype throws
            // NoWhenBranchMatchedException and nothing is shown.
            throw new NoWhenBranchMatchedException();
        } else {
            GameResult.Completed completed = (GameResult.Completed) result;
            // A completed result is a new best only with a strictly shorter time, for example 42
            // 000 ms against a best of 45 000 ms.
            flashCardsSummaryFragment.isNewBest = completed.getTime() < completed.getBestTime();
            flashCardsSummaryFragment.showSuccess(completed, total);
        }
        FlashCardsFragmentSummaryBinding binding = (FlashCardsFragmentSummaryBinding) flashCardsSummaryFragment.getBinding();
        if (binding != null) {
            ImageView image;
            // Animates the image the show method made visible (0 is View.VISIBLE). With no
            // binding, the show method also changed nothing, and nothing is animated.
            if (binding.timeUpImage.getVisibility() == 0) {
                image = binding.timeUpImage;
            } else {
                image = binding.successImage;
            }
            FlashCardsUtils.animateView(image);
        }
        // The activity hears of a new best only when the premium check passes and the host is
        // FlashCardsMainActivity. The flag stays on the fragment until the next render.
        if (flashCardsSummaryFragment.isNewBest) {
            FragmentActivity activity = flashCardsSummaryFragment.getActivity();
            if (PremiumChecker.check(activity) && (activity instanceof FlashCardsMainActivity)) {
                ((FlashCardsMainActivity) activity).onNewBest();
            }
        }
        return Unit.INSTANCE;
    }
}
