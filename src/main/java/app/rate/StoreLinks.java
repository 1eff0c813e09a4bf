/*
 * Builds the web store url for this app's own package name.
 */
package app.rate;

import android.content.Context;

public class StoreLinks {

    public static String getStoreLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
