/*
 * Turns the ad SDK's load, failure and close callbacks into ad_loaded, ad_failed and ad_closed
 * events. EventReporter sends each one under the layout given at construction, with the
 * application from App.getInstance().
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.bralerix.plugin.manager.App;

import app.event.EventReporter;

// Reports an ad's events under the layout it serves ("splash", "apply", "native")
public class LayoutAdListener extends AdListener {
    private final String layout;

    public LayoutAdListener(String layout) {
        this.layout = layout;
    }

    @Override
    public void onAdClosed() {
        EventReporter.logEventWithType(App.getInstance(), layout, "ad_closed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        EventReporter.logEventWithType(App.getInstance(), layout, "ad_failed");
    }

    @Override
    public void onAdLoaded() {
        EventReporter.logEventWithType(App.getInstance(), layout, "ad_loaded");
    }
}
