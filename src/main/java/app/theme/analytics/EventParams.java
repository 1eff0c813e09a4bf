/*
 * Collects the key/value string parameters of an analytics event, in the order they were added.
 */
package app.theme.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventParams {

    // The custom parameters of one analytics event
    public static class AnalyticsParams {
        /**
         * The LinkedHashMap keeps insertion order, so toString lists the pairs as they were added.
         * A repeated key replaces its value but keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        public AnalyticsParams put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }
}
