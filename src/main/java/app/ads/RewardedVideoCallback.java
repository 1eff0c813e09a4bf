package app.ads;

// What a screen hears from the rewarded video (RewardedAdListener); every callback is optional
public interface RewardedVideoCallback {

    default void onRewardedVideoAdLoaded() {
    }

    /**
     * Called just before onAdRewarded, and only while the screen is still referenced.
     */
    default void onAdUnlockStarted() {
    }

    default void onAdRewarded() {
    }

    default void onRewardedVideoAdClosed() {
    }

    default void onRewardedVideoAdOpened() {
    }
}
