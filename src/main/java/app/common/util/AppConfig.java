/*
 * A builder whose setDebug stores a debug flag and returns the builder itself, so calls can be
 * chained.
 */
package app.common.util;

public class AppConfig {

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
