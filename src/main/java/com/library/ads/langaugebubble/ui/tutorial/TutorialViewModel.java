/*
 * Holds the language pair shown on the tutorial screen as an immutable State published through a
 * StateFlow. The languages come from the Application when it implements LanguageProvider.
 * updateState turns the two codes into Locales, localized capitalized names and drawable ids, then
 * replaces the whole state. The swapped flag decides which code is "from" and which is "to";
 * toggleLanguages flips it and recomputes. The constructor runs updateState once, so observers
 * start from the computed pair or, without a provider, from the all-empty default.
 */
package com.library.ads.langaugebubble.ui.tutorial;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import unnamed.LanguageProvider;

public final class TutorialViewModel extends AndroidViewModel {
    /**
     * The writable source behind uiState. Every update assigns a complete new State.
     */
    public final MutableStateFlow<State> mutableState;
    /**
     * A read-only view for observers. StateFlow skips a value equal to the current one, so
     * assigning an equal State emits nothing.
     */
    public final StateFlow<State> uiState;
    /**
     * Starts false. updateState reads it to order the two languages.
     */
    public boolean swapped;

    public TutorialViewModel(Application application) {
        super(application);
        // Mask 63 sets all six bits, so every field takes its default: empty strings and drawable
        // id 0.
        this.mutableState = StateFlowKt.MutableStateFlow(new State(null, null, 0, null, null, 0, 63, null));
        this.uiState = FlowKt.asStateFlow(this.mutableState);
        application.getClass();
        // Must run after mutableState is assigned, because updateState writes to it.
        updateState();
    }

    public final StateFlow<State> getUiState() {
        return this.uiState;
    }

    public final void toggleLanguages() {
        // Calling this twice restores the original direction.
        this.swapped = !this.swapped;
        updateState();
    }

    public final void updateState() {
        LanguageProvider languageProvider;
        Application application = getApplication();
        if (application instanceof LanguageProvider) {
            languageProvider = (LanguageProvider) application;
        } else {
            languageProvider = null;
        }
        // Without a LanguageProvider the method returns early, and the state keeps its previous
        // value.
        if (languageProvider == null) {
            return;
        }
        Pair<String, String> languages = languageProvider.getLanguages();
        String firstCode = languages.getFirst();
        String secondCode = languages.getSecond();
        Pair<Locale, Locale> localePair;
        // When not swapped, the provider's second code becomes "from" and the first becomes "to";
        // swapped reverses this. For ("en", "es"), the initial state has from = es and to = en.
        if (this.swapped) {
            localePair = TuplesKt.to(new Locale(firstCode), new Locale(secondCode));
        } else {
            localePair = TuplesKt.to(new Locale(secondCode), new Locale(firstCode));
        }
        Locale locale = localePair.getFirst();
        Locale locale2 = localePair.getSecond();
        // Names are localized into the default locale current at each update.
        Locale current = Locale.getDefault();
        MutableStateFlow<State> mutableState = this.mutableState;
        // The Locale constructor lowercases the language, so a code such as "EN" is stored and
        // looked up as "en".
        String languageCode = locale.getLanguage();
        languageCode.getClass();
        String displayLanguage = locale.getDisplayLanguage(current);
        displayLanguage.getClass();

        // Capitalize the first letter of the localized language name.
        if (displayLanguage.length() > 0) {
            // The length check prevents charAt(0) from failing on an empty name. Titlecasing uses
            // the default locale, so with French as default, "de" gives "allemand", which becomes
            // "Allemand".
            char charAt = displayLanguage.charAt(0);
            current.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append(CharsKt.titlecase(charAt, current));
            String substring = displayLanguage.substring(1);
            sb.append(substring);
            displayLanguage = sb.toString();
        }
        String languageCode2 = locale.getLanguage();
        languageCode2.getClass();
        // The drawable id is looked up with the normalized code, not the provider's raw string.
        int languageDrawable = languageProvider.getLanguageDrawable(languageCode2);
        String languageCode3 = locale2.getLanguage();
        languageCode3.getClass();
        String displayLanguage2 = locale2.getDisplayLanguage(current);
        displayLanguage2.getClass();
        // Applies the same capitalization to the target language name.
        if (displayLanguage2.length() > 0) {
            char charAt2 = displayLanguage2.charAt(0);
            current.getClass();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(CharsKt.titlecase(charAt2, current));
            String substring2 = displayLanguage2.substring(1);
            sb2.append(substring2);
            displayLanguage2 = sb2.toString();
        }
        String languageCode4 = locale2.getLanguage();
        languageCode4.getClass();
        // The field order is from code, from name, from drawable, then to code, to name, to
        // drawable.
        mutableState.setValue(new State(languageCode, displayLanguage, languageDrawable, languageCode3, displayLanguage2, languageProvider.getLanguageDrawable(languageCode4)));
    }

