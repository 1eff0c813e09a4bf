package com.bralerix.ui.home.moreKeyboard;

import app.ads.RewardedAds;
import app.ads.RewardedVideoCallback;
import app.ui.binding.MoreKeyboardsPreviewBinding;
import app.install.InstallStateKt;
import app.theme.analytics.EventParams;
import app.ui.base.BaseBindingFragment2;
import app.event.EventReporter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.detail.ThemeUnlockHelper;

public final class MoreKeyboardFragment extends BaseBindingFragment2<MoreKeyboardsPreviewBinding> implements View.OnClickListener, RewardedVideoCallback {
    private boolean tgUnlockPending;
    private boolean waUnlockPending;

    private final void refreshViews() {
        updateWhatsAppViews();
        updateTelegramViews();
    }

    private final void updateTelegramViews() {
        Context requireContext = requireContext();
        if (ThemeUnlockHelper.isTelegramUnlocked(requireContext)) {
            getBinding().unlockTgLayout.setVisibility(8);
            getBinding().applyTgText.setVisibility(0);
            getBinding().tgMaskView.setVisibility(8);
            return;
        }
        getBinding().unlockTgLayout.setVisibility(0);
        if (RewardedAds.INSTANCE.isLoading()) {
            getBinding().tgUnlockIcon.setVisibility(8);
            getBinding().tgLoadingIcon.setVisibility(0);
        } else {
            getBinding().tgUnlockIcon.setVisibility(0);
            getBinding().tgLoadingIcon.setVisibility(8);
        }
        getBinding().applyTgText.setVisibility(8);
        getBinding().tgMaskView.setVisibility(0);
    }

    private final void updateWhatsAppViews() {
        Context requireContext = requireContext();
        if (ThemeUnlockHelper.isWhatsAppUnlocked(requireContext)) {
            getBinding().unlockWaLayout.setVisibility(8);
            getBinding().applyWaText.setVisibility(0);
            getBinding().waMaskView.setVisibility(8);
            return;
        }
        getBinding().unlockWaLayout.setVisibility(0);
        if (RewardedAds.INSTANCE.isLoading()) {
            getBinding().waUnlockIcon.setVisibility(8);
            getBinding().waLoadingIcon.setVisibility(0);
        } else {
            getBinding().waUnlockIcon.setVisibility(0);
            getBinding().waLoadingIcon.setVisibility(8);
        }
        getBinding().applyWaText.setVisibility(8);
        getBinding().waMaskView.setVisibility(0);
    }

    @Override
    public void onListenerAttached() {
        // Runs the interface's default handling first
        RewardedVideoCallback.DefaultImpls.onListenerAttached(this);
        if (isAdded()) {
            refreshViews();
        }
    }

    @Override
    public void onListenerDetached() {
        RewardedVideoCallback.DefaultImpls.onListenerDetached(this);
        if (isAdded()) {
            if (this.waUnlockPending) {
                Context requireContext = requireContext();
                ThemeUnlockHelper.unlockWhatsApp(requireContext);
            }
            if (this.tgUnlockPending) {
                Context requireContext2 = requireContext();
                ThemeUnlockHelper.unlockTelegram(requireContext2);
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
        RewardedAds.INSTANCE.setListener(this);
    }

    @Override
    protected ViewGroup getAdContainer() {
        FrameLayout frameLayout = getBinding().adContainer;
        return frameLayout;
    }

    @Override
    protected MoreKeyboardsPreviewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        MoreKeyboardsPreviewBinding inflate = MoreKeyboardsPreviewBinding.inflate(layoutInflater, viewGroup, false);
        return inflate;
    }

    @Override
    public void onClick(View view) {
        RewardedAds.INSTANCE.setListener(this);
        switch (view.getId()) {
            case R.id.allCardView:
                DetailActivity.launcher.start(this, 2);
                return;
            case R.id.applyAllTV:
                DetailActivity.launcher.start(this, 2);
                Context requireContext = requireContext();
                EventParams.AnalyticsParams installState = InstallStateKt.getInstallState(requireContext);
                installState.put("target", "all");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState);
                return;
            case R.id.applyTGTV:
                DetailActivity.launcher.start(this, 1);
                Context requireContext2 = requireContext();
                EventParams.AnalyticsParams installState2 = InstallStateKt.getInstallState(requireContext2);
                installState2.put("target", "tg");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState2);
                return;
            case R.id.applyWATV:
                DetailActivity.launcher.start(this, 0);
                Context requireContext3 = requireContext();
                EventParams.AnalyticsParams installState3 = InstallStateKt.getInstallState(requireContext3);
                installState3.put("target", "wa");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "apply_click", installState3);
                return;
            case R.id.tgCardView:
                DetailActivity.launcher.start(this, 1);
                return;
            case R.id.unlockTGLayout:
                RewardedAds rewardedAds = RewardedAds.INSTANCE;
                Context requireContext4 = requireContext();
                if (rewardedAds.isReady(requireContext4)) {
                    this.tgUnlockPending = true;
                    FragmentActivity requireActivity = requireActivity();
                    rewardedAds.showReward(requireActivity);
                } else {
                    Context requireContext5 = requireContext();
                    rewardedAds.loadReward(requireContext5);
                    updateTelegramViews();
                }
                Context requireContext6 = requireContext();
                EventParams.AnalyticsParams installState4 = InstallStateKt.getInstallState(requireContext6);
                installState4.put("target", "tg");
                EventReporter.logEventWithParams(getContext(), "more_keyboard_page", "unlock_click", installState4);
                return;
            case R.id.unlockWALayout:
                RewardedAds rewardedAds2 = RewardedAds.INSTANCE;
                Context requireContext7 = requireContext();
                if (rewardedAds2.isReady(requireContext7)) {
                    this.waUnlockPending = true;
                    FragmentActivity requireActivity2 = requireActivity();
                    rewardedAds2.showReward(requireActivity2);
                } else {
                    Context requireContext8 = requireContext();
                    rewardedAds2.loadReward(requireContext8);
                    updateWhatsAppViews();
                }
                Context requireContext9 = requireContext();
                EventParams.AnalyticsParams installState5 = InstallStateKt.getInstallState(requireContext9);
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
        RewardedAds.INSTANCE.setListener((RewardedVideoCallback) null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context requireContext = requireContext();
        ThemeUnlockHelper.refreshUnlockState(requireContext);
        refreshViews();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        this.waUnlockPending = false;
        this.tgUnlockPending = false;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        RewardedVideoCallback.DefaultImpls.onRewardedVideoAdLoaded(this);
        if (isAdded()) {
            refreshViews();
        }
    }
}
