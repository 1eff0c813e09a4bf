/*
 * Logs analytics events as EventRecord objects, gated by a stored consent flag. logEventFull and
 * its shorter overloads build a record and either send it at once, or queue it in pendingEvents
 * while the "isAgree" preference is unset. flushPending later sends the queue, and sendAppEvent
 * goes straight to EventSender without the consent check.
 */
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

    /**
     * Guarded by the class lock through enqueue and flushPending; replaced, not cleared, on flush.
     */
    private static List<EventRecord> pendingEvents = new ArrayList<>();

    // The secret only signs uploads to an analytics server; the records here are logged (EventRecord)
    public static void init(Context context, String key, String secret) {
        EventSender.init(key);
    }

    public static synchronized void enqueue(EventRecord record) {
        pendingEvents.add(record);
    }

    public static synchronized void sendAppEvent(Context context, String eventId, String layout) {
        // EventSender receives the layout before the eventId, plus the application context cast to
        // Application.
        EventSender.sendEvent((Application) context.getApplicationContext(), layout, eventId, context.getPackageName());
    }

    public static void logEvent(Context context, String layout) {
        logEventFull(context, layout, "event", "item", null);
    }

    public static void logEventWithType(Context context, String layout, String event) {
        logEventFull(context, layout, event, "item", null);
    }

    public static void logEventWithParams(Context context, String layout, String event, EventParams.AnalyticsParams custom) {
        logEventFull(context, layout, event, "item", custom);
    }

    public static void logEventFull(Context context, String layout, String event, String operateType, EventParams.AnalyticsParams custom) {
        // Logged before the null check, so calls without a context still appear in the log.
        Log.d("ThemeLog", "layout: "+layout+" event: "+event+" operateType: "+operateType+" custome: "+custom);
        if (context == null) {
            return;
        }
        EventRecord record = new EventRecord(layout, event, operateType, EventSender.buildParams(context, custom));
        // A missing preference counts as not agreed.
        boolean agreed = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAgree", false);

        // Events are held back until the user has agreed, then sent by flushPending()
        if (!agreed) {
            enqueue(record);
        } else {
                record.send();
        }

    }

    public static synchronized void flushPending() {
        // Swapping in a new list before sending means records queued while sending wait for the
        // next flush, and each queued record is sent once.
        List<EventRecord> flushingList = pendingEvents;
        pendingEvents = new ArrayList<>();
        for (EventRecord each: flushingList) {
            each.send();
        }
    }
}
