package app.ads;

// What a screen hears from the rewarded video (RewardedAdListener); every callback is optional
public interface RewardedVideoCallback {

    default void onRewardedVideoAdLoaded() {
    }

    default void onAdUnlockStarted() {
    }

    default void onAdRewarded() {
    }

    default void onRewardedVideoAdClosed() {
    }

    default void onListenerAttached() {
    }

    default void onListenerDetached() {
    }

    // The interface's own handling, which overriding implementers call first
    final class DefaultImpls {

        public static void onRewardedVideoAdLoaded(RewardedVideoCallback callback) {
        }

        public static void onAdUnlockStarted(RewardedVideoCallback callback) {
        }

        public static void onAdRewarded(RewardedVideoCallback callback) {
        }

        public static void onRewardedVideoAdClosed(RewardedVideoCallback callback) {
        }

        public static void onListenerAttached(RewardedVideoCallback callback) {
        }

        public static void onListenerDetached(RewardedVideoCallback callback) {
        }
    }
}
