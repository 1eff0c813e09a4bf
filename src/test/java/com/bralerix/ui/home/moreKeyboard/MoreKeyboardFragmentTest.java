/*
 * A Robolectric test of unlocking the WhatsApp and Telegram themes from home's more-keyboards tab
 * with the rewarded-ad singleton. It drives home and a detail activity by hand in the order of a
 * trip to a card's detail page and back. Home is paused and stopped, then restarted and resumed
 * before the detail page is stopped and destroyed. Main-looper idles let the video loads and plays
 * reach the views.
 */
package com.bralerix.ui.home.moreKeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.ui.detail.DetailActivity;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.RewardedAds;

@RunWith(RobolectricTestRunner.class)
public class MoreKeyboardFragmentTest {

    // On the more-keyboards tab: a rewarded video unlocks WhatsApp; after a card's detail page and back,
    // the first tap loads a video, the second plays it and unlocks Telegram
    @Test
    public void unlockOnTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is kept so that home's lifecycle can be driven when detail opens and
        // closes.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.keyboardMoreIV).performClick();
        View applyWa = home.findViewById(R.id.applyWATV);
        assertEquals(View.GONE, applyWa.getVisibility());
        // A video is preloaded so the first WhatsApp unlock click plays it directly.
        RewardedAds.INSTANCE.loadReward(app);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.unlockWALayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, applyWa.getVisibility());

        home.findViewById(R.id.tgCardView).performClick();
        Intent card = shadowOf(app).getNextStartedActivity();
        // The Telegram card opens detail with position 1, the same value that opens the Telegram
        // page there.
        assertEquals(1, card.getIntExtra("position", -1));
        controller.pause().stop();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, card).setup();
        detail.get().findViewById(R.id.backIV).performClick();
        detail.pause(); // back: as on a device, the detail page is destroyed after home has resumed
        // Home resumes before detail is stopped and destroyed, so any work detail does on teardown
        // happens while home is already in front.
        controller.restart().resume();
        detail.stop().destroy();
        View unlockTg = home.findViewById(R.id.unlockTGLayout);
        unlockTg.performClick();
        // No video is ready after the first one was used, so the first tap shows tgLoadingIV while
        // one loads. Idling finishes the load and hides the indicator, and the second tap plays
        // the video and unlocks.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tgLoadingIV).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.tgLoadingIV).getVisibility());
        unlockTg.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.applyTGTV).getVisibility());
    }
}
