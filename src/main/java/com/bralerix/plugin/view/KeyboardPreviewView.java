package com.bralerix.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.gravity.view.GravityKeyboardView;
import app.gravity.view.GravitySensorController;

import com.bralerix.plugin.keyboard.KeyboardTheme;

/** The keyboard preview with the theme's gravity bubbles, moved by the accelerometer between start() and stop(). */
public class KeyboardPreviewView extends FrameLayout {
    private final GravityKeyboardView gravityView;
    private final GravitySensorController sensorController = new GravitySensorController();

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gravityView = new GravityKeyboardView(context);
        // the bubbles must be in place before the first layout, which makes their bodies
        sensorController.attach(context, new KeyboardTheme(context), gravityView);
        gravityView.stop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // above the keyboard children of the layout
        addView(gravityView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        sensorController.resume();
    }

    public void stop() {
        sensorController.pause();
    }
}
