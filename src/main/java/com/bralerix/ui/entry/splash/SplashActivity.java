/*
 * Shows the splash screen by placing one SplashFragment as the whole window's content.
 */
package com.bralerix.ui.entry.splash;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public final class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, when the fragment manager brings back the earlier fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SplashFragment()).commit();
        }
    }
}
