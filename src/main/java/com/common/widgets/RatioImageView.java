package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView kept at 9:16 (width:height), as large as fits: phone screenshots and theme previews. */
public class RatioImageView extends ImageView {
    private static final int RATIO_WIDTH = 9;
    private static final int RATIO_HEIGHT = 16;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = RatioFrameLayout.measure(widthMeasureSpec, heightMeasureSpec, RATIO_WIDTH, RATIO_HEIGHT);
        super.onMeasure(size[0], size[1]);
    }
}
