/*
 * Resolves and caches the drawable resource ID used as the keyboard wallpaper, preferring a
 * resource named wallpaper and falling back to the bundled keyboard background.
 */
package com.bralerix.plugin.manager;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class WallpaperResolver {

    /**
     * 0 means not yet resolved. Both lookup results are non-zero, so the lookup runs only once.
     */
    private static int wallpaperResId;


    private static final int findWallpaperResId(Resources resources) {
        try {
            int resId = resources.getIdentifier("wallpaper",
                    "drawable",
                    "com.ikeyboard.theme.metal_3d.laser");
            // getIdentifier returns 0 when no such resource exists.
            if (0 != resId) {
                return resId;
            }
        } catch (Exception ignore) {
        }

        return R.drawable.keyboard_background;
    }

    public static final int getWallpaperResId(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");

        if (0 != wallpaperResId) {
            return wallpaperResId;
        }

        wallpaperResId = findWallpaperResId(resources);
        return wallpaperResId;
    }
}
