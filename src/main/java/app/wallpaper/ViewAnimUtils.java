/*
 * Animates a view's vertical translation to the given offset in pixels.
 */
package app.wallpaper;

import android.view.View;

public final class ViewAnimUtils {

    public static void translateY(View view, int offset) {
        view.animate().translationY(offset).start();
    }
}
