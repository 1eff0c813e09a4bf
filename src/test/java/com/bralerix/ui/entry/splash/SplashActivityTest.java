package com.bralerix.ui.entry.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.ads.SplashAds;
import app.keyboard.install.InstallChecker;
import storage.prefs.shared.util.PrefsStore;

import com.bralerix.ui.guide.GuideActivity;
import com.bralerix.ui.push.PushActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> splash;

    // The splash's endless loading animation must not move the clock on its own (frames then run in the idle steps)
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    // Leave the splash, as a user would, so that its ad listener and Glide load go before the next test
    @After
    public void closeSplash() {
        splash.pause().stop().destroy();
    }

    // App.onCreate's first-run setup, then the splash counts up, loads its ad and opens the guide
    @Test
    public void launchSetsUpAndSplashOpensGuide() {
        // App.onCreate has already run before any activity, so first-run values exist:
        // last_version is stored as 26.
        assertEquals(26, PrefsStore.getInt(app, "last_version", 0));
        assertTrue(InstallChecker.getInstance().isNewInstall(app));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED)));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x"))));
        // no splash ad loaded yet (the SplashAds singleton outlives a test)
        while (!SplashAds.getInstance().takeLoadedAd().isEmpty()) {
        }
        Activity splash = open(new Intent(app, SplashActivity.class));
        // 500 ms in 10 ms steps lets timers and frames run in order; by then progress reads 7% and
        // the ad is loaded.
        idleFor(500);
        assertEquals("7%", text(splash, R.id.progressTV));
        assertTrue(SplashAds.getInstance().hasLoadedAd());
        // With the 500 ms above, the guide opens within 7.5 s when online.
        idleFor(7000);
        assertEquals(GuideActivity.class.getName(), nextActivity());
    }

    // Offline: a toast says so, the progress runs fast through both status texts and the splash leaves after 3 s
    @Test
    public void offlineSplashUsesShortTimeout() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = open(new Intent(app, SplashActivity.class));
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        Set<String> texts = new HashSet<>();
        // 97 steps of 30 ms make 2.91 s: both status texts appear, yet nothing starts before 3 s.
        for (int i = 0; i < 97; i++) {
            idleFor(30);
            texts.add(text(splash, R.id.statusTV));
        }
        assertTrue(texts.contains(app.getString(R.string.check_progress_2)));
        assertTrue(texts.contains(app.getString(R.string.check_progress_3)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // 100 ms more passes the 3 s mark (3.01 s in all).
        idleFor(100);
        assertEquals(GuideActivity.class.getName(), nextActivity());
    }

    // A splash ad already loaded: no progress ticks, the splash leaves after 1 s; push data opens the push screen
    @Test
    public void loadedAdLeavesAfterOneSecondToPush() {
        // No listener, so the preload only stores the ad and no screen from an earlier test is
        // called.
        SplashAds.getInstance().setListener(null);
        SplashAds.getInstance().preloadSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SplashAds.getInstance().hasLoadedAd());
        // A data extra with pkg_name sends the splash to the push screen instead of the guide.
        Intent intent = new Intent(app, SplashActivity.class).putExtra("data", "{\"pkg_name\":\"com.example.app\"}");
        Activity splash = open(intent);
        // At 990 ms the splash is still here with no tick; 20 ms more passes the 1 s mark.
        idleFor(990);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("0%", text(splash, R.id.progressTV));
        idleFor(20);
        assertEquals(PushActivity.class.getName(), nextActivity());
    }

    private Activity open(Intent intent) {
        // Kept so closeSplash can destroy it; only the latest splash is closed.
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return splash.get();
    }

    private static void idleFor(long millis) {
        // 10 ms steps let each delayed task and paused frame run at its own time; millis rounds up
        // to a multiple of 10, so 995 runs 1000 ms.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
