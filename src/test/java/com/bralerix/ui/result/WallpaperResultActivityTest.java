/*
 * Robolectric test that walks from the home screen to the wallpaper result screen. It waits for
 * the first pager page's preview, clicks apply and builds the result activity from the intent
 * Robolectric recorded. It then checks the success text and the wallpaper sizes kept by
 * ShadowWallpaperManager.
 */
package com.bralerix.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperResultActivityTest {

    // The wallpaper page previews the theme wallpaper; apply opens the result screen, which sets it
    // on home and lock screen and says so.
    @Test
    public void applyOnWallpaperPageSetsWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Child 0 of the pager is taken as the wallpaper page, so the order of the pages decides
        // what this test exercises.
        View page = home.getBinding().viewPager.getChildAt(0);
        ImageView preview = page.findViewById(R.id.wallpaperIV);
        // Glide decodes on its own threads, then posts to the main looper
        for (int i = 0; i < 50 && preview.getDrawable() == null; i++) {
            // This allows at most 50 passes of 20 ms, about one second. Each sleep lets the decode
            // threads work, and idle() then runs what they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());

        page.findViewById(R.id.applyV).performClick();
        // Robolectric records started activities without launching them, so the intent is read
        // back here and the activity is built by hand below.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperResultActivity.class.getName(), next.getComponent().getClassName());
        WallpaperResultActivity result = Robolectric.buildActivity(WallpaperResultActivity.class, next).setup().get();
        // Runs the work the result screen posted to the main looper during setup, so the checks
        // below see its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_success),
                ((TextView) result.findViewById(R.id.description)).getText().toString());
        // Only width and height are compared against this fresh decode, not pixels.
        Bitmap theme = BitmapFactory.decodeResource(app.getResources(), R.drawable.keyboard_background);
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(app));
        for (int flag : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
            assertEquals(theme.getWidth(), wallpapers.getBitmap(flag).getWidth());
            assertEquals(theme.getHeight(), wallpapers.getBitmap(flag).getHeight());
        }
    }
}
