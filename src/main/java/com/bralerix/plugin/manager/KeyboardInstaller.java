package com.bralerix.plugin.manager;

import android.app.Activity;
import android.content.Intent;

import app.common.util.MarketLauncher;
import app.common.util.PackageUtils;
import app.keyboard.install.config.constants.KeyboardConstants;
import app.promo.dialog.KeyboardPromoDialog;

// Applies this theme in the partner keyboard app, which answers result 2 to request 102 once it has applied it
public class KeyboardInstaller {
    private static final String ACTION_APPLY_THEME = KeyboardConstants.EMOJI_PACKAGE + ".APPLY_THEME";

    private final Activity activity;
    private final boolean whatsApp;
    private final boolean telegram;

    public KeyboardInstaller(Activity activity, boolean whatsApp, boolean telegram) {
        this.activity = activity;
        this.whatsApp = whatsApp;
        this.telegram = telegram;
    }

    // Hands the theme over at once when the keyboard is there; the caller finishes when it comes back (onResume)
    public void prepare() {
        if (isInstalled()) {
            Intent intent = new Intent(ACTION_APPLY_THEME);
            intent.setPackage(KeyboardConstants.EMOJI_PACKAGE);
            intent.putExtra("theme_package", activity.getPackageName());
            intent.putExtra("whatsapp", whatsApp);
            intent.putExtra("telegram", telegram);
            activity.startActivityForResult(intent, 102);
        }
    }

    public boolean isInstalled() {
        return PackageUtils.isInstalled(activity, KeyboardConstants.EMOJI_PACKAGE);
    }

    // Without the keyboard the theme cannot be applied: its store page opens instead
    public void startInstall() {
        if (!isInstalled()) {
            MarketLauncher.open(activity, KeyboardPromoDialog.launcher.buildStoreUrl(activity, KeyboardConstants.EMOJI_PACKAGE));
        }
    }

    // The keyboard's answer arrives through the activity's onActivityResult: nothing is left to do here
    public void finishInstall() {
    }
}
