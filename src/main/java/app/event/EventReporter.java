package app.event;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import app.base.event.record.EventRecord;
import app.theme.analytics.EventParams;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {

    private static List<EventRecord> pendingEvents = new ArrayList<>();

    // The secret only signs uploads to an analytics server; the records here are logged (EventRecord)
    public static void init(Context context, String key, String secret) {
        EventSender.init(key);
    }

    public static synchronized void enqueue(EventRecord record) {
        pendingEvents.add(record);
    }

    public static synchronized void sendAppEvent(Context context, String eventId, String applink) {
        EventSender.sendEvent((Application) context.getApplicationContext(), applink, eventId, context.getPackageName());
    }

    public static void logEvent(Context context, String applink) {
        logEventFull(context, applink, "event", "item", null);
    }

    public static void logEventWithType(Context context, String applink, String event) {
        logEventFull(context, applink, event, "item", null);
    }

    public static void logEventWithParams(Context context, String applink, String event, EventParams.AnalyticsParams custome) {
        logEventFull(context, applink, event, "item", custome);
    }

    public static void logEventFull(Context context, String applink, String event, String operateType, EventParams.AnalyticsParams custome) {
        Log.d("ThemeLog", "layout: "+applink+" event: "+event+" operateType: "+operateType+" custome: "+custome);
        if (context == null) {
            return;
        }
        EventRecord record = new EventRecord(applink, event, operateType, EventSender.buildParams(context, custome));
        boolean user_agree = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAgree", false);

        // Events are held back until the user has agreed, then sent by flushPending()
        if (!user_agree) {
            enqueue(record);
        } else {
                record.send();
        }

    }

    public static synchronized void flushPending() {
        List<EventRecord> flushingList = pendingEvents;
        pendingEvents = new ArrayList<>();
        for (EventRecord each: flushingList) {
            each.send();
        }
    }
}
