// Stand-in for the Android Support Library's AppCompatImageView (not served here): a plain framework ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Attributes such as app:srcCompat and backgroundTint are ignored here, unlike AppCompat, which
 * applies them.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
