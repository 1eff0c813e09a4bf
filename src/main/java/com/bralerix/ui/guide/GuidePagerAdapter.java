/*
 * Supplies the five pages of the guide pager, each an inflated layout whose image Glide loads. The
 * first page uses the wallpaper layout with an image resource chosen by WallpaperResolver from the
 * resources. The other pages share one item layout, each with a fixed screenshot drawable.
 */
package com.bralerix.ui.guide;

import app.ui.base.BasePagerAdapter;
import app.ui.binding.GuideItemBinding;
import app.ui.binding.WallpaperGuideItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.WallpaperResolver;

public final class GuidePagerAdapter extends BasePagerAdapter {

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        if (position == 0) {
            WallpaperGuideItemBinding wallpaperBinding = WallpaperGuideItemBinding.inflate(layoutInflater, viewGroup, false);
            Glide.with(viewGroup.getContext()).load(WallpaperResolver.getWallpaperResId(viewGroup.getResources())).into(wallpaperBinding.guideImage);
            return wallpaperBinding.getRoot();
        }
        int imageRes;
        // Positions 2, 3 and 4 each get their own screenshot. Position 1, and any position outside
        // 0..4, falls to the keyboard preview branch.
        if (position == 2) {
            imageRes = R.drawable.whatsapp_screenshot;
        } else if (position == 3) {
            imageRes = R.drawable.telegram_screenshot;
        } else if (position != 4) {
            imageRes = R.drawable.keyboard_preview_screenshot;
        } else {
            imageRes = R.drawable.more_screenshot;
        }
        GuideItemBinding itemBinding = GuideItemBinding.inflate(layoutInflater, viewGroup, false);
        Glide.with(viewGroup.getContext()).load(imageRes).into(itemBinding.guideIV);
        return itemBinding.getRoot();
    }
}
