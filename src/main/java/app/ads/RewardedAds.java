/*
 * Wraps the SDK's single rewarded-video instance. loadReward requests the unit id from a string
 * resource unless a load is marked as running or an ad is already loaded. isReady and showReward
 * query and show that same instance. A static loading flag and a weakly held callback are the
 * shared state; the flag is set when loading starts and reset here only through setLoading.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ikeyboard.theme.metal_3d.laser.R;

import java.lang.ref.WeakReference;

public final class RewardedAds {

    public static final RewardedAds INSTANCE = new RewardedAds();

    /**
     * Held weakly so a registered callback does not keep its owner alive. getListener may return
     * null, or a reference whose target has been collected.
     */
    private static WeakReference<RewardedVideoCallback> listenerRef;
    private static boolean loading;

    public final boolean isReady(Context context) {
        return MobileAds.getRewardedVideoAdInstance(context).isLoaded();
    }

    public static final void setLoading(boolean loading) {
        RewardedAds.loading = loading;
    }

    public final boolean isLoading() {
        return loading;
    }

    private  RewardedAds() {
    }

    private final void log(final String msg) {
        Log.d("ThemeAd", msg);
    }

    public final void loadReward(Context context) {
        if (loading) {
            log("reward already loading");
            return;
        }
        RewardedVideoAd rewardedVideoAdInstance = MobileAds.getRewardedVideoAdInstance(context);
        if (rewardedVideoAdInstance.isLoaded()) {
            return;
        }
        // Set before the request starts so later calls return early; a fresh RewardedAdListener
        // replaces any earlier one.
        loading = true;
        rewardedVideoAdInstance.setRewardedVideoAdListener(new RewardedAdListener());
        String adUnitId = context.getString(R.string.ad_test_1);
        log("reward load " + adUnitId);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdManager.addTestDevices(builder);
        rewardedVideoAdInstance.loadAd(adUnitId, builder.build());
    }


    public final void showReward(Context context) {
        MobileAds.getRewardedVideoAdInstance(context).show();
    }

    public static final WeakReference<RewardedVideoCallback> getListener() {
        return listenerRef;
    }

    public final void setListener(RewardedVideoCallback callback) {
        if (callback == null) {
            listenerRef = null;
        } else {
            listenerRef = new WeakReference<>(callback);
        }
    }
}
