/*
 * Launches the app from its launcher activity under Robolectric with native graphics, against a
 * local CatalogueServer. It follows the activities the app starts until the launcher one gives
 * way. The final activity's view tree is printed one view per line and drawn into a PNG under
 * target/screenshots. An optional "push" system property is passed as the launch intent's "data"
 * extra.
 */
package com.bralerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import catalogue.CatalogueServer;

// Starts the app as a launcher would (not a test: `mvn test` skips it; run it with -Dtest=AppStart).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally so a failing launch does not leave it running.
        CatalogueServer server = CatalogueServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity answering MAIN/LAUNCHER for this package is the entry point;
            // get(0) throws if there is none.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            Intent intent = new Intent(main).setClassName(app, launcher.activityInfo.name);
            if (System.getProperty("push") != null) {
                intent.putExtra("data", System.getProperty("push"));
            }
            Activity shown = launch(intent);
            // the app's own timers: run until the splash has moved on
            for (int i = 0; i < 30 && shown.getClass().getName().equals(launcher.activityInfo.name); i++) {
                // Advances simulated time one second per round, at most 30 rounds, and launches
                // whatever the current activity started.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    // shown now refers to the new activity, which ends the loop once its class is
                    // not the launcher's.
                    shown = launch(next);
                }
            }
            // Ten rounds of real sleep plus simulated time give background threads a chance to
            // post results and let the main looper run them.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            }
            System.out.println("Shown activity: " + shown.getClass().getName());
            View decor = shown.getWindow().getDecorView();
            dump(decor, "");
            screenshot(decor, new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png"));
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The component must name an Activity subclass on the classpath; asSubclass throws
        // otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Prints one line per view: class, resource name or raw id, quoted text for TextViews, and
     * GONE or INVISIBLE when not visible. Each level adds two spaces of indent.
     */
    private static void dump(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // Ids without a resource entry fall back to the plain number.
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + visibility);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // A window never laid out has zero size, which Bitmap.createBitmap rejects, so it is laid
        // out at 1080x1920 first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/screenshots when missing; PNG is lossless, so the quality argument of 100
        // has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
