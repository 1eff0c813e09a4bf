/*
 * Races five splash interstitials through AdManager, in slots 0 to 4 of falling priority, and
 * tells one listener when one is ready. preloadSplash resets the slot tables and start time, then
 * requests every slot. Each callback records its slot as loaded or failed, decrements pendingLoads
 * and reruns notifyIfReady. showLoadedAd shows the lowest loaded slot, and refresh shows one and
 * then preloads again.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

public class SplashAds {

    /**
     * Both tables are keyed by slot index and hold that slot's unit id.
     */
    private final SparseArray<String> loadedAds;
    private final SparseArray<String> failedUnitIds;
    private AdManager.AdCallback listener;
    /**
     * Loads started but not yet answered; reaching zero with no slot loaded is what reports
     * failure.
     */
    private int pendingLoads;
    private long startTime;

    public static SplashAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void loadSplashAd(final int index, final String unitId) {
        // Counted before the call because AdManager may answer synchronously, for example on an
        // empty unit id, which decrements straight away.
        pendingLoads++;
        AdManager.getInstance().loadInterstitial(App.getInstance(),
                "splash", unitId, new AdManager.EmptyAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        pendingLoads--;
                        loadedAds.put(index, unitId);
                        notifyIfReady();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        pendingLoads--;
                        failedUnitIds.put(index, unitId);
                        notifyIfReady();
                    }

                    @Override
                    public void onAdClosed() {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                    }
                });
    }

    /**
     * Returns and removes the lowest-indexed loaded unit id, or an empty string when none is
     * loaded. With slots 1 and 3 loaded, slot 1 is returned and slot 3 stays.
     */
    public String takeLoadedAd() {
        if (!TextUtils.isEmpty(loadedAds.get(0))) {
            final String s = loadedAds.get(0);
            loadedAds.remove(0);
            return s;
        }
        if (!TextUtils.isEmpty(loadedAds.get(1))) {
            final String s = loadedAds.get(1);
            loadedAds.remove(1);
            return s;
        }
        if (!TextUtils.isEmpty(loadedAds.get(2))) {
            final String s = loadedAds.get(2);
            loadedAds.remove(2);
            return s;
        }
        if (!TextUtils.isEmpty(loadedAds.get(3))) {
            final String s = loadedAds.get(3);
            loadedAds.remove(3);
            return s;
        }
        if (!TextUtils.isEmpty(loadedAds.get(4))) {
            final String s = loadedAds.get(4);
            loadedAds.remove(4);
            return s;
        }
        return "";
    }

    public boolean hasLoadedAd() {
        return loadedAds.size() > 0;
    }

    public void preloadSplash() {
        startTime = SystemClock.elapsedRealtime();
        loadedAds.clear();
        failedUnitIds.clear();
        loadSplashAd(0, App.getInstance().getString(R.string.a4g_splash_high));
        loadSplashAd(1, App.getInstance().getString(R.string.banner_ad_unit_id_1));
        loadSplashAd(2, App.getInstance().getString(R.string.a4g_splash_medium));
        loadSplashAd(3, App.getInstance().getString(R.string.banner_ad_unit_id_2));
        loadSplashAd(4, App.getInstance().getString(R.string.banner_ad_unit_id));
    }

    public void setListener(AdManager.AdCallback listener) {
        this.listener = listener;
    }

    public boolean showLoadedAd() {
        // An empty id from takeLoadedAd makes showInterstitial return false.
        return AdManager.getInstance().showInterstitial(takeLoadedAd());
    }


    private SplashAds() {
        loadedAds = new SparseArray<>();
        failedUnitIds = new SparseArray<>();

    }


    public void refresh() {
        showLoadedAd();
        preloadSplash();
    }

    // Within the first 3 seconds only the two top slots may report; after that any loaded slot counts
    private void notifyIfReady() {
        // Example at 1 s: slot 3 loaded while slot 0 is unanswered, so it returns and nothing is
        // reported. If slot 0 then fails and slot 1 loads, onAdLoaded fires. If both top slots
        // fail inside 3000 ms, the loop ends and the scan below runs.
        if (SystemClock.elapsedRealtime() - startTime <= 3000) {
            for (int i = 0; i <= 1; i++) {
                if (loadedAds.get(i) != null) {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    return;
                } else if (failedUnitIds.get(i) == null) {
                    return;
                }
            }
        }
        // Any loaded slot now notifies, so the listener can hear onAdLoaded on several callbacks.
        // Failure, with an empty message, is reported only once no load is pending.
        for (int i = 0; i <= 4; i++) {
            if (loadedAds.get(i) != null) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
                return;
            }
        }
        if (pendingLoads == 0 && listener != null) {
            listener.onAdFailed("");
        }
    }

    private static class InstanceHolder {
        private static final SplashAds INSTANCE = new SplashAds();
    }
}
