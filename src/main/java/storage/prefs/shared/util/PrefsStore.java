/*
 * Static helpers that read and write single values in the app's default SharedPreferences; writes
 * use apply, so they return before the value reaches disk.
 */
package storage.prefs.shared.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefsStore {

    public static int getInt(Context context, String key, int defValue) {
        // defValue is returned when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
