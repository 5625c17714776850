/*
 * Base screen that owns one TextToSpeech engine and three activity-scoped view models.
 * onViewCreated builds the engine with this fragment as its init listener; onInit then sets the
 * language from TtsViewModel's selection and runs checkVoices, which can mark VoiceViewModel
 * voices unavailable. speak sends text to the engine and logs an analytics event, and the
 * utterance listener posts DONE or ERROR to TtsViewModel before calling the subclass's
 * onSpeechFinished. onDestroy stops and shuts the engine down.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.ads.library.core.utils.ConfigKeys;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public abstract class TtsFragment extends BaseFragment implements TextToSpeech.OnInitListener, View.OnClickListener {
	public FirebaseAnalytics firebaseAnalytics;
	public final Lazy ttsViewModel$delegate;
	public final Lazy settingsViewModel$delegate;
	public final Lazy voiceViewModel$delegate;

	/**
	 * Each view model comes from the activity's store, default extras and default factory, so it
	 * is shared with the activity; it is resolved on first getValue, which must come after attach
	 * because the suppliers call requireActivity.
	 */
	public TtsFragment() {
		TtsViewModelStoreSupplier viewModelStoreSupplier = new TtsViewModelStoreSupplier(this);
		TtsCreationExtrasSupplier creationExtrasProducer = new TtsCreationExtrasSupplier((ValueProvider)null, this);
		this.ttsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TtsViewModel.class), viewModelStoreSupplier, creationExtrasProducer, new TtsProviderFactorySupplier(this));
		SettingsViewModelStoreSupplier settingsStoreSupplier = new SettingsViewModelStoreSupplier(this);
		SettingsCreationExtrasSupplier settingsExtrasProducer = new SettingsCreationExtrasSupplier((ValueProvider)null, this);
		this.settingsViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), settingsStoreSupplier, settingsExtrasProducer, new SettingsProviderFactorySupplier(this));
		VoiceViewModelStoreSupplier voiceStoreSupplier = new VoiceViewModelStoreSupplier(this);
		VoiceCreationExtrasSupplier voiceExtrasProducer = new VoiceCreationExtrasSupplier((ValueProvider)null, this);
		this.voiceViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VoiceViewModel.class), voiceStoreSupplier, voiceExtrasProducer, new VoiceProviderFactorySupplier(this));
	}

	public SharedViewModel activityViewModel;
	public TextToSpeech tts;
	public ConfigKeys configKeys;
	/**
	 * Starts true and is flipped by onPause and onResume.
	 */
	public boolean isResumed = true;
	public long lastUtteranceTime = -1L;

	/**
	 * A missing engine or a null voice set counts as empty and marks voices unavailable, while an
	 * exception from getVoices returns with the view model untouched. Availability is only ever
	 * set to false here, never back to true.
	 */
	public final void checkVoices() {
		Set<Voice> voices;
		try {
			TextToSpeech textToSpeech = this.tts;
			if (textToSpeech != null) {
				voices = textToSpeech.getVoices();
				if (voices == null) {
					voices = SetsKt.emptySet();
				}
			} else {
				voices = SetsKt.emptySet();
			}
		} catch (Exception e) {
			return;
		}

		if (voices.isEmpty()) {
			this.getVoiceViewModel().setVoicesAvailable(false);
			return;
		}

		ArrayList<Voice> voiceList = new ArrayList<>(voices);
		boolean hasGbOrF00Voice = false;
		boolean hasUsOrM00Voice = false;
		TextToSpeech textToSpeech = this.tts;
		// The Google engine needs both the en-GB and the en-US voice, other engines an m00 and an f00 voice
		if (ObjectsUtil.areEqual(textToSpeech != null ? textToSpeech.getDefaultEngine() : null, "com.google.android.tts")) {
			for (Voice voice : voiceList) {
				if (ObjectsUtil.areEqual(voice.getName(), "en-GB-language")) {
					hasGbOrF00Voice = true;
				}

				if (ObjectsUtil.areEqual(voice.getName(), "en-US-language")) {
					hasUsOrM00Voice = true;
				}
			}
		} else {
			// For engines other than Google, an m00 name under either en-US or en-GB sets
			// hasUsOrM00Voice, and an f00 name under either sets hasGbOrF00Voice.
			for (Voice voice : voiceList) {
				if (ObjectsUtil.areEqual(voice.getName(), "en-US-SMTm00") || ObjectsUtil.areEqual(voice.getName(), "en-GB-SMTm00")) {
					hasUsOrM00Voice = true;
				}

				if (ObjectsUtil.areEqual(voice.getName(), "en-US-SMTf00") || ObjectsUtil.areEqual(voice.getName(), "en-GB-SMTf00")) {
					hasGbOrF00Voice = true;
				}
			}
		}

		// Both flags must be set; for example a Google engine listing en-US-language but not
		// en-GB-language leaves hasGbOrF00Voice false and disables voices.
		if (!hasGbOrF00Voice || !hasUsOrM00Voice) {
			this.getVoiceViewModel().setVoicesAvailable(false);
		}
	}

	public final VoiceViewModel getVoiceViewModel() {
		return (VoiceViewModel)this.voiceViewModel$delegate.getValue();
	}

	/**
	 * Until onViewCreated assigns the field, this goes to
	 * ObjectsUtil.throwUninitializedPropertyAccessException with the property name, so speak
	 * depends on onViewCreated having run.
	 */
	public final FirebaseAnalytics getFirebaseAnalytics() {
		FirebaseAnalytics analytics = this.firebaseAnalytics;
		if (analytics != null) {
			return analytics;
		} else {
			ObjectsUtil.throwUninitializedPropertyAccessException("firebaseAnalytics");
			return null;
		}
	}

	public final void setFirebaseAnalytics(FirebaseAnalytics analytics) {
		this.firebaseAnalytics = analytics;
	}

	public final TtsViewModel getTtsViewModel() {
		return (TtsViewModel)this.ttsViewModel$delegate.getValue();
	}

	public final TextToSpeech getTts() {
		return this.tts;
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK starts the install screen as a new task; when no app handles the
	 * action, the ActivityNotFoundException is printed and otherwise ignored.
	 */
	public final void openTtsDataInstall() {
		Intent installIntent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			this.startActivity(installIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	public final void setActivityViewModel(SharedViewModel viewModel) {
		this.activityViewModel = viewModel;
	}

	/**
	 * Lets onInit skip setup when the fragment was detached before the engine finished
	 * initializing.
	 */
	public final boolean isFragmentReady() {
		return this.isAdded() && this.getActivity() != null;
	}

	/**
	 * Called by the utterance listener after it posts DONE or ERROR to the speech state.
	 */
	public abstract void onSpeechFinished();

	/**
	 * Empty text or a detached fragment does nothing; queue mode 0 is QUEUE_FLUSH, so new text
	 * replaces anything still queued. The utterance id is empty, and the analytics event is logged
	 * even when the engine is null.
	 */
	public final void speak(String text) {
		if (text.length() != 0) {
			if (this.isAdded()) {
				TextToSpeech textToSpeech = this.tts;
				if (textToSpeech != null) {
					textToSpeech.speak(text, 0, null, "");
				}

				this.getFirebaseAnalytics().logEvent("textToSpeechWithoutAny", null);
			}

		}
	}

	/**
	 * SharedViewModel comes from the activity's provider so fragments share it; configKeys is read
	 * as a parcelable argument and stays null when the fragment has no arguments.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewModelProvider provider = new ViewModelProvider(requireActivity());
		this.setActivityViewModel((SharedViewModel)provider.get(SharedViewModel.class));
		Bundle arguments = this.getArguments();
		this.configKeys = arguments != null ? (ConfigKeys)BundleCompat.getParcelable(arguments, "configKeys", ConfigKeys.class) : null;
	}

	/**
	 * stop runs before shutdown so current speech is interrupted; the field keeps its reference
	 * afterwards.
	 */
	public void onDestroy() {
		if (this.tts != null) {
			TextToSpeech textToSpeech = this.tts;
			if (textToSpeech != null) {
				textToSpeech.stop();
			}

			textToSpeech = this.tts;
			if (textToSpeech != null) {
				textToSpeech.shutdown();
			}
		}

		super.onDestroy();
	}

	/**
	 * Status 0 is TextToSpeech.SUCCESS; with no selection or no code the language falls back to
	 * Locale.UK's language, "en", before passing through LanguageCodes.toTtsLanguage.
	 */
	public void onInit(int status) {
		if (this.isFragmentReady() && status == 0) {
			TtsViewModel.LanguageSelection selection = (TtsViewModel.LanguageSelection)this.getTtsViewModel().getLanguageSelection().getValue();
			String locale;
			if (selection == null || (locale = selection.getCode()) == null) {
				locale = Locale.UK.getLanguage();
			}

			String language = LanguageCodes.toTtsLanguage(locale);
			TextToSpeech textToSpeech = this.tts;
			if (textToSpeech != null) {
				textToSpeech.setLanguage(new Locale(String.valueOf(language)));
			}

			this.checkVoices();
		}
	}

	public void onPause() {
		this.isResumed = false;
		super.onPause();
	}

	public void onResume() {
		this.isResumed = true;
		super.onResume();
	}

	/**
	 * onViewCreated can run again for a new view while the fragment lives on, so an older engine
	 * is stopped and shut down before a new one bound to the Google package replaces it; onInit
	 * arrives later.
	 */
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.setFirebaseAnalytics(AnalyticsKt.getAnalytics(Firebase.INSTANCE));
		Context context = this.getContext();
		if (context != null) {
			if (this.tts != null) {
				this.tts.stop();
				this.tts.shutdown();
			}
			this.tts = new TextToSpeech(context, this, "com.google.android.tts");
			// onStart does nothing; both onError overloads ignore the error details and behave
			// alike, each passing its state to the speech state's l method before
			// onSpeechFinished.
			this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
				public void onStart(String utteranceId) {
				}

				public void onDone(String utteranceId) {
					TtsFragment.this.getTtsViewModel().getSpeechState().l(TtsViewModel.SpeechState.DONE);
					TtsFragment.this.onSpeechFinished();
				}

				public void onError(String utteranceId) {
					TtsFragment.this.getTtsViewModel().getSpeechState().l(TtsViewModel.SpeechState.ERROR);
					TtsFragment.this.onSpeechFinished();
				}

				public void onError(String utteranceId, int errorCode) {
					TtsFragment.this.getTtsViewModel().getSpeechState().l(TtsViewModel.SpeechState.ERROR);
					TtsFragment.this.onSpeechFinished();
				}
			});
		}

	}
}
