/*
 * Robolectric tests of push data handed to the splash and push screens as a JSON string in the
 * "data" extra. The first test follows the whole path: splash with push data, 8 s of looper time,
 * PushActivity, its continue button, a dialog that names the pushed app, and a store intent built
 * from pkg_name and referrer. The second checks that parsePushData returns null without a package
 * name, and that PushActivity finishes itself when the extra does not parse.
 */
package com.bralerix.ui.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.bralerix.ui.entry.splash.SplashActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.keyboard.install.config.constants.KeyboardConstants;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // Launched with push data, the splash opens the push screen; continue shows the push dialog,
    // whose install button opens the pushed app's store page with its referrer
    @Test
    public void pushOpensPushedAppStorePage() {
        // The emoji keyboard package is installed first, so the whole path runs with it present.
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = KeyboardConstants.EMOJI_PACKAGE;
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        // The icon and screenshot URLs are empty strings; only app_name, pkg_name and referrer are
        // checked later.
        String data = "{\"app_name\":\"Neon Keys\",\"pkg_name\":\"com.neon.keys\",\"title\":\"Neon\",\"icon\":\"\","
                + "\"impression_screenshot_url\":\"\",\"referrer\":\"push_neon\",\"smart_cross_id\":7}";
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("data", data)).setup();
        // Eight seconds of looper time lets the splash run its timers and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), next.getComponent().getClassName());

        // The splash's queued intent, still carrying the data extra, is what builds the push
        // screen.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, next).setup().get();
        push.getBinding().continueText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Neon Keys", ((TextView) dialog.findViewById(R.id.nameTV)).getText().toString());
        dialog.findViewById(R.id.ctaIV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The id is pkg_name, and the referrer field is passed through as is, without encoding.
        assertEquals("market://details?id=com.neon.keys&referrer=push_neon", shadowOf(app).getNextStartedActivity().getDataString());
    }

    // Push data that does not parse, or names no package, is dropped: the push screen closes
    @Test
    public void badPushDataIsDropped() {
        // This JSON parses but has no pkg_name, which must be enough to return null.
        assertNull(PushActivity.Companion.parsePushData("{\"app_name\":\"Neon Keys\"}"));
        Intent intent = new Intent(app, PushActivity.class).putExtra("data", "{oops");
        // setup runs onCreate, so isFinishing being true means the activity called finish itself
        // on the unparsable data.
        assertTrue(Robolectric.buildActivity(PushActivity.class, intent).setup().get().isFinishing());
    }
}
