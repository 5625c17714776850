/*
 * Hosts the reminder settings screen. The constructor hands a layout id to the base activity, and
 * attachBaseContext wraps the incoming context through LocaleHelper. onCreate turns on
 * edge-to-edge drawing with automatic system bar styles, runs ActivitySetup and attaches an
 * ActivityFlow callback. Other screens open it through Companion.createIntent.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ActivityFlow;
import unnamed.ActivitySetup;
import unnamed.AppResourceIds;
import unnamed.LocaleHelper;

public final class ReminderSettingsActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public ReminderSettingsActivity() {
        super(AppResourceIds.activity_reminder_settings);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            // getClass() only forces a null check, so a null context fails before the intent is
            // built.
            context.getClass();
            return new Intent(context, ReminderSettingsActivity.class);
        }
    }

    public static Unit onCreate$lambda$0(ActivityFlow.Result result) {
        return Unit.INSTANCE;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // A null base is passed on unchanged rather than wrapped.
        super.attachBaseContext(newBase != null ? LocaleHelper.wrap(newBase) : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SystemBarStyle.Companion barStyle = SystemBarStyle.Companion;
        // This runs before super.onCreate, which inflates the layout id given to the constructor,
        // so the window is set up before any content exists.
        EdgeToEdge.enable(this, barStyle.auto(0, 0), barStyle.auto(0, 0));
        super.onCreate(savedInstanceState);
        ActivitySetup.setUp(this);
        // The callback returns Unit for every result, so nothing here reacts to the flow's
        // outcome.
        ActivityFlow.attach(this, result -> ReminderSettingsActivity.onCreate$lambda$0((ActivityFlow.Result) result));
    }
}
