/*
 * Asks the package manager about packages: whether one is installed, what its versionCode is, and
 * how to launch it. A package that is not installed comes back as false or 0 instead of an
 * exception. The keyboard lookup always returns the partner keyboard's fixed package name.
 */
package app.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.keyboard.install.config.constants.KeyboardConstants;

public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details, because only whether the lookup succeeds matters
            // here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // This is null when the package is absent or has no launcher activity, so the method
        // returns false instead of failing.
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static String getKeyboardPackageName(Context context) {
        // The context is not read, so every call returns the same constant.
        return KeyboardConstants.EMOJI_PACKAGE;
    }

    public static int getAppVersion(Context context) {
        // This asks about the app's own package, so it always finds an installed version.
        return getPackageVersion(context, context.getPackageName());
    }

    // versionCode of the package, 0 when it is not installed
    public static int getPackageVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
