/*
 * Listens at runtime for packages being added or removed. It reacts only when the affected package
 * is the partner keyboard, and then calls InstallChecker.init.
 */
package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import app.keyboard.install.InstallChecker;
import app.keyboard.install.config.constants.KeyboardConstants;

public class PackageInstallReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: uri, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new PackageInstallReceiver(), filter);
    }

    // The partner keyboard came or went
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For package:com.x, the scheme-specific part is com.x, the package name.
        if (data != null && KeyboardConstants.EMOJI_PACKAGE.equals(data.getSchemeSpecificPart())) {
            InstallChecker.getInstance().init(context);
        }
    }
}
