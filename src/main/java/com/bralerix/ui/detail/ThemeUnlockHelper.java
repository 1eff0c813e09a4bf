/*
 * Keeps the WhatsApp and Telegram unlocks as timestamps in the default preferences. A variant
 * counts as unlocked while its timestamp is less than a day old. Pager positions map to variants
 * by position modulo three.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// The WhatsApp and Telegram variants stay unlocked for a day after a rewarded video
public class ThemeUnlockHelper {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long UNLOCK_PERIOD = 24 * 60 * 60 * 1000L;
    private static final String WHATSAPP_UNLOCK_TIME = "whatsapp_unlock_time";
    private static final String TELEGRAM_UNLOCK_TIME = "telegram_unlock_time";

    // Pager pages repeat WhatsApp, Telegram, all
    public static boolean isWhatsAppPage(int position) {
        // For example, positions 0, 3 and 6 are WhatsApp, 1, 4 and 7 are Telegram, and 2, 5 and 8
        // are the all page.
        return position % 3 == 0;
    }

    public static boolean isTelegramPage(int position) {
        return position % 3 == 1;
    }

    public static boolean isWhatsAppUnlocked(Context context) {
        return isUnlocked(context, WHATSAPP_UNLOCK_TIME);
    }

    public static boolean isTelegramUnlocked(Context context) {
        return isUnlocked(context, TELEGRAM_UNLOCK_TIME);
    }

    public static void unlockWhatsApp(Context context) {
        // Overwrites any earlier unlock, so a new full day starts from now.
        prefs(context).edit().putLong(WHATSAPP_UNLOCK_TIME, System.currentTimeMillis()).apply();
    }

    public static void unlockTelegram(Context context) {
        prefs(context).edit().putLong(TELEGRAM_UNLOCK_TIME, System.currentTimeMillis()).apply();
    }

    // Forgets the unlocks that have expired
    public static void refreshUnlockState(Context context) {
        // One editor collects both removals and writes them in a single apply.
        SharedPreferences.Editor editor = prefs(context).edit();
        if (!isWhatsAppUnlocked(context)) {
            editor.remove(WHATSAPP_UNLOCK_TIME);
        }
        if (!isTelegramUnlocked(context)) {
            editor.remove(TELEGRAM_UNLOCK_TIME);
        }
        editor.apply();
    }

    private static boolean isUnlocked(Context context, String key) {
        long unlockTime = prefs(context).getLong(key, 0);
        // A missing key reads as 0, which means locked. For example, an unlock 25 hours ago gives
        // 90,000,000 ≥ 86,400,000, so it is locked. A timestamp in the future gives a negative
        // difference and counts as unlocked.
        return unlockTime > 0 && System.currentTimeMillis() - unlockTime < UNLOCK_PERIOD;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
