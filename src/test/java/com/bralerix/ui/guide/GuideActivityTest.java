/*
 * Robolectric tests of the guide screen: its pager titles, the continue and close buttons that
 * open home, and the exit dialog shown on back. Image loads and the catalogue HTTP request finish
 * off the main thread, so the tests poll with waitFor, which alternates a real sleep with a
 * main-looper idle until a condition holds. The exit-dialog test starts CatalogueServer before
 * building the activity and stops it in finally, so a failed assertion does not leave the server
 * running.
 */
package com.bralerix.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    // Guide: its background and page screenshots load, the five pages show their titles; continue and close open home.
    @Test
    public void guidePagesOpenHome() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The views are reached through the activity's binding instead of by id lookups.
        ViewGroup pager = guide.getBinding().pager;
        ImageView bg = guide.getBinding().bgIV;
        ImageView page0 = pager.getChildAt(0).findViewById(R.id.guideIV);
        ImageView page1 = pager.getChildAt(1).findViewById(R.id.guideIV);
        // waitFor gives up silently on timeout, so the drawables are asserted afterwards to make a
        // slow load fail clearly.
        waitFor(() -> bg.getDrawable() != null && page0.getDrawable() != null && page1.getDrawable() != null);
        assertNotNull(bg.getDrawable());
        assertNotNull(page0.getDrawable());
        assertNotNull(page1.getDrawable());

        String[] titles = {"Apply the keyboard theme", "Use the theme in WhatsApp", "Use the theme in Telegram",
                "Discover more themes", "Set the matching wallpaper"};
        for (int i = 0; i < 5; i++) {
            // Trace: at i=0 the pager moves to item 1 and expects "Apply the keyboard theme". At
            // i=4 it wraps to item 0 and expects "Set the matching wallpaper".
            guide.getBinding().pager.setCurrentItem((i + 1) % 5);
            assertEquals(titles[i], guide.getBinding().descTV.getText().toString());
        }

        guide.getBinding().continueTV.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // A second guide is needed because the first one is already finishing after continue.
        GuideActivity closed = Robolectric.buildActivity(GuideActivity.class).setup().get();
        closed.getBinding().closeIV.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(closed.isFinishing());
    }

    // Exit dialog: back on the guide lists six sticker themes from the server; no stays, yes leaves.
    @Test
    public void backOpensExitDialog() throws Exception {
        // The server must be up before the activity exists, so the dialog's request reaches it.
        CatalogueServer server = CatalogueServer.start();
        try {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            guide.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            ViewGroup apps = exit.findViewById(R.id.appsRV);
            // The list becomes visible only once the request has returned and filled it with six
            // themes.
            waitFor(() -> apps.getVisibility() == View.VISIBLE);
            assertEquals(6, apps.getChildCount());
            assertEquals(View.GONE, exit.findViewById(R.id.loadingPB).getVisibility());

            exit.findViewById(R.id.noTV).performClick();
            // The dismissal is checked only after idling the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(exit.isShowing());
            assertFalse(guide.isFinishing());

            guide.onBackPressed();
            // The second back press shows a new dialog, and getLatestDialog returns that one
            // rather than the dismissed one.
            ShadowDialog.getLatestDialog().findViewById(R.id.okTV).performClick();
            assertTrue(guide.isFinishing());
        } finally {
            server.stop();
        }
    }

    // Idles the main looper while background work (HTTP, Glide decodes) finishes.
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of a 20 ms real sleep plus 10 ms of looper time, about 4 s of
        // wall time. The sleep lets background threads progress, and the idle runs the results
        // they post to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
