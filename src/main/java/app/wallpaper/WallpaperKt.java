/*
 * Writes the bundled keyboard background to wallpaper.jpg in app-specific external storage, and
 * sets an image file as the device wallpaper. exportDefaultWallpaper picks the drawable through
 * getWallpaperResId and saves it. applyWallpaper reads the file back. Both methods catch
 * exceptions and report failure as null or false.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.metal_3d.laser.R;

import java.io.File;
import java.io.FileInputStream;

public final class WallpaperKt {
    /**
     * Looks up a drawable named "wallpaper" in the given package. getIdentifier returns 0 when no
     * such drawable exists, and that case falls back to keyboard_background, as any exception
     * does.
     */
    private static final int getWallpaperResId(Resources resources, String packageName) {
        try {
            int bgId = resources.getIdentifier("wallpaper", "drawable", packageName);
            return bgId != 0 ? bgId : R.drawable.keyboard_background;
        } catch (Exception e) {
            return R.drawable.keyboard_background;
        }
    }

    public static final File exportDefaultWallpaper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            // No external files directory is available, so nothing is written.
            if (externalFilesDir == null) {
                return null;
            }
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            Bitmap bitmap = BitmapFactory.decodeResource(resources, WallpaperKt.getWallpaperResId(resources, packageName));
            File wallpaperFile = new File(externalFilesDir, "wallpaper.jpg");
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            // The file is returned only when BitmapFiles.save reports success; otherwise the
            // result is null.
            return BitmapFiles.save(bitmap, wallpaperFile, null, 0, false, 14, null) ? wallpaperFile : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static final boolean applyWallpaper(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
            // On Android N and later, setStream takes a flag for each target. Each call reads its
            // stream to the end, so each target gets its own fresh FileInputStream. The true
            // argument allows the wallpaper to be backed up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // lock screen first, then the home screen
                try (FileInputStream lockStream = new FileInputStream(file);
                     FileInputStream homeStream = new FileInputStream(file)) {
                    wallpaperManager.setStream(lockStream, null, true, WallpaperManager.FLAG_LOCK);
                    wallpaperManager.setStream(homeStream, null, true, WallpaperManager.FLAG_SYSTEM);
                }
            } else {
                // Before N, a single setStream call sets the system wallpaper only.
                try (FileInputStream stream = new FileInputStream(file)) {
                    wallpaperManager.setStream(stream);
                }
            }
            // True only if every setStream call returned without throwing. If the home screen call
            // fails after the lock screen succeeded, the lock screen has already changed, yet the
            // method returns false.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
