package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.ads.library.core.utils.CoreSharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RemoteConfigManager {

    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static FirebaseRemoteConfig remoteConfig;
    public static boolean isDebug = true;
    public static HashMap defaults;

    public static void onFetchComplete(long startTime, Action onComplete, Task task) {

        if (isDebug && task.isSuccessful() && defaults != null) {
            INSTANCE.logRemoteConfigTable();
        }

        long duration = MathUtils.coerceIn(System.currentTimeMillis() - startTime, 0L, 120_000L);
        DebugLog.instance.log("REMOTE", "remote_config_load_time:" + duration);

        FirebaseAnalytics firebaseInstance = AnalyticsFactory.getAnalytics(AnalyticsProvider.INSTANCE);
        BundleBuilder2 builder = new BundleBuilder2();
        builder.putLong("time", duration);
        Bundle bundle = builder.getBundle();
        firebaseInstance.b("remote_config_load_time", bundle);

        onComplete.invoke(task.isSuccessful());
    }

    public final boolean getBoolean(String key) {
        Object value = getValue(key, "getBoolean");
        return value instanceof FirebaseRemoteConfigValue ?
                ((FirebaseRemoteConfigValue) value).d() :
                (boolean) value;
    }

    public final String getString(String key) {
        Object value = getValue(key, "getString");
        return value instanceof FirebaseRemoteConfigValue ? ((FirebaseRemoteConfigValue) value).a() :
                (String) value;
    }

    public final long getLong(String key) {
        Object value = getValue(key, "getLong");
        return value instanceof FirebaseRemoteConfigValue ?
                ((FirebaseRemoteConfigValue) value).c() : (long) value;
    }

    public final Object getValue(String key, String valueType) {

        if (isDebug && defaults != null && defaults.containsKey(key)) return new DefaultRemoteConfigValue(defaults, key);
        Iterator listenerIterator = ListenerRegistry.instance.getListeners().iterator();
        if (listenerIterator.hasNext()) {
            ListenerUtils.handle(listenerIterator.next());
            // a registered element always ends the lookup with a NullPointerException
            throw null;
        }
        FirebaseRemoteConfig currentConfig = remoteConfig;
        Object value;
        if (currentConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            value = null;
        } else {
            value = currentConfig;
        }
        FirebaseRemoteConfigValue remoteConfigValue = ((FirebaseRemoteConfig)value).q(key);
        return remoteConfigValue.b() == 0 ? new DefaultRemoteConfigValue(defaults, key) :
                remoteConfigValue ;
    }

    public final void init(Context context, HashMap defaultsMap) {
        isDebug = (context.getApplicationInfo().flags & 2) != 0;

        defaults = defaultsMap ;
        remoteConfig = initRemoteConfig();
        if (isDebug) logParameters(defaultsMap);

        ApplicationSetup.initialize(context);
        CoreSharedPreferences.INSTANCE.init(context);
    }

    public final void fetch(final Action onComplete) {
        long start = System.currentTimeMillis();
        FirebaseRemoteConfig currentConfig = remoteConfig;
        if (currentConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            currentConfig = null;
        }
        Task task = currentConfig.j();
        task.addOnCompleteListener((completedTask) -> onFetchComplete(start, onComplete, completedTask));
    }

    public final FirebaseRemoteConfig initRemoteConfig() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.l();
        remoteConfig = instance;

        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .d(10L)
                .e(isDebug ? 0L : 21600L)
                .c();

        FirebaseRemoteConfig currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            currentRemoteConfig = null;
        }

        currentRemoteConfig.t(settings);
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            currentRemoteConfig = null;
        }

        currentRemoteConfig.v(defaults);
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            currentRemoteConfig =  null;
        }

        currentRemoteConfig.h(new RemoteConfigListener());
        currentRemoteConfig = remoteConfig;
        if (currentRemoteConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            currentRemoteConfig = null;
        }

        return currentRemoteConfig;
    }

    public final void logParameters(HashMap remoteConfigDefaults) {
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
            if (type != null && !ObjectsUtil.areEqual(entry.getKey(), "email")) {
                parameterEntry = new ParameterEntry((String) entry.getKey(),
                        new ParameterValue(entry.getValue().toString()), type);
            }
            parameterEntries.add(parameterEntry);
        }
        List<ParameterEntry> parameterEntryList = CollectionUtils.toList(
                CollectionUtils.filterNotNull(parameterEntries));
        ParameterPayload parameterPayload = new ParameterPayload("1",
                new ParameterMap(remoteConfigDefaults));

        ParameterUploader parameterUploader = new ParameterUploader(parameterEntryList, parameterPayload);
        parameterUploader.upload();
    }

    public final void logRemoteConfigTable() {
        Map remoteValues = RemoteValueLoader.load(AnalyticsProvider.INSTANCE).k();
        Map currentDefaults = defaults != null ? defaults : MapUtils.emptyMap();

        Set<String> allKeys = new LinkedHashSet();
        FirebaseRemoteConfig firebaseRemoteConfig = remoteConfig;
        if (firebaseRemoteConfig == null) {
            ObjectsUtil.throwUninitializedProperty("remoteConfig");
            firebaseRemoteConfig = null;
        }
        Map remoteConfigMap = firebaseRemoteConfig.k();
        allKeys.addAll(remoteConfigMap.keySet());

        HashMap localDefaults = defaults;
        if (localDefaults != null) {
            Set localDefaultsKeys = localDefaults.keySet();
            if (localDefaultsKeys != null) {
                allKeys.addAll(localDefaultsKeys);
            }
        }

        HashMap localCoreValues = ConfigSource.instance.load((source) -> ignoreValue((ConfigSource) source));

        List<RemoteTableRow> rows = new ArrayList<>(ListUtils.collectionSizeOrDefault(allKeys, 10));
        for (String key : allKeys) {
            Object rawDefault = currentDefaults.get(key);
            String defaultValue = rawDefault != null ? rawDefault.toString() : "*** not found ***";
            FirebaseRemoteConfigValue rawRemoteValue = (FirebaseRemoteConfigValue) remoteValues.get(key);
            String remoteValue = rawRemoteValue != null && rawRemoteValue.b() == 2 ? rawRemoteValue.a() : null;
            if (remoteValue == null) {
                remoteValue = "*** not found ***";
            }

            List<String> alerts = new ArrayList();

            if (!ObjectsUtil.areEqual(remoteValue, "*** not found ***") &&
                    !ObjectsUtil.areEqual(defaultValue, "*** not found ***") &&
                    !ObjectsUtil.areEqual(remoteValue, defaultValue)) {
                alerts.add("Values are different");
            }

            if  (StringSearch.contains(key, "enable", false, 2, (Object) null) ||
                    StringSearch.contains(key, "enabled", false, 2, (Object) null)) {
                if (!ObjectsUtil.areEqual(remoteValue, "*** not found ***") &&
                        !ObjectsUtil.areEqual(remoteValue, "true") &&
                        !ObjectsUtil.areEqual(remoteValue, "false")) {
                    alerts.add("usually set to boolean, check remote console");
                }

                if (!ObjectsUtil.areEqual(defaultValue, "*** not found ***") &&
                        !ObjectsUtil.areEqual(defaultValue, "true") && !ObjectsUtil.areEqual(defaultValue, "false")) {
                    alerts.add("usually set to boolean, check defaults");
                }
            }

            if (localCoreValues.containsKey(key)) {
                Object raw = localCoreValues.get(key);
                String coreLibValue = raw != null ? raw.toString() : null;

                if (!ObjectsUtil.areEqual(remoteValue, "*** not found ***") && !ObjectsUtil.areEqual(remoteValue, coreLibValue)) {
                    alerts.add("different remote value from corelib(" + coreLibValue + ")");
                }

                if (!ObjectsUtil.areEqual(defaultValue, "*** not found ***") && !ObjectsUtil.areEqual(defaultValue, coreLibValue)) {
                    alerts.add("different default value from corelib(" + coreLibValue + ")");
                }
            }

            List<String> list = alerts.isEmpty() ? null : CollectionUtils.toList(alerts);
            rows.add(new RemoteTableRow(key, defaultValue, remoteValue, list));
        }

        if (rows.isEmpty()) {
            CollectionErrors.noSuchElement();
            return;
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

        // the table text is built here but not printed
        StringBuilder separatorBuilder = new StringBuilder();
        separatorBuilder.append(StringUtils.padEnd("+", keyWidth + 2, '-'));
        separatorBuilder.append(StringUtils.padEnd("+", defaultWidth + 2, '-'));
        separatorBuilder.append(StringUtils.padEnd("+", remoteWidth + 2, '-'));
        separatorBuilder.append("+\n");
        String SEPARATOR = separatorBuilder.toString();
        String HEADER = ("| KEYS" + StringUtils.padStart("", keyWidth - 4, '\u0000', 2, null)) +
                ("| DEFAULTS" + StringUtils.padStart("", defaultWidth - 8,
                        '\u0000', 2, null)) + ("| REMOTE CONSOLE" +
                StringUtils.padStart("", remoteWidth - 14,
                        '\u0000', 2, null)) + "|\n";

        int keyColumn = keyWidth;
        int defaultColumn = defaultWidth;
        int remoteColumn = remoteWidth;
        CollectionUtils.joinToString(rows, "\n", (CharSequence)null, (CharSequence)null, 0,
                (CharSequence)null, (result) -> formatTableRow(keyColumn, defaultColumn, remoteColumn,
                        (RemoteTableRow) result), 30, null);
    }

    public static Unit ignoreValue(ConfigSource source) {
        return Unit.INSTANCE;
    }

    public static CharSequence formatTableRow(int keyWidth, int defaultWidth, int remoteWidth, RemoteTableRow row) {
        return row.formatRow(keyWidth, defaultWidth, remoteWidth);
    }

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

        public final String formatRow(int keyWidth, int defaultWidth, int remoteWidth) {
            String result = "| " + StringUtils.padEnd(key, keyWidth, ' ') +
                    "| " + StringUtils.padEnd(defaultValue, defaultWidth, ' ') +
                    "| " + StringUtils.padEnd(remoteValue, remoteWidth, ' ') + '|';

            String alertText = alerts != null ? CollectionUtils.joinToString(alerts, "\n",
                    null, null, 0,
                    null, alert -> prefixBullet((String) alert), 30, null) : null;
            if (alertText == null) {
                alertText = "";
            }

            if (alertText.length() > 0) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringUtils.padEnd("", 5, '⚠'));
                builder.append('\n');
                builder.append(result);
                builder.append('\n');
                builder.append(alertText);
                builder.append(StringUtils.padEnd("\n", 20, '-'));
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
            return ObjectsUtil.areEqual(key, row.key) &&
                    ObjectsUtil.areEqual(defaultValue, row.defaultValue) &&
                    ObjectsUtil.areEqual(remoteValue, row.remoteValue) &&
                    ObjectsUtil.areEqual(alerts, row.alerts);
        }

        @Override
        public int hashCode() {
            int result = key.hashCode();
            result = result * 31 + defaultValue.hashCode();
            result = result * 31 + remoteValue.hashCode();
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
