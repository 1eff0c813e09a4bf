/*
 * Exports the default wallpaper to a file, tries to set it as the device wallpaper, and reports
 * the outcome. The screen shows the exported image as a preview, a banner ad, and an animated hand
 * over a text that closes the screen.
 */
package com.bralerix.ui.result;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;

import java.io.File;

import app.ads.NativePageAds;
import app.kit.ui.animator.HandAnimator;
import app.ui.base.BaseBindingActivity;
import app.ui.binding.WallpaperResultBinding;
import app.wallpaper.WallpaperKt;

public final class WallpaperResultActivity extends BaseBindingActivity<WallpaperResultBinding> {

    private HandAnimator handAnimator;

    @Override
    protected WallpaperResultBinding inflateBinding() {
        return WallpaperResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        File wallpaper = WallpaperKt.exportDefaultWallpaper(this);
        // Applying is tried only when the export gave a file; a null file counts as a failure.
        boolean applied = wallpaper != null && WallpaperKt.applyWallpaper(this, wallpaper);
        // The preview still shows after a failed apply, as long as the export succeeded.
        if (wallpaper != null) {
            Glide.with(this).load(wallpaper).into(getBinding().wallpaperIV);
        }
        getBinding().description.setText(applied ? R.string.wallpaper_set_success : R.string.wallpaper_set_failed);
        handAnimator = new HandAnimator(getBinding().rippleTV, getBinding().handIV);
        NativePageAds.getInstance().showBanner(getBinding().adContainer);
    }

    @Override
    protected void bindClickListeners() {
        getBinding().backIV.setOnClickListener(v -> finish());
        getBinding().rippleTV.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        handAnimator.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handAnimator.stop();
    }
}
