/*
 * Connects the accelerometer to a GravityKeyboardView. Attach fills the view with one centered
 * ImageView per theme gravity item and looks up the default accelerometer. Resume starts the view
 * and registers the listener, and pause stops it and unregisters. Each reading is forwarded as
 * gravity with X negated and accuracy capped at 2. The listening flag makes a repeated resume or
 * pause do nothing, and both do nothing until attach has found a SensorManager.
 */
package app.gravity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.keyboard.GravityConfig;
import com.bralerix.plugin.keyboard.KeyboardTheme;

/** 加速度传感器控制器，驱动重力气泡 */
@SuppressWarnings("deprecation")
public class GravitySensorController {
    private SensorManager sensorManager;
    private Sensor sensor;
    private GravityKeyboardView gravityView;
    private boolean listening;
    private SensorEventListener listener =
        new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent sensorEvent) {
                if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

                    float gravityX = sensorEvent.values[0];
                    float gravityY = sensorEvent.values[1];
                    // Only X is negated; Y is passed on as read.
                    gravityX = -gravityX;
                    // Accuracy is a SensorManager status constant; capping at 2 gives high
                    // accuracy (3) the same value as medium.
                    gravityView.applyGravity(gravityX, gravityY, Math.min(sensorEvent.accuracy, 2));
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        };

    /**
     * 设置加速度传感器支持
     * @param context 上下文
     * @param keyboard 提供气泡的图片及属性
     */
    public void attach(Context context, final KeyboardTheme keyboard, GravityKeyboardView view) {
        // The view is stored before the SensorManager check. When that check fails, no bubbles are
        // added, and pause and resume stay inert because sensorManager is null.
        gravityView = view;
        sensorManager =
            (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (null != sensorManager) {
            sensor = sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else {
            return;
        }
		// 初始化重力气泡
        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
                                          ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by every bubble, so all are laid out centered in the
        // view.
        lp.gravity = Gravity.CENTER;

        // 设置重力气泡相关的属性：图片(rect or circle)
        for (final GravityConfig.Item key : keyboard.getGravityItems()) {
            ImageView imageView = new ImageView(context);
            Drawable drawable = keyboard.getDrawable(key.image);
            imageView.setImageDrawable(drawable);
            // The circle flag and the density travel with each bubble view as tags under resource
            // ids.
            imageView.setTag(R.id.gravity_keyboard_view_circle_tag, key.circle);
            imageView.setTag(R.id.gravity_keyboard_view_density_tag, key.density);
            view.addView(imageView, lp);
        }
    }

    public void pause() {
        if (null == gravityView || null == sensorManager || !listening) {
            return;
        }
        gravityView.stop();
        sensorManager.unregisterListener(listener, sensor);
        listening = false;
    }

    public void resume() {
        if (null == gravityView || null == sensorManager || listening) {
            return;
        }
        gravityView.start();
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        listening = true;
    }
}
