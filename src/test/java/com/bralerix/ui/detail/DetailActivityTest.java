/*
 * Robolectric tests that drive the theme detail screen through its "position" intent extra and
 * check the apply button, the unlock layout and what apply starts. Results are read from the
 * shadow application's queue of started activities, so each getNextStartedActivity call takes the
 * next intent in launch order. Posted work such as dialog dismissal and rewarded-ad callbacks runs
 * only when the main looper is idled, so every assertion that depends on it follows an idle call.
 * One test writes an old unlock time into default shared preferences to check that the unlock
 * expires on resume.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ads.RewardedAds;
import app.keyboard.install.config.constants.KeyboardConstants;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * The Robolectric application shared by the helper and the tests; its shadow records every
     * activity started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume. The controller is returned
     * rather than the activity so that a caller can drive the lifecycle later, as unlockExpires
     * does with pause().resume().
     */
    private ActivityController<DetailActivity> open(int position) {
        return Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("position", position)).setup();
    }

    // Keyboard tab -> detail -> apply: without the keyboard the install dialog opens the store page with
    // the referrer; with it the theme is handed to the keyboard (request 102)
    @Test
    public void applyFromKeyboardTab() {
        // Detail is reached through home's own clicks rather than a hand-made intent, so it
        // receives whatever extras home puts in.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.keyboardPreviewIV).performClick();
        home.findViewById(R.id.applyV).performClick();
        // Replays the intent that home queued, so detail is built exactly as home asked for it.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.applyTV).performClick();
        // The emoji keyboard package is not installed yet, so the apply click must show the
        // install dialog; getLatestDialog returns the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ctaIV).performClick();
        // The referrer value is URL-encoded: "=" appears as %3D, "&" as %26 and spaces in the
        // medium as "+". utm_term is empty, and the value ends with %26 after this app's package
        // name.
        assertEquals("market://details?id=com.emoji.keyboard.pro&referrer=utm_source%3Demojitheme%26utm_medium%3D"
                        + "Metal+3D+Laser+Keyboard+Theme%26utm_campaign%3Dtheme%26utm_term%3D%26utm_content%3D"
                        + app.getPackageName() + "%26",
                shadowOf(app).getNextStartedActivity().getDataString());
        // The dialog is checked as closed only after idling, so work queued on the main looper by
        // the click has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A fake package with the keyboard's name and matching applicationInfo makes the second
        // apply click take the installed branch.
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = KeyboardConstants.EMOJI_PACKAGE;
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        detail.findViewById(R.id.applyTV).performClick();
        // startActivityForResult is recorded separately from plain starts, together with its
        // request code.
        ShadowActivity.IntentForResult handed = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(102, handed.requestCode);
        assertEquals(KeyboardConstants.EMOJI_PACKAGE, handed.intent.getPackage());
        assertEquals(app.getPackageName(), handed.intent.getStringExtra("theme_package"));
        shadowOf(Looper.getMainLooper()).idle(); // let the ad loads it started finish
    }

    // Endless pager: extra 0/1/2 opens the WhatsApp/Telegram/all page; the first two are locked, swiping updates the views
    @Test
    public void pageKinds() {
        // Indexed by the position extra: 0, 1 and 2 give the WhatsApp, Telegram and All pages.
        String[] titles = {"WhatsApp", "Telegram", "All"};
        DetailActivity detail = null;
        // After the loop, detail is the position-2 (All) activity, which the swipe check below
        // relies on.
        for (int i = 0; i < 3; i++) {
            detail = open(i).get();
            ViewPager pager = detail.findViewById(R.id.viewPager);
            // The first child of the pager must carry the opened page's title.
            assertEquals(titles[i], ((TextView) pager.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
            // Positions 0 and 1 are locked: apply is GONE and the unlock layout VISIBLE. Position
            // 2 shows apply and makes the unlock layout INVISIBLE, not GONE.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.applyTV).getVisibility());
            assertEquals(i == 2 ? View.INVISIBLE : View.VISIBLE, detail.findViewById(R.id.unlockLayout).getVisibility());
        }
        ViewPager pager = detail.findViewById(R.id.viewPager);
        // One page forward from All must land on a locked page, so apply goes back to GONE.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(View.GONE, detail.findViewById(R.id.applyTV).getVisibility());
    }

    // On the detail page: the rewarded video unlocks Telegram until 24 hours have passed
    @Test
    public void unlockExpires() {
        // Position 1 opens the Telegram page, which starts locked.
        ActivityController<DetailActivity> controller = open(1);
        View apply = controller.get().findViewById(R.id.applyTV);
        // A video is loaded on the shared rewarded-ad singleton and the looper is idled, so the
        // unlock click can play it at once.
        RewardedAds.INSTANCE.loadReward(app);
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.unlockTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, apply.getVisibility());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Exactly 24 h ago (24 * 3600 * 1000 = 86,400,000 ms); the L suffix keeps the arithmetic
        // in long.
        prefs.edit().putLong("telegram_unlock_time", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        // Pausing and resuming makes the page check the unlock time again. The time is now
        // expired, so apply is hidden and the stored key is removed.
        controller.pause().resume();
        assertEquals(View.GONE, apply.getVisibility());
        assertFalse(prefs.contains("telegram_unlock_time"));
    }
}
