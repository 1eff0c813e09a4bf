/*
 * Keeps a priority list of interstitial ad units for the apply screen. preloadAds requests all
 * five units, and each successful load records its key in pendingKeys. showNextAd then shows the
 * highest-priority loaded unit. The single instance reads its unit ids from string resources when
 * it is first requested.
 */
package app.ads;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

import java.util.HashMap;

public class ApplyAds {
    /**
     * Maps a priority key to its unit id. A key is present only after that unit's load callback
     * fired, and only until takeNextUnitId removes it; a repeated load just overwrites it.
     */
    private final HashMap<String, String> pendingKeys = new HashMap<>();

    public static ApplyAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final String applyHighId;
    private final String applyMediumId;
    private final String applyNativeId;
    private final String applyNativeId1;
    private final String applyNativeId2;

    /**
     * The key is recorded only when onAdLoaded is called, so a unit whose load never reports
     * success is never chosen by takeNextUnitId.
     */
    private void loadApplyAd(final String key, final String unitId) {
        AdManager.getInstance().loadInterstitial(App.getInstance(),
                "apply", unitId, new AdManager.EmptyAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        pendingKeys.put(key, unitId);
                    }
                });
    }

    // Returns the loaded unit with the highest priority and forgets it, or null if none is loaded
    public String takeNextUnitId() {
        // Priority is fixed here, not by preload order: native keys 1, 2 and 3 come before the a4g
        // high and medium units. For example, if only a4g_medium and 2 are loaded, this returns
        // applyNativeId2 and leaves a4g_medium for the next call.
        if (pendingKeys.containsKey("1")) {
            pendingKeys.remove("1");
            return applyNativeId1;
        }
        if (pendingKeys.containsKey("2")) {
            pendingKeys.remove("2");
            return applyNativeId2;
        }
        if (pendingKeys.containsKey("3")) {
            pendingKeys.remove("3");
            return applyNativeId;
        }
        if (pendingKeys.containsKey("a4g_high")) {
            pendingKeys.remove("a4g_high");
            return applyHighId;
        }
        if (pendingKeys.containsKey("a4g_medium")) {
            pendingKeys.remove("a4g_medium");
            return applyMediumId;
        }
        return null;
    }

    public void preloadAds() {
        loadApplyAd("a4g_high", applyHighId);
        loadApplyAd("1", applyNativeId1);
        loadApplyAd("a4g_medium", applyMediumId);
        loadApplyAd("2", applyNativeId2);
        loadApplyAd("3", applyNativeId);
    }

    public void showNextAd() {
        AdManager.getInstance().showInterstitial(takeNextUnitId());
    }

    /**
     * Showing first means the used key is already removed; the preload then requests every unit
     * again, including the one just shown.
     */
    public void refresh() {
        showNextAd();
        preloadAds();
    }

    private ApplyAds() {
        applyHighId = App.getInstance().getString(R.string.a4g_apply_high);
        applyNativeId1 = App.getInstance().getString(R.string.admob_native_id_theme_apply_1);
        applyMediumId = App.getInstance().getString(R.string.a4g_apply_medium);
        applyNativeId2 = App.getInstance().getString(R.string.admob_native_id_theme_apply_2);
        applyNativeId = App.getInstance().getString(R.string.admob_native_id_theme_apply);
    }


    /**
     * Created once, on the first getInstance call, through JVM class initialization, which is when
     * App must already be available.
     */
    private static class InstanceHolder {
        private static final ApplyAds INSTANCE = new ApplyAds();
    }
}
