/*
 * Draws a white circle that grows from the center and fades out as a 600 ms animation runs from 0
 * to 1. The animation restarts on every click and every ripple() call.
 */
package com.bralerix.plugin.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A button text that plays an expanding circle, on click or when ripple() is called. */
public class RippleTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
    /**
     * Starting at 1 means nothing is drawn before the first ripple; the animation ends at 1 again.
     */
    private float progress = 1f;

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void ripple() {
        // Cancelling first makes the ripple restart from 0, even when one is already running.
        animator.cancel();
        animator.start();
    }

    @Override
    public boolean performClick() {
        ripple();
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 1f) {
            // The alpha falls from 128 at the start to 0 at the end; for example, progress 0.5
            // gives 64.
            paint.setAlpha((int) (0x80 * (1f - progress)));
            // At progress 1 the radius is half the diagonal, which reaches the corners; for a
            // 300×400 view that is 250.
            float radius = (float) Math.hypot(getWidth(), getHeight()) / 2f * progress;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
