/*
 * Lists WhatsApp, Telegram and all-in-one keyboard cards; the first two stay masked behind an
 * unlock control until a rewarded video grants them. Every tap goes through one onClick: card and
 * apply taps open the detail screen with a number for each target, and unlock taps either show a
 * ready ad or start loading one. The fragment listens to the shared RewardedAds singleton. Load
 * and open callbacks refresh the views, an unlock start grants whichever target was marked
 * pending, and closing the ad clears the marks.
 */
package com.bralerix.ui.home.moreKeyboard;

import app.ads.RewardedAds;
import app.ads.RewardedVideoCallback;
import app.ui.binding.MoreKeyboardsPreviewBinding;
import app.install.InstallStateKt;
import app.theme.analytics.EventParams;
import app.ui.base.BaseBindingFragment2;
import app.event.EventReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.detail.ThemeUnlockHelper;

public final class MoreKeyboardFragment extends BaseBindingFragment2<MoreKeyboardsPreviewBinding> implements View.OnClickListener, RewardedVideoCallback {
    /**
     * Set only when an ad is shown from the Telegram unlock control and read in onAdUnlockStarted;
     * cleared only when an ad closes.
     */
    private boolean tgUnlockPending;
    private boolean waUnlockPending;

    private final void refreshViews() {
        updateWhatsAppViews();
        updateTelegramViews();
    }

    /**
     * When unlocked, the unlock control and mask are hidden and the apply text is shown. When
     * locked, the mask and unlock control are shown, with the loading icon replacing the lock icon
     * while an ad is loading. The WhatsApp method below follows the same rules.
     */
    private final void updateTelegramViews() {
        if (ThemeUnlockHelper.isTelegramUnlocked(requireContext())) {
            getBinding().unlockTgLayout.setVisibility(View.GONE);
            getBinding().applyTgText.setVisibility(View.VISIBLE);
            getBinding().tgMaskView.setVisibility(View.GONE);
            return;
        }
        getBinding().unlockTgLayout.setVisibility(View.VISIBLE);
        if (RewardedAds.INSTANCE.isLoading()) {
            getBinding().tgUnlockIcon.setVisibility(View.GONE);
            getBinding().tgLoadingIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().tgUnlockIcon.setVisibility(View.VISIBLE);
            getBinding().tgLoadingIcon.setVisibility(View.GONE);
        }
        getBinding().applyTgText.setVisibility(View.GONE);
        getBinding().tgMaskView.setVisibility(View.VISIBLE);
    }

    private final void updateWhatsAppViews() {
        if (ThemeUnlockHelper.isWhatsAppUnlocked(requireContext())) {
            getBinding().unlockWaLayout.setVisibility(View.GONE);
            getBinding().applyWaText.setVisibility(View.VISIBLE);
            getBinding().waMaskView.setVisibility(View.GONE);
            return;
        }
        getBinding().unlockWaLayout.setVisibility(View.VISIBLE);
        if (RewardedAds.INSTANCE.isLoading()) {
            getBinding().waUnlockIcon.setVisibility(View.GONE);
            getBinding().waLoadingIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().waUnlockIcon.setVisibility(View.VISIBLE);
            getBinding().waLoadingIcon.setVisibility(View.GONE);
        }
        getBinding().applyWaText.setVisibility(View.GONE);
        getBinding().waMaskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // Ad callbacks can arrive while the fragment is detached, and requireContext would then
        // throw, so the refresh is skipped.
        if (isAdded()) {
            refreshViews();
        }
    }

    @Override
    public void onAdUnlockStarted() {
        if (isAdded()) {
            // The two flags are checked independently, so if both were set before the ad closed,
            // one reward unlocks both targets.
            if (this.waUnlockPending) {
                ThemeUnlockHelper.unlockWhatsApp(requireContext());
            }
            if (this.tgUnlockPending) {
                ThemeUnlockHelper.unlockTelegram(requireContext());
            }
            refreshViews();
        }
    }

