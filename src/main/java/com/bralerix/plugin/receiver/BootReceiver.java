/*
 * A receiver that, when the boot-completed broadcast arrives, calls InstallChecker.init, which has
 * an empty body.
 */
package com.bralerix.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.keyboard.install.InstallChecker;

public class BootReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        // Because it is registered at runtime, it receives broadcasts only while the registration
        // is active.
        context.registerReceiver(new BootReceiver(), new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        InstallChecker.getInstance().init(context);
    }
}
