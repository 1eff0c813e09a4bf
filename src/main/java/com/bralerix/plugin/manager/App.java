/*
 * Application entry point that starts a shared background worker thread, initializes event
 * reporting and install tracking, logs a launch event, registers receivers, runs one-time setup on
 * first install and ties activity lifecycle to wallpaper handling. The static instance and the
 * lazily created worker handler are shared with any code calling post or getInstance. Memory
 * callbacks forward to Glide so its caches shrink under pressure.
 */
package com.bralerix.plugin.manager;

import app.event.EventReporter;
import app.common.util.AppConfig;
import app.common.util.PackageUtils;
import app.keyboard.install.InstallChecker;
import app.theme.analytics.EventParams.AnalyticsParams;
import app.theme.core.wallpaper.WallpaperHelper;
import storage.prefs.shared.util.PrefsStore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.receiver.BootReceiver;
import com.bralerix.plugin.receiver.FirstInstallSetup;
import com.bralerix.plugin.receiver.PackageInstallReceiver;
import com.smartcross.app.SmartCross;

public class App extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    private static App instance;
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    /**
     * Runs the task on the shared worker thread, creating that thread on first use. A null task is
     * ignored, and a new plain thread is used only when no handler is available.
     */
    public static void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        Handler worker = getWorkerHandler();
        if (worker != null) {
            worker.post(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    public static Context getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first callers create exactly one HandlerThread. Its looper
     * exists once start has returned, so the Handler can bind to it right away. The thread is
     * never quit, so it lives for the whole process.
     */
    public static synchronized Handler getWorkerHandler() {
        if (workerThread == null) {
            workerThread = new HandlerThread("Worker");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerHandler;
    }


    private void registerLifecycleCallbacks() {
        // Each created activity has the wallpaper helper attached and set up, and is detached
        // again when destroyed, so attach and detach stay paired per activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                WallpaperHelper.attach(activity);
                WallpaperHelper.setup(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                WallpaperHelper.detach(activity);
            }
        });
    }

    public void trackAppLaunch() {
        // The first launch is reported once as app_launch, later launches as app_start
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so a fresh install counts as new.
        boolean isNewInstall = prefs.getBoolean("app_launch", true);
        if (isNewInstall) {
            String kbdPackageName = PackageUtils.getKeyboardPackageName(this);

            AnalyticsParams params = new AnalyticsParams();
            params.put("name", getString(R.string.app_name));
            params.put("app_version", PackageUtils.getAppVersion(this) + "");
            params.put("kbd_version", PackageUtils.getPackageVersion(this, kbdPackageName) + "");
            EventReporter.logEventWithParams(this,
                    "app_launch",
                    getPackageName(),
                    params);
            // The flag is cleared on the worker thread because commit writes to disk
            // synchronously. Until that write lands, another call would still report app_launch.
            post(new Runnable() {

                @Override
                public void run() {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit()
                            .putBoolean("app_launch", false)
                            .commit();
                }
            });
        } else {
            EventReporter.logEventWithParams(this,
                    "app_start", getPackageName(), null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        AppConfig.Builder builder = new AppConfig.Builder();
        builder.setDebug(false);

        // Starts the worker thread early so later posts, including the one in trackAppLaunch, find
        // it ready.
        getWorkerHandler();

        // Event reporter
        EventReporter.init(this, "YOUR_APP_KEY", "YOUR_APP_SECRET");

        // Smart cross
        SmartCross.init(getApplicationContext());

        // Install check
        InstallChecker.getInstance().init(getApplicationContext());

        // Runs after the event reporter is initialized, since it logs through it.
        trackAppLaunch();

        // Register boot receiver
        BootReceiver.register(this);

        // Register package receiver
        PackageInstallReceiver.register(this);

        // The stored version code is 0 only before the first run
        int lastVersion = PrefsStore.getInt(this, "last_version", 0);
        if (lastVersion == 0) {
            // first time installation
            new FirstInstallSetup(this).start();
        }
        // Stores the current version 26 so later launches skip first-install setup. The write is
        // skipped when 26 is already stored.
        if (26 != lastVersion) {
            PrefsStore.putInt(this, "last_version", 26);
        }

        registerLifecycleCallbacks();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory caches when the system is low on memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level straight to Glide so it frees as much as that level asks.
        Glide.get(this).trimMemory(level);
    }
}
