/*
 * Serves a fixed list of fragments as the home screen's pager pages, one page per list entry, in
 * list order.
 */
package com.bralerix.ui.home;

import app.ui.base.BaseBindingFragment2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<BaseBindingFragment2> fragments;

    public HomePagerAdapter(FragmentManager fragmentManager, List<BaseBindingFragment2> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check is needed here because the pager asks only for positions below getCount,
        // so position p gives entry p.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
