// Transport stand-in: there is no analytics server here, so send() writes the event as one log line (tag "ThemeLog").
package app.base.event.record;

import android.util.Log;

import java.util.Map;

public class EventRecord {
    private final String layout;
    private final String event;
    private final String operateType;
    private final Map<String, String> params;

    public EventRecord(String layout, String event, String operateType, Map<String, String> params) {
        this.layout = layout;
        this.event = event;
        this.operateType = operateType;
        this.params = params;
    }

    /**
     * Tests match this line: the prefix "sent layout: <layout> " and the text "event: <name>".
     */
    public void send() {
        Log.d("ThemeLog", "sent layout: " + layout + " event: " + event + " operateType: " + operateType + " params: " + params);
    }
}
