/*
 * A pager that moves to the next page every three seconds between resume() and pause(), wrapping
 * from the last page back to the first.
 */
package com.bralerix.plugin.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** A ViewPager that moves on to the next page every few seconds while resumed. */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // For example, with 4 pages and page 3 current, (3+1)%4 = 0 returns to the first
                // page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // The runnable reschedules itself, so it keeps running until pause removes it.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        // Removing first stops a second resume() call from scheduling the scroll twice.
        removeCallbacks(scroller);
        postDelayed(scroller, INTERVAL);
    }

    public void pause() {
        removeCallbacks(scroller);
    }
}
