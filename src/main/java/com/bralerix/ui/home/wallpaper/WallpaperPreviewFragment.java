/*
 * Shows a wallpaper preview with an apply button and an animated hand pointing at it, and tapping
 * apply logs an event and opens the result screen. initViews loads the wallpaper, creates the hand
 * animator and queues a layout shift. onVisibilityChanged then starts or stops that animator as
 * the page shows or hides.
 */
package com.bralerix.ui.home.wallpaper;

import app.ui.binding.WallpaperPreviewBinding;
import app.install.InstallStateKt;
import app.wallpaper.ViewAnimUtils;
import app.kit.ui.animator.HandAnimator;
import app.ui.base.BaseBindingFragment2;
import app.event.EventReporter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bralerix.plugin.manager.WallpaperResolver;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.result.WallpaperResultActivity;

public final class WallpaperPreviewFragment extends BaseBindingFragment2<WallpaperPreviewBinding> {

    /**
     * Stays null until initViews runs, which is why onVisibilityChanged checks it before use.
     */
    private HandAnimator handAnimator;

    // Moves the preview up when the hand image would reach into the bottom padding.
    private final void adjustPreviewLayout() {
        // Posting defers the measurement until after layout, when the view bounds are real; the
        // isAdded check drops the work if the fragment was detached in the meantime.
        getBinding().getRoot().post(() -> {

            if (!isAdded()) {
                return;
            }

            // Example: hand bottom 900 and height 100 give 1000, root height 1100 minus padding
            // 200 gives 900, so offset is 100 and the preview moves up by 100.
            final int offset =
                    (getBinding().handImage.getBottom() + getBinding().handImage.getHeight())
                            - (
                                    getBinding().getRoot().getHeight() -
                                            getBinding().contentLayout.getPaddingBottom());

            if (offset > 0) {
                ViewAnimUtils.translateY(getBinding().previewLayout, -offset);
            }
        });
    }

    private static final void onApplyClick(WallpaperPreviewFragment fragment, View it) {
        // requireContext throws if the fragment is detached, unlike getContext.
        EventReporter
                .logEventWithParams(fragment.getContext(), "wallpaper_page", "apply_click",
                        InstallStateKt
                                .getInstallState(
                                        fragment.requireContext()
                                )
                );
        fragment.startActivity(new Intent(fragment.getContext(), WallpaperResultActivity.class));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Hidden pages stop the hand animation and visible ones restart it.
        if (visible) {
            if (handAnimator != null) {
                handAnimator.start();
            }
        } else {
            if (handAnimator != null) {
                handAnimator.stop();
            }
        }
    }

    @Override
    protected void initListeners() {
        getBinding().applyText.setOnClickListener(
                (view) -> {
                    onApplyClick(WallpaperPreviewFragment.this, view);
                }
        );
    }

    @Override
    protected void initViews() {
        super.initViews();
        Glide.with(this)
                .load(Integer.valueOf(WallpaperResolver.getWallpaperResId(getResources())))
                .into(getBinding().wallpaperImage);
        RippleTextView button = getBinding().applyText;
        ImageView hand = getBinding().handImage;
        handAnimator = new HandAnimator(button, hand);
        adjustPreviewLayout();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return getBinding().adContainer;
    }

    @Override
    protected WallpaperPreviewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root to the container to the fragment machinery.
        return WallpaperPreviewBinding.inflate(inflater, container, false);
    }
}
