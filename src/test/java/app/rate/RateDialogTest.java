/*
 * Exercises RateDialog under Robolectric: how it is triggered after the partner keyboard applies
 * the theme, what each star count does, and when it refuses to show. The trigger test goes through
 * DetailActivity and checks the 102 request before feeding the result back. The other tests build
 * the dialog directly through show(), which asserts it appeared. Outcomes are read from the
 * intents the shadow application records.
 */
package app.rate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralerix.ui.detail.DetailActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.keyboard.install.config.constants.KeyboardConstants;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The keyboard answers a successful apply (102, 2), the rate dialog shows; five stars open the store page
    @Test
    public void fiveStarsAfterApplyOpenStore() {
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = KeyboardConstants.EMOJI_PACKAGE;
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        // With the keyboard installed, the apply button takes KeyboardInstaller.prepare's
        // startActivityForResult route instead of the store.
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        activity.findViewById(R.id.applyTV).performClick();
        ShadowActivity.IntentForResult apply = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, apply.requestCode);
        assertEquals(KeyboardConstants.EMOJI_PACKAGE, apply.intent.getPackage());
        // Result code 2 is the keyboard's success answer; idling lets the activity react and show
        // the rate dialog.
        shadowOf(activity).receiveResult(apply.intent, 2, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drops intents recorded before the rating, so the next one read is the one the dialog
        // starts.
        shadowOf(app).clearNextStartedActivities();
        dialog.findViewById(R.id.rating_star5).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // Five stars open the market page of this app's own package, not the keyboard's.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    // Fewer than five stars: ok turns the dialog into the feedback view, whose button opens a mail to the makers
    @Test
    public void fewerStarsSendFeedbackMail() {
        Dialog dialog = show();
        View ok = dialog.findViewById(R.id.btn_ok);
        // OK stays disabled until a star is picked.
        assertFalse(ok.isEnabled());
        dialog.findViewById(R.id.rating_star3).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();
        // The switch to the feedback view is not immediate; 300 ms of main-looper time lets it
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, dialog.findViewById(R.id.rating_star_layout).getVisibility());
        // The same dialog now shows the feedback title with the stars hidden.
        assertEquals(app.getString(R.string.rate_feedback_title), ((TextView) dialog.findViewById(R.id.rate_title)).getText().toString());
        assertTrue(dialog.isShowing());

        shadowOf(app).clearNextStartedActivities();
        // The same OK button now dismisses and starts a SENDTO intent with a mailto address.
        ok.performClick();
        assertFalse(dialog.isShowing());
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    // Shown only online and only once (it marks itself rated); the close icon dismisses it
    @Test
    public void showsOnceOnlineAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored after simulating offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the dialog refuses to show.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(new RateDialog(app).showIfEligible(app, null));
        shadowOf(cm).setActiveNetworkInfo(online);
        Dialog dialog = show();
        dialog.findViewById(R.id.ic_delete).performClick();
        assertFalse(dialog.isShowing());
        // After one showing and a close, a new RateDialog instance still refuses, so the rated
        // mark outlives the instance.
        assertFalse(new RateDialog(app).showIfEligible(app, null));
    }

    /**
     * Shows the dialog on a plain activity; the second argument is null throughout these tests.
     */
    private Dialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(new RateDialog(app).showIfEligible(activity, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
