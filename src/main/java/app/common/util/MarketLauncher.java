package app.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher {

    // Opens a store url (https://play.google.com/store/apps/details?id=...&referrer=...) in the store app, else in the browser
    public static void open(Context context, String url) {
        String query = Uri.parse(url).getEncodedQuery();
        try {
            startView(context, "market://details?" + query);
        } catch (ActivityNotFoundException e) {
            startView(context, url);
        }
    }

    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // This flag lets a context that is not an activity, such as the application, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
