/*
 * Forwards analytics events to a breadcrumb logger. Once setBreadcrumbLogger has stored a logger,
 * each onEvent call serializes the event name and bundle to JSON and logs it with a "$A$:" prefix.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsBreadcrumbReceiver implements AnalyticsLogger, AnalyticsEventListener {

    public BreadcrumbLogger breadcrumbLogger;

    /**
     * Copies every bundle entry into a nested parameters object. An event "x" with one key k
     * therefore becomes {"name":"x","parameters":{"k":v}}. A JSONException from JSONObject.put
     * propagates to the caller.
     */
    public static String eventToJson(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject eventParams = new JSONObject();
        for (String key : params.keySet()) {
            eventParams.put(key, params.get(key));
        }

        event.put("name", name);
        event.put("parameters", eventParams);
        return event.toString();
    }

    @Override
    public void setBreadcrumbLogger(BreadcrumbLogger breadcrumbLogger) {
        this.breadcrumbLogger = breadcrumbLogger;
        LogManager.getLogger().debug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(String name, Bundle params) {
        // Events that arrive before a logger is registered are dropped. A serialization failure
        // only logs a warning, so the event is lost without an exception reaching the caller.
        if (breadcrumbLogger != null) {
            try {
                breadcrumbLogger.log("$A$:" + eventToJson(name, params));
            } catch (JSONException e) {
                LogManager.getLogger().warn("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
