/*
 * Checks the "installed" parameter that InstallStateKt.getInstallState builds. Each case sets
 * whether the partner keyboard is in Robolectric's package manager and which default input method
 * secure settings hold.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.keyboard.install.config.constants.KeyboardConstants;

@RunWith(RobolectricTestRunner.class)
public class InstallStateTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The install state reported with events: "not" without the keyboard, else named after the default input method
    @Test
    public void installStateNames() {
        // Even the keyboard's own input method yields "not" before the package exists, so presence
        // is checked before the id.
        assertEquals("not", stateWith(KeyboardConstants.PRO_IME));
        // Registers the partner keyboard with the shadow package manager; the PackageInfo and its
        // ApplicationInfo carry the same package name.
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = KeyboardConstants.EMOJI_PACKAGE;
        keyboard.applicationInfo = new ApplicationInfo();
        keyboard.applicationInfo.packageName = keyboard.packageName;
        shadowOf(app.getPackageManager()).installPackage(keyboard);
        assertEquals("pro", stateWith(KeyboardConstants.PRO_IME));
        assertEquals("kika", stateWith(KeyboardConstants.KIKA_IME));
        assertEquals("kika", stateWith(KeyboardConstants.KIKA_ALT_IME));
        assertEquals("ikey", stateWith(KeyboardConstants.IKEY_IME));
        // Any input method id outside the four known ones maps to "other".
        assertEquals("other", stateWith("com.android.inputmethod.latin/.LatinIME"));
        // Removing the package turns the state back to "not", whatever the input method.
        shadowOf(app.getPackageManager()).deletePackage(KeyboardConstants.EMOJI_PACKAGE);
        assertEquals("not", stateWith(KeyboardConstants.PRO_IME));
    }

    /**
     * Writes the default input method before reading, so each call reports the state for exactly
     * that id.
     */
    private String stateWith(String ime) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        return InstallStateKt.getInstallState(app).getParams().get("installed");
    }
}
