/*
 * A Robolectric test of home's tab icons and swipeable ViewPager. Tab clicks and synthetic touch
 * swipes change the current item and the selected icon, and the page then on screen must show the
 * test native ad. frames advances 100 ms of main-looper time after each action, so page scrolls
 * and ad callbacks run before the checks.
 */
package com.bralerix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.HomeActivityBinding;

import com.ikeyboard.theme.metal_3d.laser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    // The tab icons and swipes switch the pages; the page shown is told so and fills its ad container with a native ad.
    @Test
    public void tabsAndSwipesShowPagesWithNativeAds() {
        HomeActivityBinding binding = Robolectric.buildActivity(HomeActivity.class).setup().get().getBinding();
        ViewPager pager = binding.viewPager;
        // Lets the first layout and the initial page's work run before any click.
        frames();

        binding.keyboardMoreIV.performClick();
        frames();
        // The more-keyboards icon selects item 2, and only its icon is marked selected.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(binding.keyboardMoreIV.isSelected());
        assertFalse(binding.wallpaperIV.isSelected());
        assertNativeAd(shownPage(pager));

        // A finger moving right to left from 90% to 10% of the width goes one page forward, to
        // item 3.
        swipe(pager, 0.9f, 0.1f);
        frames();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(binding.moreAppsIV.isSelected());
        assertFalse(binding.keyboardMoreIV.isSelected());
        assertNativeAd(shownPage(pager));

        swipe(pager, 0.1f, 0.9f);
        frames();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(binding.keyboardMoreIV.isSelected());
    }

    /**
     * The expected strings are the test ad's content; the icon only needs a drawable.
     */
    private static void assertNativeAd(View page) {
        assertEquals("Test Ad", ((TextView) page.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("This is a test ad.", ((TextView) page.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals("Install", ((TextView) page.findViewById(R.id.ad_button)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.ad_icon)).getDrawable());
    }

    /**
     * Returns the first child whose left edge is at 0, and fails the test with an AssertionError
     * when no child is.
     */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 0) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Sends down, move and up events 10 ms apart at y=100, with the move at the midpoint. Example
     * with a width of 1080 and 0.9 to 0.1: x goes 972, 540, 108.
     */
    private static void swipe(View pager, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        float width = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, width * (fromX + toX) / 2, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, width * toX, 100, 0));
    }

    /**
     * Advances the main looper clock by 100 ms, running everything due in that time.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
