/*
 * Hosts bubble ImageView children and hands their motion to a GravityWorld built around this view.
 * Tilt readings arrive through applyGravity, start and stop are forwarded, and every draw pass
 * advances the world one step. Size changes and changed layouts are passed on so the world can
 * track the view bounds. Measuring scales each bubble drawable by one shared factor, taken by
 * comparing the view's size with design dimensions.
 */
package app.gravity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.metal_3d.laser.R;

public class GravityKeyboardView extends FrameLayout {
    private GravityWorld world;

    public GravityKeyboardView(Context context) {
        this(context, null);
    }

    public GravityKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the world would never be stepped.
        setWillNotDraw(false);
        world = new GravityWorld(this);
    }

    public void applyGravity(float gravityX, float gravityY, float sensity) {
        world.applyGravity(gravityX, gravityY, sensity);
    }

    public void start() {
        world.start();
    }

    public void stop() {
        world.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stepping is tied to draws, so the world advances only as often as this view is redrawn.
        world.step();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
        int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            world.onLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        final int modeW = MeasureSpec.getMode(widthMeasureSpec);
        final int modeH = MeasureSpec.getMode(heightMeasureSpec);
        // These are ratios of the measured size to the design size. For example, width 1080 over
        // design 540 gives 2.0, and height 600 over 400 gives 1.5. The smaller one, 1.5, is used
        // on both axes, so bubbles keep their aspect ratio and fit the tighter dimension.
        final float deviationX = sizeW * 1.0f /
                getResources().getDimensionPixelSize(R.dimen.design_gravity_width);
        final float deviationY = sizeH * 1.0f /
                getResources().getDimensionPixelSize(R.dimen.design_gravity_height);
        // 取最小偏移量，保证缩放
        final float deviation = Math.min(deviationX, deviationY);
        // 按缩放比例测量每个气泡
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                ImageView childIV = (ImageView) child;
                Drawable drawable = childIV.getDrawable();
                // Children without a drawable keep the size that super.onMeasure gave them.
                if (drawable == null) {
                    continue;
                }
                // 保持宽高等比例，和理想气泡尺寸的比例
                final int finalW = (int)(drawable.getIntrinsicWidth() * deviation);
                final int finalH = (int)(drawable.getIntrinsicHeight() * deviation);
                childIV.measure(MeasureSpec.makeMeasureSpec(finalW, modeW),
                        MeasureSpec.makeMeasureSpec(finalH, modeH));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        world.setSize(w, h);
    }
}