    @Override
    protected void initListeners() {
        getBinding().waCardView.setOnClickListener(this);
        getBinding().tgCardView.setOnClickListener(this);
        getBinding().allCardView.setOnClickListener(this);
        getBinding().applyWaText.setOnClickListener(this);
        getBinding().applyTgText.setOnClickListener(this);
        getBinding().applyAllText.setOnClickListener(this);
        getBinding().unlockWaLayout.setOnClickListener(this);
        getBinding().unlockTgLayout.setOnClickListener(this);
        // onClick repeats this registration on every tap, so the singleton reports to this
        // fragment whenever an ad is shown or loaded from here.
        RewardedAds.INSTANCE.setListener(this);
    }

    @Override
    protected ViewGroup getAdContainer() {
        return getBinding().adContainer;
    }

    @Override
    protected MoreKeyboardsPreviewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return MoreKeyboardsPreviewBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onClick(View view) {
        RewardedAds.INSTANCE.setListener(this);
        switch (view.getId()) {
            // The number sent to the detail screen matches the logged target: 2 with all, 1 with
            // tg, 0 with wa. Card taps navigate without logging.
            case R.id.allCardView:
                DetailActivity.launcher.start(this, 2);
                return;
            case R.id.applyAllTV:
                DetailActivity.launcher.start(this, 2);
                EventParams.AnalyticsParams installState = InstallStateKt.getInstallState(requireContext());
                installState.put("target", "all");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState);
                return;
            case R.id.applyTGTV:
                DetailActivity.launcher.start(this, 1);
                EventParams.AnalyticsParams installState2 = InstallStateKt.getInstallState(requireContext());
                installState2.put("target", "tg");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState2);
                return;
            case R.id.applyWATV:
                DetailActivity.launcher.start(this, 0);
                EventParams.AnalyticsParams installState3 = InstallStateKt.getInstallState(requireContext());
                installState3.put("target", "wa");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState3);
                return;
            case R.id.tgCardView:
                DetailActivity.launcher.start(this, 1);
                return;
            case R.id.unlockTGLayout:
                // If an ad is ready, the pending flag is set before the ad is shown so that the
                // later unlock callback knows which target to grant. Otherwise a load starts and
                // the views refresh to show the loading icon, and the user must tap again once the
                // ad has loaded. The click is logged in both cases.
                RewardedAds rewardedAds = RewardedAds.INSTANCE;
                if (rewardedAds.isReady(requireContext())) {
                    this.tgUnlockPending = true;
                    rewardedAds.showReward(requireActivity());
                } else {
                    rewardedAds.loadReward(requireContext());
                    updateTelegramViews();
                }
                EventParams.AnalyticsParams installState4 = InstallStateKt.getInstallState(requireContext());
                installState4.put("target", "tg");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "unlock_click", installState4);
                return;
            case R.id.unlockWALayout:
                RewardedAds rewardedAds2 = RewardedAds.INSTANCE;
                if (rewardedAds2.isReady(requireContext())) {
                    this.waUnlockPending = true;
                    rewardedAds2.showReward(requireActivity());
                } else {
                    rewardedAds2.loadReward(requireContext());
                    updateWhatsAppViews();
                }
                EventParams.AnalyticsParams installState5 = InstallStateKt.getInstallState(requireContext());
                installState5.put("target", "wa");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "unlock_click", installState5);
                return;
            case R.id.waCardView:
                DetailActivity.launcher.start(this, 0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener before the view is torn down stops later ad callbacks from
        // reaching this fragment's views.
        RewardedAds.INSTANCE.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlock state is refreshed before refreshViews reads it, so unlocks recorded while the
        // fragment was paused are shown.
        ThemeUnlockHelper.refreshUnlockState(requireContext());
        refreshViews();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Both marks are cleared whether or not the unlock callback ran, so a later ad cannot
        // grant a target that was not tapped for it.
        this.waUnlockPending = false;
        this.tgUnlockPending = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Swaps the loading icon back to the unlock icon once an ad is available.
        if (isAdded()) {
            refreshViews();
        }
    }
}
