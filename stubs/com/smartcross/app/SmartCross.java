// Stand-in for the SmartCross cross-promotion SDK (not served here): init, and a push click that opens the store
// page of the pushed app with the referrer.
package com.smartcross.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.smartcross.app.model.PushMsgContentSmartCrossList;

public final class SmartCross {

    private static Context appContext;

    private SmartCross() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void handlePushClick(Context context, PushMsgContentSmartCrossList push, String referrer) {
        String query = "?id=" + push.getPkg_name() + "&referrer=" + Uri.encode(referrer);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + query))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
