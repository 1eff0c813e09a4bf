// Stand-in for the Android Support Library's MultiDexApplication (not served here); a small working host for the app under Robolectric.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
