/*
 * Robolectric tests of home's fourth page, whose two theme lists are filled from the catalogue
 * HTTP server. The first test fakes an installed theme with a launcher activity in the shadow
 * package manager, so tapping its card launches that app. A theme that is not installed goes
 * through a promo dialog to a store intent. The second test starts and stops a server at once, so
 * requests fail, and checks that the lists stay empty and the exit dialog keeps its loading view.
 * Background requests are awaited with GuideActivityTest.waitFor, or with a real sleep followed by
 * a looper idle.
 */
package com.bralerix.ui.home.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.ui.guide.GuideActivityTest;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    /**
     * The fake installed theme's package, used for the PackageInfo, the launcher ResolveInfo and
     * the expected launch.
     */
    private static final String INSTALLED = "com.ikeyboard.theme.installed_demo";

    // More themes (4th home page): both lists come from the server; an installed theme opens, another one
    // opens the theme dialog whose button opens its store page with the referrer.
    @Test
    public void moreThemesOpenAppOrStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = INSTALLED;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registered for a MAIN/LAUNCHER intent limited to INSTALLED, so a launcher query for that
        // package finds INSTALLED + ".Main".
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = INSTALLED;
        main.activityInfo.name = INSTALLED + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(INSTALLED), main);

        // The server must be running before home is built so the list requests reach it.
        CatalogueServer server = CatalogueServer.start();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.getBinding().moreAppsIV.performClick();
            ViewGroup featured = home.findViewById(R.id.featuredThemesRV);
            ViewGroup customized = home.findViewById(R.id.customizedMoreRV);
            // Waits until both lists have at least one card; the counts are asserted after the
            // wait.
            GuideActivityTest.waitFor(() -> featured.getChildCount() > 0 && customized.getChildCount() > 0);
            assertEquals(4, featured.getChildCount());
            assertEquals("Pink Love", ((TextView) customized.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());

            // The first featured card must be the installed theme, so the tap starts that app and
            // shows no dialog.
            featured.getChildAt(0).performClick();
            assertEquals(INSTALLED, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

            customized.getChildAt(0).performClick();
            Dialog promo = ShadowDialog.getLatestDialog();
            assertEquals("Pink Love", ((TextView) promo.findViewById(R.id.nameTV)).getText().toString());
            promo.findViewById(R.id.ctaIV).performClick();
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The referrer is URL-encoded (%3D for "=", %26 for "&"), and utm_content carries this
            // app's package name.
            assertEquals("market://details?id=com.ikeyboard.theme.pink_love&referrer=utm_source%3Dtheme_recommend%26"
                    + "utm_medium%3Dmore%26utm_content%3Dcom.ikeyboard.theme.metal_3d.laser", store.getDataString());
            // Clicking the button both starts the store intent and closes the dialog; the closing
            // is seen only after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(promo.isShowing());
        } finally {
            server.stop();
        }
    }

    // A failed catalogue request (server stopped): the lists stay empty and the exit dialog (back on home)
    // keeps its loading view, without a crash.
    @Test
    public void catalogueDownKeepsEmptyLists() throws Exception {
        // The server is stopped before any request is made, so every catalogue request fails.
        CatalogueServer.start().stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().moreAppsIV.performClick();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // 300 ms of real time lets the failing requests finish on their threads, and the idle then
        // delivers their results on the main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.featuredThemesRV)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.customizedMoreRV)).getChildCount());
        // A failed request leaves the dialog open with loadingPB VISIBLE and the app list GONE.
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.loadingPB).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.appsRV).getVisibility());
    }
}
