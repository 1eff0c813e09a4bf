package app.event;

import android.app.Application;
import android.content.Context;

import app.common.util.PackageUtils;
import app.theme.analytics.EventParams;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventSender {

    /**
     * Null until init runs; buildParams then puts a null app_key.
     */
    private static String appKey;

    static void init(String key) {
        appKey = key;
    }

    // Goes through EventReporter, so the event waits for the privacy answer like every other one
    public static void sendEvent(Application app, String layout, String eventId, String packageName) {
        EventReporter.logEventWithParams(app, layout, eventId, new EventParams.AnalyticsParams().put("package", packageName));
    }

    // What every event carries, then the event's own parameters
    public static Map<String, String> buildParams(Context context, EventParams.AnalyticsParams custom) {
        // Insertion order is kept and custom params go in last, so sendEvent's "package" replaces
        // this app's package name.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_key", appKey);
        params.put("package", context.getPackageName());
        params.put("app_version", String.valueOf(PackageUtils.getAppVersion(context)));
        if (custom != null) {
            params.putAll(custom.getParams());
        }
        return params;
    }
}
