package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout kept at 3:4 (width:height), as large as fits: the card of a theme in the exit dialog. */
public class RatioFrameLayout extends FrameLayout {
    private static final int RATIO_WIDTH = 3;
    private static final int RATIO_HEIGHT = 4;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measure(widthMeasureSpec, heightMeasureSpec, RATIO_WIDTH, RATIO_HEIGHT);
        super.onMeasure(size[0], size[1]);
    }

    // Exact width and height specs at ratioWidth:ratioHeight, as large as the given specs allow
    static int[] measure(int widthMeasureSpec, int heightMeasureSpec, int ratioWidth, int ratioHeight) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * ratioHeight / ratioWidth;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && height > MeasureSpec.getSize(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = height * ratioWidth / ratioHeight;
        }
        return new int[]{MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)};
    }
}
