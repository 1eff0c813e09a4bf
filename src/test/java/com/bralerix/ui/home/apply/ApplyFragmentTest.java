package com.bralerix.ui.home.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.bralerix.ui.home.HomeActivity;
import com.ikeyboard.theme.metal_3d.laser.R;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ApplyFragmentTest {
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private HomeActivity home;
    private ViewGroup bubbles;

    // The keyboard tab of home shows the keyboard preview; the device has an accelerometer.
    @Before
    public void showKeyboardPage() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before the activity is built, so it exists when the page
        // looks for sensors.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getBinding().keyboardPreviewIV.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup preview = home.findViewById(R.id.KeyboardContainer);
        // The bubble layer is the container's last child.
        bubbles = (ViewGroup) preview.getChildAt(preview.getChildCount() - 1);
    }

    // Tilting the device moves the bubbles (here from the bottom half, where the default gravity drops them,
    // up to the top half); a hidden page stops: no sensor listener, and the bubbles stand still.
    @Test
    public void bubblesFollowAccelerometerUntilPageHidden() {
        float half = bubbles.getHeight() / 2f;
        // Bubble positions change only when the layer is drawn, so these draws drive the motion.
        frames(300);
        assertTrue(meanY() > half);
        tilt(5, -5);
        frames(300);
        assertTrue(meanY() < half);

        home.getBinding().wallpaperIV.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the shown page's ad loads
        // Switching page must unregister the listener.
        assertTrue(sensors.getListeners().isEmpty());
        float stopped = meanY();
        frames(60);
        // Zero delta: hidden bubbles must not move at all.
        assertEquals(stopped, meanY(), 0f);
    }

    // After ten readings in a row within the sensor's accuracy the bubbles are no longer pushed; a larger change pushes again.
    @Test
    public void stableReadingsStopPushingBubbles() {
        Body body = (Body) bubbles.getChildAt(0).getTag(R.id.gravity_keyboard_body_tag);
        // Ten equal readings each still push the body.
        for (int i = 0; i < 10; i++) {
            // getLinearVelocity returns the body's own vector, so it is cloned before comparing.
            Vec2 velocity = body.getLinearVelocity().clone();
            tilt(5, 5);
            assertNotEquals(velocity, body.getLinearVelocity());
        }
        Vec2 velocity = body.getLinearVelocity().clone();
        tilt(5, 5);
        // A step of 0.5 from (5, 5) counts as within accuracy, so the velocity stays the same; the
        // step of 10 in x at 268 pushes again.
        tilt(5.5f, 5.5f);
        assertEquals(velocity, body.getLinearVelocity());
        tilt(-5, 5);
        assertNotEquals(velocity, body.getLinearVelocity());
    }

    private void tilt(float x, float y) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{x, y, 9.8f}).setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
    }

    // The display draws the bubbles once a frame.
    private void frames(int count) {
        // createBitmap throws on a zero width or height, so the layer must be laid out first.
        Canvas canvas = new Canvas(Bitmap.createBitmap(bubbles.getWidth(), bubbles.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            bubbles.draw(canvas);
        }
    }

    private float meanY() {
        float sum = 0;
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            sum += bubbles.getChildAt(i).getY();
        }
        // With no children this is 0 / 0, which gives NaN.
        return sum / bubbles.getChildCount();
    }
}
