/*
 * Wraps Firebase Remote Config as a process-wide singleton held in static fields. init records
 * whether the app is debuggable, stores the local defaults and configures the shared
 * FirebaseRemoteConfig instance; in debug builds it also uploads the defaults. fetch then runs
 * fetchAndActivate, and onFetchComplete reports the load time and the success flag. The typed
 * getters all go through getValue, which serves local defaults in debug builds and whenever
 * Firebase has only a static value. After a successful fetch in a debug build, a comparison table
 * of defaults, remote values and core library values is built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Firebase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.helper.ads.library.core.utils.CoreSharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class RemoteConfigManager {

    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    /**
     * Set by initRemoteConfig. getValue, fetch and logRemoteConfigTable throw an
     * uninitialized-property exception while it is null, so init must run before any of them.
     */
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * Starts as true and is replaced by the app's debuggable flag in init, so calls made before
     * init behave as in a debug build.
     */
    public static boolean isDebug = true;
    /**
     * Local default values by key, as passed to init. They are handed to Firebase as in-app
     * defaults and are also read directly by getValue and the debug table.
     */
    public static HashMap defaults;

    /**
     * Runs when the fetch task completes. The elapsed time is clamped to 0..120000 ms, so a clock
     * moved backwards reports 0 and a three-minute wait reports 120000. The time is logged and
     * sent as the remote_config_load_time analytics event before the caller is told whether the
     * fetch succeeded.
     */
    public static void onFetchComplete(long startTime, Function1<Boolean, Unit> onComplete, Task task) {

        if (isDebug && task.isSuccessful() && defaults != null) {
            INSTANCE.logRemoteConfigTable();
        }

        long duration = RangesKt.coerceIn(System.currentTimeMillis() - startTime, 0L, 120_000L);
        DebugLog.log("REMOTE", "remote_config_load_time:" + duration);

        FirebaseAnalytics firebaseInstance = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        Bundle bundle = new Bundle();
        bundle.putLong("time", duration);
        firebaseInstance.logEvent("remote_config_load_time", bundle);

        onComplete.invoke(task.isSuccessful());
    }

    /**
     * Each typed getter unwraps a FirebaseRemoteConfigValue with its own conversion. Any other
     * object is cast directly to the result type.
     */
    public static boolean getBoolean(String key) {
        Object value = getValue(key, "getBoolean");
        return value instanceof FirebaseRemoteConfigValue ?
                ((FirebaseRemoteConfigValue) value).asBoolean() :
                (boolean) value;
    }

    public static String getString(String key) {
        Object value = getValue(key, "getString");
        return value instanceof FirebaseRemoteConfigValue ? ((FirebaseRemoteConfigValue) value).asString() :
                (String) value;
    }

    public static long getLong(String key) {
        Object value = getValue(key, "getLong");
        return value instanceof FirebaseRemoteConfigValue ?
                ((FirebaseRemoteConfigValue) value).asLong() : (long) value;
    }

    public static Object getValue(String key, String valueType) {

        // In debug builds, a key present in the local defaults is answered from them without
        // consulting Firebase, so edits to the defaults show up immediately.
        if (isDebug && defaults != null && defaults.containsKey(key)) return new DefaultRemoteConfigValue(defaults, key);
        FirebaseRemoteConfig currentConfig = remoteConfig;
        Object value;
        if (currentConfig == null) {
            // Kotlin's throwUninitializedPropertyAccessException always throws, so execution never
            // continues past this point with a null config.
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            value = null;
        } else {
            value = currentConfig;
        }
        FirebaseRemoteConfigValue remoteConfigValue = ((FirebaseRemoteConfig)value).getValue(key);
        // A value whose source is VALUE_SOURCE_STATIC, meaning it was neither fetched nor set as a
        // default, is answered from the local defaults map instead.
        return remoteConfigValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? new DefaultRemoteConfigValue(defaults, key) :
                remoteConfigValue ;
    }

    public static void init(Context context, HashMap defaultsMap) {
        // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so isDebug follows the manifest's
        // debuggable setting.
        isDebug = (context.getApplicationInfo().flags & 2) != 0;

        // defaults must be stored before initRemoteConfig runs, because that method passes them to
        // setDefaultsAsync.
        defaults = defaultsMap ;
        remoteConfig = initRemoteConfig();
        if (isDebug) logParameters(defaultsMap);

        FirebaseApp.initializeApp(context);
        CoreSharedPreferences.INSTANCE.init(context);
    }

    /**
     * The start time is captured before the request so the completion handler measures the full
     * round trip. The callback receives true only when the task succeeded.
     */
    public static void fetch(final Function1<Boolean, Unit> onComplete) {
        long start = System.currentTimeMillis();
        FirebaseRemoteConfig currentConfig = remoteConfig;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            currentConfig = null;
        }
        Task task = currentConfig.fetchAndActivate();
        task.addOnCompleteListener((completedTask) -> onFetchComplete(start, onComplete, completedTask));
    }

    public static FirebaseRemoteConfig initRemoteConfig() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        remoteConfig = instance;

        // The fetch timeout is 10 seconds. The minimum fetch interval is 0 in debug builds, so
        // every fetch may reach the server, and 21600 s (6 hours) otherwise.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(10L)
                .setMinimumFetchIntervalInSeconds(isDebug ? 0L : 21600L)
                .build();

        FirebaseRemoteConfig currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            currentRemoteConfig = null;
        }

        // Settings, defaults and the update listener are applied in turn, and the tasks returned
        // by the async setters are not awaited.
        currentRemoteConfig.setConfigSettingsAsync(settings);
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            currentRemoteConfig = null;
        }

        currentRemoteConfig.setDefaultsAsync(defaults);
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            currentRemoteConfig =  null;
        }

        currentRemoteConfig.addOnConfigUpdateListener(new RemoteConfigListener());
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            currentRemoteConfig = null;
        }

        return currentRemoteConfig;
    }

    /**
     * Classifies each default by type: Boolean becomes BOOLEAN, Integer or Long becomes NUMBER,
     * and String becomes STRING. For example, {"ads_enabled": true, "limit": 5L, "ratio": 0.5}
     * yields only a BOOLEAN and a NUMBER entry, because Double matches no branch.
     */
    public static void logParameters(HashMap remoteConfigDefaults) {
        Collection parameterEntries = new ArrayList<>(remoteConfigDefaults.size());
        for (Map.Entry entry : (Set<Map.Entry>) remoteConfigDefaults.entrySet()) {
            Object value = entry.getValue();
            String type = null;
            if (value instanceof Boolean) {
                type = "BOOLEAN";
            } else if (value instanceof Integer || value instanceof Long) {
                type = "NUMBER";
            } else if (value instanceof String) {
                type = "STRING";
            }
            ParameterEntry parameterEntry = null;
            // values of other types and the "email" entry are left out
            if (type != null && !Intrinsics.areEqual(entry.getKey(), "email")) {
                parameterEntry = new ParameterEntry((String) entry.getKey(),
                        new ParameterValue(entry.getValue().toString()), type);
            }
            parameterEntries.add(parameterEntry);
        }
        // filterNotNull drops the null placeholders added for skipped entries. The typed entries
        // and a payload wrapping the full defaults map then go to ParameterUploader.
        List<ParameterEntry> parameterEntryList = CollectionsKt.toList(
                CollectionsKt.filterNotNull(parameterEntries));
        ParameterPayload parameterPayload = new ParameterPayload("1",
                new ParameterMap(remoteConfigDefaults));

        ParameterUploader parameterUploader = new ParameterUploader(parameterEntryList, parameterPayload);
        parameterUploader.upload();
    }

    /**
     * Builds a debug table over the union of remote and local keys, keeping first-seen order. Each
     * row shows the default and the server-fetched value as strings, with "*** not found ***" when
     * a value is absent. Alerts are collected for mismatches and suspicious values.
     */
    public final void logRemoteConfigTable() {
        Map remoteValues = FirebaseRemoteConfig.getInstance().getAll();
        Map currentDefaults = defaults != null ? defaults : MapsKt.emptyMap();

        Set<String> allKeys = new LinkedHashSet();
        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        if (firebaseRemoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            firebaseRemoteConfig = null;
        }
        Map remoteConfigMap = firebaseRemoteConfig.getAll();
        allKeys.addAll(remoteConfigMap.keySet());

        HashMap localDefaults = defaults;
        if (localDefaults != null) {
            Set localDefaultsKeys = localDefaults.keySet();
            if (localDefaultsKeys != null) {
                allKeys.addAll(localDefaultsKeys);
            }
        }

        // Loads the core library's values with a no-op callback, for comparison against both
        // columns.
        HashMap localCoreValues = ConfigSource.instance.load((source) -> ignoreValue(source));

        List<RemoteTableRow> rows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allKeys, 10));
        for (String key : allKeys) {
            Object rawDefault = currentDefaults.get(key);
            String defaultValue = rawDefault != null ? rawDefault.toString() : "*** not found ***";
            FirebaseRemoteConfigValue rawRemoteValue = (FirebaseRemoteConfigValue) remoteValues.get(key);
            // Only values whose source is VALUE_SOURCE_REMOTE count as remote. In-app defaults
            // echoed back by getAll show as not found.
            String remoteValue = rawRemoteValue != null && rawRemoteValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE ? rawRemoteValue.asString() : null;
            if (remoteValue == null) {
                remoteValue = "*** not found ***";
            }

            List<String> alerts = new ArrayList();

            // A difference is flagged only when both values exist. Default "5" with remote "10"
            // raises an alert, but a missing default with remote "10" does not.
            if (!Intrinsics.areEqual(remoteValue, "*** not found ***") &&
                    !Intrinsics.areEqual(defaultValue, "*** not found ***") &&
                    !Intrinsics.areEqual(remoteValue, defaultValue)) {
                alerts.add("Values are different");
            }

            // The match is case-sensitive, and any key containing "enabled" also contains
            // "enable". Such keys should hold "true" or "false", so a remote "1" raises the
            // remote-console alert.
            if  (StringsKt.contains(key, "enable", false) ||
                    StringsKt.contains(key, "enabled", false)) {
                if (!Intrinsics.areEqual(remoteValue, "*** not found ***") &&
                        !Intrinsics.areEqual(remoteValue, "true") &&
                        !Intrinsics.areEqual(remoteValue, "false")) {
                    alerts.add("usually set to boolean, check remote console");
                }

                if (!Intrinsics.areEqual(defaultValue, "*** not found ***") &&
                        !Intrinsics.areEqual(defaultValue, "true") && !Intrinsics.areEqual(defaultValue, "false")) {
                    alerts.add("usually set to boolean, check defaults");
                }
            }

            // When the core library holds the key with a null value, coreLibValue is null. Any
            // found remote or default value is then reported as different.
            if (localCoreValues.containsKey(key)) {
                Object raw = localCoreValues.get(key);
                String coreLibValue = raw != null ? raw.toString() : null;

                if (!Intrinsics.areEqual(remoteValue, "*** not found ***") && !Intrinsics.areEqual(remoteValue, coreLibValue)) {
                    alerts.add("different remote value from corelib(" + coreLibValue + ")");
                }

                if (!Intrinsics.areEqual(defaultValue, "*** not found ***") && !Intrinsics.areEqual(defaultValue, coreLibValue)) {
                    alerts.add("different default value from corelib(" + coreLibValue + ")");
                }
            }

            // Rows without alerts store null rather than an empty list, and formatRow treats null
            // as having no alert text.
            List<String> list = alerts.isEmpty() ? null : CollectionsKt.toList(alerts);
            rows.add(new RemoteTableRow(key, defaultValue, remoteValue, list));
        }

        // When no keys exist, rows is empty and the width scan below has no first row, so this
        // throws NoSuchElementException.
        if (rows.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }

        int keyWidth = rows.get(0).getKey().length();
        for (RemoteTableRow row : rows){
            int length = row.getKey().length();
            if (keyWidth < length) keyWidth = length;
        }

        int defaultWidth = rows.get(0).getDefaultValue().length();
        for (RemoteTableRow row : rows){
            int length = row.getDefaultValue().length();
            if (defaultWidth < length) defaultWidth = length;
        }
        int remoteWidth = rows.get(0).getRemoteValue().length();
        for (RemoteTableRow row : rows) {
            int length = row.getRemoteValue().length();
            if (remoteWidth < length) remoteWidth = length;
        }

        // The minimum widths equal the header title lengths (KEYS 4, DEFAULTS 8, REMOTE CONSOLE
        // 14), so the padding counts in the header never go negative.
        keyWidth = Math.max(keyWidth, 4);
        defaultWidth = Math.max(defaultWidth, 8);
        remoteWidth = Math.max(remoteWidth, 14);

        // the table text is built here but not printed
        StringBuilder separatorBuilder = new StringBuilder();
        // padEnd("+", w + 2, '-') gives a plus followed by w + 1 dashes, matching the "| " prefix
        // plus padded cell in each row. For example, key width 6 yields "+-------".
        separatorBuilder.append(StringsKt.padEnd("+", keyWidth + 2, '-'));
        separatorBuilder.append(StringsKt.padEnd("+", defaultWidth + 2, '-'));
        separatorBuilder.append(StringsKt.padEnd("+", remoteWidth + 2, '-'));
        separatorBuilder.append("+\n");
        String SEPARATOR = separatorBuilder.toString();
        // Each header cell is "| " plus the title, padded with spaces to the column width. "|
        // KEYS" is 6 characters, plus keyWidth - 4 spaces, giving keyWidth + 2.
        String HEADER = ("| KEYS" + StringsKt.padStart("", keyWidth - 4, ' ')) +
                ("| DEFAULTS" + StringsKt.padStart("", defaultWidth - 8,
                        ' ')) + ("| REMOTE CONSOLE" +
                StringsKt.padStart("", remoteWidth - 14,
                        ' ')) + "|\n";

        // The widths are copied into locals that are never reassigned, so the row-formatting
        // lambda can capture them.
        int keyColumn = keyWidth;
        int defaultColumn = defaultWidth;
        int remoteColumn = remoteWidth;
        CollectionsKt.joinToString(rows, "\n", "", "", -1, "...",
                (result) -> formatTableRow(keyColumn, defaultColumn, remoteColumn, result));
    }

    /**
     * Callback passed to ConfigSource.load; it ignores the source and returns Unit.
     */
    public static Unit ignoreValue(ConfigSource source) {
        return Unit.INSTANCE;
    }

    public static CharSequence formatTableRow(int keyWidth, int defaultWidth, int remoteWidth, RemoteTableRow row) {
        return row.formatRow(keyWidth, defaultWidth, remoteWidth);
    }

    /**
     * One debug-table line: key, default and remote values as display strings, plus alert
     * messages, or null when there are none. Equality covers all four fields.
     */
    public static final class RemoteTableRow {

        public final String key;
        public final String defaultValue;
        public final String remoteValue;
        public final List alerts;

        public RemoteTableRow(String key, String defaultValue, String remoteValue, List alerts) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.remoteValue = remoteValue;
            this.alerts = alerts;
        }

        public static CharSequence prefixBullet(String alert) {
            return "| * ".concat(alert);
        }

        /**
         * Pads each value to its column width and closes the line with '|'; values longer than the
         * width are not truncated. With alerts, the row is preceded by five warning signs and
         * followed by one "| * " line per alert. A newline and 19 dashes then close the block.
         */
        public final String formatRow(int keyWidth, int defaultWidth, int remoteWidth) {
            String result = "| " + StringsKt.padEnd(key, keyWidth, ' ') +
                    "| " + StringsKt.padEnd(defaultValue, defaultWidth, ' ') +
                    "| " + StringsKt.padEnd(remoteValue, remoteWidth, ' ') + '|';

            String alertText = alerts != null ? CollectionsKt.joinToString((List<String>) alerts, "\n",
                    "", "", -1, "...", alert -> prefixBullet(alert)) : null;
            if (alertText == null) {
                alertText = "";
            }

            if (alertText.length() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringsKt.padEnd("", 5, '⚠'));
                builder.append('\n');
                builder.append(result);
                builder.append('\n');
                builder.append(alertText);
                builder.append(StringsKt.padEnd("\n", 20, '-'));
                result = builder.toString();
            }

            return result;
        }
        public final String getDefaultValue() {
            return defaultValue;
        }
        public final String getKey() {
            return key;
        }
        public final String getRemoteValue() {
            return remoteValue;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RemoteTableRow)) return false;
            RemoteTableRow row = (RemoteTableRow)obj;
            return Intrinsics.areEqual(key, row.key) &&
                    Intrinsics.areEqual(defaultValue, row.defaultValue) &&
                    Intrinsics.areEqual(remoteValue, row.remoteValue) &&
                    Intrinsics.areEqual(alerts, row.alerts);
        }

        @Override
        public int hashCode() {
            int result = key.hashCode();
            result = result * 31 + defaultValue.hashCode();
            result = result * 31 + remoteValue.hashCode();
            // alerts may be null and then contributes 0. defaultValue and remoteValue are never
            // null when built by logRemoteConfigTable.
            result = result * 31 + (alerts != null ? alerts.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "RemoteTableRow(key=" + key + ", " +
                    "default=" + defaultValue + ", remote=" + remoteValue + ", alerts=" + alerts + ')';
        }
    }

}
