/*
 * Stores the current time under KEY_INSTALL_TIME in the default preferences;
 * InstallChecker.isNewInstall compares that value against one day.
 */
package com.bralerix.plugin.receiver;

import android.content.Context;
import android.preference.PreferenceManager;

public class FirstInstallSetup {
    // Read by InstallChecker.isNewInstall
    public static final String KEY_INSTALL_TIME = "install_time";

    private final Context context;

    public FirstInstallSetup(Context context) {
        this.context = context;
    }

    // Records when the app first ran
    public void start() {
        // Each call overwrites the stored time, and apply writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply();
    }
}
