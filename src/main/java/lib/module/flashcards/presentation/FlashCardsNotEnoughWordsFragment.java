/*
 * Shows a not-enough-words description built from the count of the "source_words" array in the
 * activity's intent. initViews fills the description and wires three buttons. Close, done and
 * system back all finish the activity, while the phrasal words button first broadcasts a request
 * within the app and then finishes it. Nothing here navigates within the fragment stack.
 */
package lib.module.flashcards.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

import lib.module.flashcards.R;
import lib.module.flashcards.databinding.FlashCardsFragmentNotEnoughWordsBinding;

import unnamed.BaseFragment;

public final class FlashCardsNotEnoughWordsFragment extends BaseFragment<FlashCardsFragmentNotEnoughWordsBinding> {
    public FlashCardsNotEnoughWordsFragment() {
        // Uses the not-enough-words inflater so BaseFragment builds this screen's binding.
        super(FlashCardsNotEnoughWordsBindingInflater.INSTANCE);
    }

    /**
     * Close and done behave the same: they finish the host activity if it is still attached.
     */
    public static final void onCloseClicked(FlashCardsNotEnoughWordsFragment flashCardsNotEnoughWordsFragment, View view) {
        Activity activity = flashCardsNotEnoughWordsFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public static final void onDoneClicked(FlashCardsNotEnoughWordsFragment flashCardsNotEnoughWordsFragment, View view) {
        Activity activity = flashCardsNotEnoughWordsFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public FlashCardsFragmentNotEnoughWordsBinding initViews() {
        Intent intent;
        FlashCardsFragmentNotEnoughWordsBinding binding = getBinding();
        if (binding != null) {
            Activity activity = getActivity();
            // A missing activity, intent or extra falls back to an empty array, so the count below
            // becomes 0 rather than a crash.
            String[] stringArrayExtra = (activity == null || (intent = activity.getIntent()) == null) ? null : intent.getStringArrayExtra("source_words");
            if (stringArrayExtra == null) {
                stringArrayExtra = new String[0];
            }
            int length = stringArrayExtra.length;
            // length picks the plural form and is also the second format argument after the fixed
            // 10; for 3 words, the form chosen for 3 is formatted with 10 and 3.
            String quantityString = getResources().getQuantityString(R.plurals.flash_cards_not_enough_desc, length, 10, Integer.valueOf(length));
            binding.tvDescription.setText(quantityString);
            binding.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsNotEnoughWordsFragment.onCloseClicked(FlashCardsNotEnoughWordsFragment.this, view);
                }
            });
            binding.btnDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsNotEnoughWordsFragment.onDoneClicked(FlashCardsNotEnoughWordsFragment.this, view);
                }
            });
            binding.btnOpenPhrasalWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlashCardsNotEnoughWordsFragment.onOpenPhrasalWordsClicked(FlashCardsNotEnoughWordsFragment.this, view);
                }
            });
            return binding;
        }
        // Without a binding, nothing is wired and null is returned.
        return null;
    }

    /**
     * Sends the broadcast only when a context is available, then finishes the activity, so this
     * screen never stays open after the request.
     */
    public static final void onOpenPhrasalWordsClicked(FlashCardsNotEnoughWordsFragment flashCardsNotEnoughWordsFragment, View view) {
        Context context = flashCardsNotEnoughWordsFragment.getContext();
        if (context != null) {
            // The app's receiver is not exported, so the broadcast names the app's package.
            context.sendBroadcast(new Intent("ACTION_OPEN_PHRASAL_WORDS").setPackage(context.getPackageName()));
        }
        Activity activity = flashCardsNotEnoughWordsFragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Bound to the view lifecycle; back finishes the whole activity instead of popping this
        // fragment.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Activity activity = FlashCardsNotEnoughWordsFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }
}
