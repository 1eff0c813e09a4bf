/*
 * Writes a bitmap to a file in a chosen format and quality, recycles it if asked, and reports
 * success as a boolean.
 */
package app.wallpaper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapFiles {

    // Bitmap.save(file, format = JPEG, quality = 100, recycle = false); mask bits 1..3 select the defaults
    public static final boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality,
                                     boolean recycle, int mask, Object marker) {
        // The mask bits combine; for example, mask 6 (2|4) gives JPEG at quality 100 but keeps the
        // recycle flag the caller passed.
        if ((mask & 2) != 0) {
            format = Bitmap.CompressFormat.JPEG;
        }
        if ((mask & 4) != 0) {
            quality = 100;
        }
        if ((mask & 8) != 0) {
            recycle = false;
        }
        // Try-with-resources closes the stream whether compress succeeds or fails. Any exception,
        // such as a missing directory, returns false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean saved = bitmap.compress(format, quality, out);
            // The bitmap is recycled only after compress has written it out.
            if (recycle) {
                bitmap.recycle();
            }
            return saved;
        } catch (Exception e) {
            return false;
        }
    }
}
