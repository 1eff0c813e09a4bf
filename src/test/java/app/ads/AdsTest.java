package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // Splash and apply interstitials and a native page banner load and show through the ad-network stand-in
    @Test
    public void adsLoadAndShow() {
        SplashAds.getInstance().preloadSplash();
        // Idle the main looper after each load or show so the ad callbacks run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // showLoadedAd returns whether an ad was ready; false means the preload above had not
        // completed.
        assertTrue(SplashAds.getInstance().showLoadedAd());
        ApplyAds.getInstance().preloadAds();
        shadowOf(Looper.getMainLooper()).idle();
        ApplyAds.getInstance().showNextAd();
        shadowOf(Looper.getMainLooper()).idle();
        // both interstitials were shown and closed (the test unit ids are shared, so either layout may report)
        assertEquals(2, ShadowLog.getLogsForTag("ThemeLog").stream().filter(l -> l.msg.contains("event: ad_closed")).count());

        // Banners are preloaded first; showBanner fills the container at once, so no idle is
        // needed before reading the title.
        NativePageAds.getInstance().preloadBanners();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        NativePageAds.getInstance().showBanner(container);
        assertEquals("Test Ad", ((TextView) container.findViewById(R.id.ad_title)).getText().toString());
    }
}