    public static final class State {
        public final int fromDrawable;
        public final String fromLang;
        public final String fromLangCode;
        public final int toDrawable;
        public final String toLang;
        public final String toLangCode;

        public State(String str, String str2, int i, String str3, String str4, int i2, int i3, DefaultConstructorMarker defaultConstructorMarker) {
            // Each set bit of i3 replaces its argument with a default: 1 fromLangCode, 2 fromLang,
            // 4 fromDrawable, 8 toLangCode, 16 toLang, 32 toDrawable.
            this((i3 & 1) != 0 ? "" : str, (i3 & 2) != 0 ? "" : str2, (i3 & 4) != 0 ? 0 : i, (i3 & 8) != 0 ? "" : str3, (i3 & 16) != 0 ? "" : str4, (i3 & 32) != 0 ? 0 : i2);
        }

        public State(String fromLangCode, String fromLang, int fromDrawable, String toLangCode, String toLang, int toDrawable) {
            // All four strings must be non-null; a null throws NullPointerException here.
            fromLangCode.getClass();
            fromLang.getClass();
            toLangCode.getClass();
            toLang.getClass();
            this.fromLangCode = fromLangCode;
            this.fromLang = fromLang;
            this.fromDrawable = fromDrawable;
            this.toLangCode = toLangCode;
            this.toLang = toLang;
            this.toDrawable = toDrawable;
        }

        public final int getFromDrawable() {
            return this.fromDrawable;
        }

        public final String getFromLang() {
            return this.fromLang;
        }

        public final String getFromLangCode() {
            return this.fromLangCode;
        }

        public final int getToDrawable() {
            return this.toDrawable;
        }

        public final String getToLang() {
            return this.toLang;
        }

        public final String getToLangCode() {
            return this.toLangCode;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares all six fields by value, which lets the StateFlow drop a repeated identical
            // state.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            if (!Intrinsics.areEqual(this.fromLangCode, state.fromLangCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fromLang, state.fromLang)) {
                return false;
            }
            if (this.fromDrawable != state.fromDrawable) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toLangCode, state.toLangCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.toLang, state.toLang)) {
                return false;
            }
            if (this.toDrawable != state.toDrawable) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds all six fields with the multiplier 31 in declaration order, which matches
            // equals.
            return (((((((((this.fromLangCode.hashCode() * 31) + this.fromLang.hashCode()) * 31) + Integer.hashCode(this.fromDrawable)) * 31) + this.toLangCode.hashCode()) * 31) + this.toLang.hashCode()) * 31) + Integer.hashCode(this.toDrawable);
        }

        @Override
        public String toString() {
            return "State(fromLangCode=" + this.fromLangCode + ", fromLang=" + this.fromLang + ", fromDrawable=" + this.fromDrawable + ", toLangCode=" + this.toLangCode + ", toLang=" + this.toLang + ", toDrawable=" + this.toDrawable + ")";
        }
    }
}
