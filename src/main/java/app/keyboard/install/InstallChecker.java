/*
 * One shared instance answers three questions about the partner keyboard: whether it is installed,
 * whether this app first ran less than a day ago, and what the install status is together with the
 * current default input method. It keeps no state, so every call asks the package manager, the
 * preferences or the secure settings again.
 */
package app.keyboard.install;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import app.common.util.PackageUtils;
import app.ime.check.InstallResult;
import app.keyboard.install.config.constants.KeyboardConstants;
import com.bralerix.plugin.receiver.FirstInstallSetup;

public class InstallChecker {
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000.
     */
    private static final long NEW_INSTALL_PERIOD = 24 * 60 * 60 * 1000L;

    private static final InstallChecker INSTANCE = new InstallChecker();

    public static InstallChecker getInstance() {
        return INSTANCE;
    }

    private InstallChecker() {
    }

    // Nothing to load ahead: every check below asks the system when it is called
    public void init(Context context) {
    }

    public boolean isInstalled(Context context) {
        return PackageUtils.isInstalled(context, KeyboardConstants.EMOJI_PACKAGE);
    }

    // Within the first day after FirstInstallSetup recorded the first run
    public boolean isNewInstall(Context context) {
        long installTime = PreferenceManager.getDefaultSharedPreferences(context).getLong(FirstInstallSetup.KEY_INSTALL_TIME, 0);
        // A missing key reads as 0, which means not new. For example, a first run recorded 3 hours
        // ago gives 10,800,000 < 86,400,000, so the result is true.
        return installTime > 0 && System.currentTimeMillis() - installTime < NEW_INSTALL_PERIOD;
    }

    public InstallResult check(Context context) {
        String imeName = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // The status is inverted: 0 means installed and 1 means missing. imeName is null when the
        // setting holds no default input method.
        return new InstallResult(isInstalled(context) ? 0 : 1, imeName);
    }
}
