/*
 * Receives analytics event bundles, pulls out the event name and nested parameters, and forwards
 * each event to one of two loggers chosen by a marker inside those parameters. onEventReceived
 * checks its input and calls dispatchEvent, which picks the logger and hands off to logEvent.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsMessageListener implements AnalyticsApi.AnalyticsEventListener {
  public AnalyticsLogger externalLogger;
  public AnalyticsLogger internalLogger;

  @Override
  public void onEventReceived(int event, Bundle params) {
    AppLog.getInstance().info(String.format(Locale.US,
        "Analytics listener received message. ID: %d, Extras: %s", event, params));

    if (params == null) {
      return;
    }

    String name = params.getString("name");
    // A null bundle or a missing "name" drops the event, though it has already been written to
    // AppLog above.
    if (name == null) {
      return;
    }

    Bundle extras = params.getBundle("params");
    // A missing nested bundle becomes an empty one, so dispatchEvent can read "_o" without a null
    // check.
    if (extras == null) {
      extras = new Bundle();
    }

    dispatchEvent(name, extras);
  }

  public final void dispatchEvent(String name, Bundle extras) {
    // Events whose origin is "clx" go to the internal logger
    AnalyticsLogger logger = "clx".equals(extras.getString("_o")) ? internalLogger : externalLogger;
    logEvent(logger, name, extras);
  }

  public static void logEvent(AnalyticsLogger logger, String eventName, Bundle eventParams) {
    // An unset logger makes this a no-op, so events that arrive before the matching setter is
    // called are lost.
    if (logger == null) {
      return;
    }
    logger.logEvent(eventName, eventParams);
  }

  public void setExternalLogger(AnalyticsLogger logger) {
    this.externalLogger = logger;
  }

  public void setInternalLogger(AnalyticsLogger logger) {
    this.internalLogger = logger;
  }
}
