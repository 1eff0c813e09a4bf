/*
 * Shows a keyboard preview with an animated hand pointing at an apply button, and sends the user
 * to the detail screen when either the button or the preview is tapped. The base fragment drives
 * the order of work: createBinding inflates the layout, initData builds the hand animator over the
 * button and the hand icon, initListeners wires the taps, and onVisibilityChanged runs or pauses
 * both animations. Only the apply tap reports an analytics event, tagged with the install state.
 */
package com.bralerix.ui.home.apply;

import app.ui.binding.MainKeyboardPreviewBinding;
import app.install.InstallStateKt;
import app.kit.ui.animator.HandAnimator;
import app.ui.base.BaseBindingFragment2;
import app.event.EventReporter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralerix.ui.detail.DetailActivity;

public final class ApplyFragment extends BaseBindingFragment2<MainKeyboardPreviewBinding> {
    private HandAnimator handAnimator;

    private final void openDetail() {
        // Opens the detail page with its default target
        DetailActivity.Launcher.startWithDefaults(DetailActivity.launcher, this, 0, 2, null);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            getBinding().keyboardPreview.start();
            // The animator is created in initData, so it is still null if visibility changes
            // before that; the null checks skip it then.
            HandAnimator handAnimator = this.handAnimator;
            if (handAnimator != null) {
                handAnimator.start();
            }
        } else {
            getBinding().keyboardPreview.stop();
            HandAnimator handAnimator2 = this.handAnimator;
            if (handAnimator2 != null) {
                handAnimator2.stop();
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getBinding().applyButton.setOnClickListener(view -> onApplyClick(this, view));
        getBinding().keyboardPreview.setOnClickListener(view -> onPreviewClick(this, view));
    }

    private static final void onApplyClick(ApplyFragment applyFragment, View view) {
        // Navigation happens before logging. The install state uses requireContext, which throws
        // if the fragment is detached, while the event itself takes the nullable getContext.
        applyFragment.openDetail();
        EventReporter.logEventWithParams(applyFragment.getContext(), "keyboard_page", "apply_click", InstallStateKt.getInstallState(applyFragment.requireContext()));
    }

    private static final void onPreviewClick(ApplyFragment applyFragment, View view) {
        applyFragment.openDetail();
    }

    @Override
    protected void initData() {
        this.handAnimator = new HandAnimator(getBinding().applyButton, getBinding().handIcon);
    }

    @Override
    protected ViewGroup getAdContainer() {
        return getBinding().adContainer;
    }

    @Override
    protected MainKeyboardPreviewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return MainKeyboardPreviewBinding.inflate(layoutInflater, viewGroup, false);
    }
}
