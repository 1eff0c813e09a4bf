package com.bralerix.plugin.manager;

import android.content.Context;

import app.keyboard.install.config.constants.KeyboardConstants;

public class PackageNames {

    // The keyboard the install dialog promotes
    public static String resolvePackageName(Context context) {
        return KeyboardConstants.EMOJI_PACKAGE;
    }
}
