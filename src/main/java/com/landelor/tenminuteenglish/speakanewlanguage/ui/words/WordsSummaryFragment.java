/*
 * Lists the words picked for a lesson, speaks a word when its row is tapped, and starts practice
 * for all of them. onViewCreated sets up the list from the navigation args, wires the buttons and
 * creates a TextToSpeech engine. Its asynchronous onInit sets ttsReady only if a voice is applied,
 * and speaking and onPause both check that flag. Practice collects the word ids, shows an
 * interstitial through AdLifecycleUtils, and starts the learning screen from its callback behind a
 * pulsing overlay. onDestroyView cancels the animator, detaches the adapter and shuts down the
 * engine.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.words;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.helper.ads.library.core.utils.AdLifecycleUtils;
import com.landelor.tenminuteenglish.speakanewlanguage.data.model.WordSummary;
import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningLauncher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.StringResources;
import unnamed.FragmentWordsSummaryBinding;
import unnamed.OverlayBinding;
import unnamed.WordsSummaryAdapter;
import unnamed.Settings2;
import unnamed.AnimationUtils;
import unnamed.BaseBindingFragment;

@AndroidEntryPoint(BaseBindingFragment.class)
public final class WordsSummaryFragment extends Hilt_WordsSummaryFragment<FragmentWordsSummaryBinding> implements TextToSpeech.OnInitListener {
    @Inject
    public Settings2 languageManager;
    public ObjectAnimator animator;
    /**
     * Created on first use. Its row-click callback speaks that row's word.
     */
    public final Lazy adapter = LazyKt.lazy(() -> createAdapter(this));
    /**
     * Reads WordsSummaryFragmentArgs from the fragment's arguments bundle, which ArgumentsProvider
     * requires to be non-null.
     */
    public final NavArgsLazy<WordsSummaryFragmentArgs> viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WordsSummaryFragmentArgs.class), new ArgumentsProvider(this));
    public TextToSpeech textToSpeech;
    /**
     * True only after onInit has applied a voice. Otherwise speaking and stopping are skipped.
     */
    public boolean ttsReady;

    public static WordsSummaryAdapter createAdapter(WordsSummaryFragment fragment) {
        return new WordsSummaryAdapter(summary -> {
            speakSummary(fragment, (WordSummary) summary);
            return Unit.INSTANCE;
        });
    }

    /**
     * Does nothing until the engine exists and is ready. QUEUE_FLUSH cuts off any word still
     * playing, and the summary id serves as the utterance id.
     */
    public static final Unit speakSummary(WordsSummaryFragment fragment, WordSummary summary) {
        String word = summary.getWord();
        TextToSpeech tts = fragment.textToSpeech;
        if (tts != null) {
            boolean ready = fragment.ttsReady;
            if (!ready) {
                tts = null;
            }
            if (tts != null) {
                float speed = 1f;
                tts.setSpeechRate(speed);
                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, summary.getId());
            }
        }
        return Unit.INSTANCE;
    }

    public static final void onBackClick(WordsSummaryFragment fragment, View v) {
        FragmentKt.findNavController(fragment).popBackStack();
    }

    public static final void onPracticeClick(WordsSummaryFragment fragment, View v) {
        // Keeps the navigation order of the words when collecting their word ids into the int
        // array.
        WordSummary[] summaries = fragment.getViewModel().getWords();
        Collection collection = new ArrayList<>(summaries.length);
        for (WordSummary summary : summaries) {
            collection.add(summary.getWordId());
        }
        int[] wordsId = CollectionsKt.toIntArray(collection);
        // Practice starts only from the callback handed to the interstitial helper, gated by the
        // "app_lovin_interstitial_enable" key.
        AdLifecycleUtils.showInterstitialInFragment(fragment, "app_lovin_interstitial_enable", "words_choose_summary", () -> startPractice(fragment, wordsId));
    }

    public static final void startPractice(WordsSummaryFragment fragment, int[] wordsId) {
        fragment.showLoadingAnimation();
        LearningLauncher.Companion.start(fragment, wordsId);
    }

    public WordsSummaryFragment() {
        super(BindingInflater.INSTANCE);
    }

    public final WordsSummaryAdapter getAdapter() {
        return (WordsSummaryAdapter) this.adapter.getValue();
    }

    public final WordsSummaryFragmentArgs getViewModel() {
        return this.viewModel.getValue();
    }

    public final Settings2 getLanguageManager() {
        Settings2 languageManager = this.languageManager;
        if (languageManager != null) {
            return languageManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("languageManager");
        return null;
    }

    /**
     * Shows the overlay. When system animations are enabled, the glow also pulses between alpha
     * 1.0 and 0.5 every 700 ms without end, and the animator is kept so onDestroyView can cancel
     * it.
     */
    public final void showLoadingAnimation() {
        FragmentWordsSummaryBinding binding = (FragmentWordsSummaryBinding) getBinding();
        if (binding == null) {
            return;
        }
        OverlayBinding overlay = binding.overlay;
        if (overlay == null) {
            return;
        }
        overlay.getRoot().setVisibility(View.VISIBLE);
        Context context = overlay.getRoot().getContext();
        if (AnimationUtils.areAnimationsEnabled(context)) {
            ObjectAnimator of = ObjectAnimator.ofFloat(overlay.glow, View.ALPHA, 1.0f, 0.5f);
            of.setDuration(700L);
            of.setRepeatMode(ValueAnimator.REVERSE);
            of.setRepeatCount(ValueAnimator.INFINITE);
            of.start();
            this.animator = of;
        }
    }

    @Override
    public void onDestroyView() {
        FragmentWordsSummaryBinding binding = (FragmentWordsSummaryBinding) getBinding();
        if (binding != null) {
            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                // The adapter lives in a fragment field and outlives the view, so detaching it
                // here drops its link to the old RecyclerView.
                recyclerView.setAdapter(null);
            }
        }
        ObjectAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        this.animator = null;
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            // ttsReady is left as is, but a null engine makes speakSummary and onPause do nothing
            // until a new view creates one.
            textToSpeech.shutdown();
        }
        this.textToSpeech = null;
        super.onDestroyView();
    }

    @Override
    public void onInit(int status) {
        boolean z = false;
        // Stays false on every early return: a status other than 0 (success), no voice set, or no
        // matching voice.
        this.ttsReady = false;
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech == null) {
            return;
        }
        if (status != 0) {
            return;
        }
        Set<Voice> voices = textToSpeech.getVoices();
        if (voices == null) {
            return;
        }
        List<Voice> wholeVoices = CollectionsKt.toList(voices);
        if (wholeVoices == null) {
            return;
        }
        Iterable iterable = wholeVoices;
        Voice voice = null;
        for (Object element : iterable) {
            // Takes the first voice in set order whose language code equals the target language.
            // For a target of "es", the first Spanish voice is chosen.
            if (Intrinsics.areEqual(((Voice) element).getLocale().getLanguage(), getLanguageManager().resolveTargetLanguage().getLanguage())) {
                voice = (Voice) element;
                break;
            }
        }
        Voice alternative = voice;
        if (alternative == null) {
            // Fall back to an English voice
            for (Object obj : iterable) {
                if (Intrinsics.areEqual(((Voice) obj).getLocale().getLanguage(), "en")) {
                    alternative = (Voice) obj;
                    break;
                }
            }
            // With neither a target-language nor an English voice, the engine stays not ready and
            // taps stay silent.
            if (alternative == null) {
                return;
            }
        }
        // setVoice returns 0 on success. Only then is speaking allowed.
        if (textToSpeech.setVoice(alternative) == 0) {
            z = true;
        }
        this.ttsReady = z;
    }

    @Override
    public void onPause() {
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            // Halts speech when leaving the screen, but only for an engine that finished setup.
            if (!this.ttsReady) {
                textToSpeech = null;
            }
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentWordsSummaryBinding binding = (FragmentWordsSummaryBinding) getBinding();
        if (binding != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
            binding.recyclerView.setAdapter(getAdapter());
            // The info text is formatted with the fixed number 5.
            binding.infoText.setText(getString(StringResources.lesson_ready_info, 5));
            binding.backButton.setOnClickListener(v -> onBackClick(this, v));
            binding.practiceButton.setOnClickListener(v -> onPracticeClick(this, v));
        }
        ListAdapter adapter = getAdapter();
        WordSummary[] summaries = getViewModel().getWords();
        ArrayList arrayList = new ArrayList(summaries.length);
        for (WordSummary wordSummary : summaries) {
            // Submits new WordSummary objects built from each argument's fields rather than the
            // argument instances.
            arrayList.add(new WordSummary(wordSummary.getId(), wordSummary.getWordId(), wordSummary.getWord(), wordSummary.getTranslated()));
        }
        adapter.submitList(arrayList);
        // A new engine is created on each view creation and asks for the Google TTS package. This
        // fragment receives onInit when setup finishes.
        this.textToSpeech = new TextToSpeech(view.getContext(), this, "com.google.android.tts");
    }
}
