/*
 * Drives the privacy consent dialog that GuideActivity shows under Robolectric and checks its
 * effect on analytics. Events are read back from the "ThemeLog" lines that EventRecord.send
 * writes. Each test builds a guide through showGuide, which idles the main looper and returns the
 * latest dialog. showGuide keeps every controller so closeGuides can tear it down. The answer sits
 * in default shared preferences under "isAgree", and the telephony shadow supplies the country
 * that decides EU handling.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.bralerix.plugin.manager.App;
import com.bralerix.ui.guide.GuideActivity;
import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every guide built in the current test, in order; tests index into it to reach a particular
     * guide.
     */
    private final List<ActivityController<GuideActivity>> guides = new ArrayList<>();

    // Leave the guides, as a user would, so that Glide drops their image loads before the next test
    @After
    public void closeGuides() {
        for (ActivityController<GuideActivity> guide : guides) {
            guide.pause().stop().destroy();
        }
    }

    // app_launch waits for consent, agreeing flushes it, a second launch's app_start is sent at once
    @Test
    public void agreeFlushesHeldEventsThenSendsAtOnce() {
        // Before any answer the dialog is up and the held app_launch has not been logged.
        Dialog dialog = showGuide();
        assertTrue(dialog.isShowing());
        assertFalse(sent("app_launch"));
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_agree_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(sent("app_launch"));
        // app_start comes only from a later trackAppLaunch; the worker looper is idled first so
        // anything queued there runs before that second launch.
        assertFalse(sent("app_start"));
        shadowOf(App.getWorkerHandler().getLooper()).idle();
        ((App) app).trackAppLaunch();
        // With consent already given, app_start is logged at once rather than held.
        assertTrue(sent("app_start"));
    }

    // Outside the EU: "no" and back both decline, the held events go out and the guide goes on to home
    @Test
    public void declineOutsideEuLetsTheAppGoOn() {
        Dialog dialog = showGuide();
        View no = dialog.findViewById(R.id.btn_no);
        // Outside the EU the decline button is visible.
        assertEquals(View.VISIBLE, no.getVisibility());
        no.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_no_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(sent("app_launch"));
        // unanswered again, so a new guide asks again: back declines this time
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", false).commit();
        dialog = showGuide();
        // Only ACTION_DOWN is dispatched, and outside the EU that alone dismisses the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // Index 1 is the guide built by the showGuide just above; its continue button must lead to
        // HomeActivity.
        guides.get(1).get().findViewById(R.id.continueTV).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // Inside the EU (SIM country): no "no" button, neither back nor turning the screen skips the dialog, events stay held
    @Test
    public void euHidesNoAndKeepsAsking() {
        // A German SIM country puts the device in the EU for this test.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
        Dialog dialog = showGuide();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        // Both halves of a back press are sent, so a handler on either action gets its chance, and
        // still the dialog must stay.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        // Recreating the activity mimics a configuration change such as rotation; the new instance
        // must show a fresh dialog.
        guides.get(0).recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // Nothing is sent yet, because neither dialog has been answered.
        assertFalse(sent("app_launch"));
        again.findViewById(R.id.btn_agree).performClick();
        assertTrue(sent("app_launch"));
    }

    // CountryUtils: the SIM country comes first, then the network country, then the locale's country
    @Test
    public void euRegionFromSimNetworkOrLocale() {
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        Locale locale = Locale.getDefault();
        try {
            // With no SIM or network country set, the German default locale decides: EU.
            Locale.setDefault(Locale.GERMANY);
            assertTrue(PrivacyDialog.isEuRegion(app));
            // A network country outranks the locale: "us" means not EU.
            telephony.setNetworkCountryIso("us");
            assertFalse(PrivacyDialog.isEuRegion(app));
            // A SIM country outranks the network country: "fr" means EU again.
            telephony.setSimCountryIso("fr");
            assertTrue(PrivacyDialog.isEuRegion(app));
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails,
            // keeping later tests unaffected.
            Locale.setDefault(locale);
        }
    }

    /**
     * Sets up a new GuideActivity, records its controller and idles the main looper so posted UI
     * work, including the dialog, has run before it is returned.
     */
    private Dialog showGuide() {
        guides.add(Robolectric.buildActivity(GuideActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean sent(String layout) {
        // Matches the prefix EventRecord.send writes; the trailing space keeps a layout name from
        // matching a longer one that starts the same way.
        return ShadowLog.getLogsForTag("ThemeLog").stream().anyMatch(log -> log.msg.startsWith("sent layout: " + layout + " "));
    }
}
