/*
 * Shows the words of the current flash-card round in a two-column grid, fed by a
 * FlashCardsViewModel shared with the hosting activity. onViewCreated observes the view model's
 * word list and routes each Resource through onWordsLoaded, which fills the adapter and the count
 * label. initViews wires the back, close and add-words buttons. The adapter's item callbacks,
 * addListener and removeListener, hand the chosen word to FlashCardsMainActivity when
 * PremiumChecker allows it. System back is routed through the back button, so both leave the
 * screen the same way.
 */
package lib.module.flashcards.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import lib.module.flashcards.FlashCardsMainActivity;
import lib.module.flashcards.R;
import lib.module.flashcards.databinding.FlashCardsFragmentAllWordsBinding;

import unnamed.BaseFragment;
import unnamed.DimensionUtils;
import unnamed.FlashCardsViewModel;
import unnamed.GridSpacingItemDecoration;
import unnamed.LayoutListener2;
import unnamed.PairEntry;
import unnamed.PremiumChecker;
import unnamed.Resource;
import unnamed.WordPair;
import unnamed.WordsAdapter;

public final class FlashCardsAllWordsFragment extends BaseFragment<FlashCardsFragmentAllWordsBinding> implements LayoutListener2 {
    public final WordsAdapter adapter;
    public final GridSpacingItemDecoration itemDecoration;
    public final Lazy viewModel$delegate;

    public FlashCardsAllWordsFragment() {
        super(BindingInflater.INSTANCE);
        // The store, extras and factory providers all come from the activity, so this fragment
        // gets the same view model instance as the activity's other fragments.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FlashCardsViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));
        this.adapter = new WordsAdapter(this);
        // Two columns with 10 dp spacing; the same decoration object is kept so initViews can
        // remove it before adding it.
        this.itemDecoration = new GridSpacingItemDecoration(2, DimensionUtils.dpToPx(10), false);
    }

    private final FlashCardsViewModel getViewModel() {
        return (FlashCardsViewModel) this.viewModel$delegate.getValue();
    }

    // Gives the back-press callback access to the binding.
    public static final FlashCardsFragmentAllWordsBinding bindingOf(FlashCardsAllWordsFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Back and close both just pop the navigation stack one step.
     */
    public static final void navigateBack(FlashCardsAllWordsFragment fragment, View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    public static final void navigateUp(FlashCardsAllWordsFragment fragment, View view) {
        NavHostFragment.findNavController(fragment).navigateUp();
    }

    /**
     * Logs the tap, asks the app's receiver to open the phrasal words screen, then finishes the
     * activity; either step is skipped when the fragment is no longer attached.
     */
    public static final void onAddNewWordsClicked(FlashCardsAllWordsFragment fragment, View view) {
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("matching_add_learn_new_words_clicked", null);
        Intent intent = new Intent("ACTION_OPEN_PHRASAL_WORDS");
        Context context = fragment.getContext();
        if (context != null) {
            // The app's receiver is not exported, so the broadcast names the app's package.
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Success replaces the adapter list and sets the count label, so 12 words gives the
     * flash_cards_words_in_round text formatted with 12. Error only shows a short toast, and any
     * other Resource type throws NoWhenBranchMatchedException. The label is skipped when the view
     * is gone.
     */
    public static Unit onWordsLoaded(FlashCardsAllWordsFragment flashCardsAllWordsFragment, Resource state) {
        if (state instanceof Resource.Success) {
            List<WordPair> list = (List) ((Resource.Success) state).getData();
            flashCardsAllWordsFragment.adapter.submitList(list);
            FlashCardsFragmentAllWordsBinding binding = flashCardsAllWordsFragment.getBinding();
            if (binding != null) {
                TextView textView = binding.tvWordsCount;
                if (textView != null) {
                    textView.setText(flashCardsAllWordsFragment.getString(R.string.flash_cards_words_in_round, Integer.valueOf(list.size())));
                }
            }
        } else if (state instanceof Resource.Error) {
            Toast.makeText(flashCardsAllWordsFragment.requireContext(), "Error", 0).show();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }

    /**
     * Called from the adapter with a word. The word reaches processWord only if the premium check
     * passes, the host is FlashCardsMainActivity and the current language pair has both languages
     * set; otherwise the tap does nothing.
     */
    @Override
    public void addListener(WordPair wordUiModel) {
        FragmentActivity activity = getActivity();
        if (PremiumChecker.check(activity) && (activity instanceof FlashCardsMainActivity)) {
            FlashCardsMainActivity flashCardsMainActivity = (FlashCardsMainActivity) activity;
            // Reads the pair LiveData's current value, which is null until the view model has set
            // one.
            PairEntry pair = getViewModel().getPairLiveData().getValue();
            if (pair != null && pair.getSecondLanguage() != null) {
                PairEntry currentPair = getViewModel().getPairLiveData().getValue();
                if (currentPair != null && currentPair.getFirstLanguage() != null) {
                    flashCardsMainActivity.getApplication();
                    flashCardsMainActivity.processWord(wordUiModel);
                }
            }
        }
    }

    /**
     * Returns null without wiring anything when the binding is absent.
     */
    @Override
    public FlashCardsFragmentAllWordsBinding initViews() {
        FlashCardsFragmentAllWordsBinding binding = getBinding();
        if (binding != null) {
            binding.rvWords.setAdapter(this.adapter);
            // Removing first keeps the spacing from doubling when the views are initialised again
            // with the same decoration.
            binding.rvWords.removeItemDecoration(this.itemDecoration);
            binding.rvWords.addItemDecoration(this.itemDecoration);
            binding.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsAllWordsFragment.navigateBack(FlashCardsAllWordsFragment.this, view);
                }
            });
            binding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsAllWordsFragment.navigateUp(FlashCardsAllWordsFragment.this, view);
                }
            });
            binding.btnAddWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsAllWordsFragment.onAddNewWordsClicked(FlashCardsAllWordsFragment.this, view);
                }
            });
            return binding;
        }
        return null;
    }

    @Override
    public void removeListener(WordPair wordUiModel) {
        // The event is logged on every tap, even when the word is not opened.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("matching_words_box_clicked", null);
        FragmentActivity activity = getActivity();
        // Opening requires PremiumChecker to pass and the host to be FlashCardsMainActivity.
        if (!PremiumChecker.check(activity) || !(activity instanceof FlashCardsMainActivity)) {
            return;
        }
        FlashCardsMainActivity flashCardsMainActivity = (FlashCardsMainActivity) activity;
        flashCardsMainActivity.openWord(wordUiModel, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle, so it stops intercepting once the view is destroyed. While
        // active it always consumes back, and if the binding is already gone the press does
        // nothing.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                View backButton;
                FlashCardsFragmentAllWordsBinding binding = FlashCardsAllWordsFragment.bindingOf(FlashCardsAllWordsFragment.this);
                if (binding == null || (backButton = binding.btnBack) == null) {
                    return;
                }
                backButton.performClick();
            }
        });
        LiveData wordsLive = getViewModel().getWordsLive();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops updates after the view is destroyed and
        // delivers the latest value again when a new view starts.
        wordsLive.observe(viewLifecycleOwner2, new ClickListenerWrapper(new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return FlashCardsAllWordsFragment.onWordsLoaded(FlashCardsAllWordsFragment.this, (Resource) obj);
            }
        }));
    }
}
