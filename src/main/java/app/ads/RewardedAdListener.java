/*
 * Relays rewarded-video SDK callbacks to the RewardedVideoCallback that RewardedAds holds through
 * a weak reference. It also clears RewardedAds' loading flag when a load succeeds or fails. Each
 * forwarding method looks the callback up afresh, so a screen that was collected or never
 * registered gets nothing. Started, left-application and completed events are ignored.
 */
package app.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.ref.WeakReference;

// Passes the rewarded video's events on to the screen registered with RewardedAds.setListener
public class RewardedAdListener implements RewardedVideoAdListener {

    /**
     * Returns null both when nothing is registered and when the referenced screen has been
     * garbage-collected, so every caller null-checks.
     */
    private static RewardedVideoCallback callback() {
        WeakReference<RewardedVideoCallback> ref = RewardedAds.getListener();
        return ref == null ? null : ref.get();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Cleared whether or not a screen is listening.
        RewardedAds.setLoading(false);
        RewardedVideoCallback callback = callback();
        if (callback != null) {
            callback.onRewardedVideoAdLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load only ends the loading state; the screen is not told.
        RewardedAds.setLoading(false);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        RewardedVideoCallback callback = callback();
        if (callback != null) {
            callback.onRewardedVideoAdOpened();
        }
    }

    // The video was watched: the screen unlocks its variant in onAdUnlockStarted, then refreshes
    @Override
    public void onRewarded(RewardItem reward) {
        RewardedVideoCallback callback = callback();
        if (callback != null) {
            callback.onAdUnlockStarted();
            callback.onAdRewarded();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        RewardedVideoCallback callback = callback();
        if (callback != null) {
            callback.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
