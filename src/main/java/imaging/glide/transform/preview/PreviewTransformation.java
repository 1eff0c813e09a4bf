/*
 * Glide bitmap transformation that returns a blurred copy at the input's own size, ignoring
 * outWidth and outHeight; Glide keys its cached results by getId.
 */
package imaging.glide.transform.preview;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Blurs the keyboard screenshot for a background: scaled down, then back up with filtering. */
public class PreviewTransformation extends BitmapTransformation {
    private static final int SCALE = 12;

    public PreviewTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // For example, a 1080x1920 bitmap shrinks to 90x160; max(1, ...) keeps inputs under 12 px
        // from getting a zero size, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(toTransform,
                Math.max(1, width / SCALE), Math.max(1, height / SCALE), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
        // Only the intermediate bitmap is freed; the input is left to Glide.
        small.recycle();
        return blurred;
    }

    @Override
    public String getId() {
        // Including SCALE gives a changed scale a separate cache key.
        return "PreviewTransformation(scale=" + SCALE + ")";
    }
}
