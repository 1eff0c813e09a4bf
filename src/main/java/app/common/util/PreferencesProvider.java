/*
 * Returns the app's default SharedPreferences, the same store that InstallChecker and
 * ThemeUnlockHelper read through PreferenceManager.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesProvider {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
