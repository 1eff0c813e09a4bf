/*
 * Tracks the most recently attached activity through a weak reference, so holding it does not keep
 * the activity in memory.
 */
package app.theme.core.wallpaper;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class WallpaperHelper {
    private static WeakReference<Activity> current;

    public static void attach(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void setup(Activity activity) {
    }

    public static void detach(Activity activity) {
        // If an older activity detaches after a newer one has attached, the newer reference is
        // kept.
        if (current != null && current.get() == activity) {
            current = null;
        }
    }
}
