/*
 * Hosts the main screen: a background image passed through PreviewTransformation, plus a four-page
 * ViewPager with a matching row of four tab icons. The tab array and the fragment list share one
 * order, so an icon's array index is its page index. Both clicks and page changes go through that
 * index. On creation it may show an ad, refreshes the theme unlock state and logs the page view.
 * Pressing back opens a dialog instead of leaving.
 */
package com.bralerix.ui.home;

import app.ads.ApplyAds;
import app.event.EventReporter;
import app.install.InstallStateKt;
import app.ui.base.BaseBindingActivity;
import app.ui.base.BaseBindingFragment2;
import app.ui.base.BaseDialog;
import app.ui.binding.HomeActivityBinding;
import app.ui.redeem.RedeemDialogFragment;

import app.keyboard.install.InstallChecker;
import imaging.glide.transform.preview.PreviewTransformation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.ui.detail.ThemeUnlockHelper;
import com.bralerix.ui.home.apply.ApplyFragment;
import com.bralerix.ui.home.moreKeyboard.MoreKeyboardFragment;
import com.bralerix.ui.home.themes.ThemeListFragment;
import com.bralerix.ui.home.wallpaper.WallpaperPreviewFragment;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class HomeActivity extends BaseBindingActivity<HomeActivityBinding> implements View.OnClickListener {

    private ImageView[] tabs;

    private final void loadBackground() {
        Glide.with(this).load(R.drawable.keyboard_preview_screenshot)
                .asBitmap()
                .transform(new PreviewTransformation(getApplicationContext()))
                .into(getBinding().bgIV);
    }

    /**
     * This order must match the fragment list below, because onClick and selectTab treat the array
     * index as the page index.
     */
    private final void setupPager() {
        tabs = new ImageView[]{
                getBinding().wallpaperIV,
                getBinding().keyboardPreviewIV,
                getBinding().keyboardMoreIV,
                getBinding().moreAppsIV,
        };
        for (ImageView tab : tabs) {
            tab.setOnClickListener(this);
        }

        ViewPager pager = getBinding().viewPager;
        FragmentManager fragmentManager = getSupportFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(
                fragmentManager,
                CollectionsKt.listOf(new BaseBindingFragment2[]{
                        new WallpaperPreviewFragment(),
                        new ApplyFragment(),
                        new MoreKeyboardFragment(),
                        new ThemeListFragment()
                })
        );
        pager.setAdapter(adapter);
        // Keeps the highlighted icon in step with swipes as well as taps.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                HomeActivity.this.selectTab(i);
            }
        });
        // The page listener fires only on page changes, so the first page's icon is highlighted
        // here.
        selectTab(0);
    }

    /**
     * Clears all four icons before selecting one; index must be 0..3, or tabs[index] throws.
     */
    private final void selectTab(int index) {
        getBinding().wallpaperIV.setSelected(false);
        getBinding().keyboardPreviewIV.setSelected(false);
        getBinding().keyboardMoreIV.setSelected(false);
        getBinding().moreAppsIV.setSelected(false);

        tabs[index].setSelected(true);
    }

    @Override
    protected void initViews() {
        loadBackground();
        setupPager();
    }

    @Override
    protected HomeActivityBinding inflateBinding() {
        return HomeActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity itself; it only shows the dialog
        // tagged "exit".
        BaseDialog dialog = new RedeemDialogFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "exit");
    }

    @Override
    public void onClick(View view) {
        // indexOf returns -1 for a view that is not one of the tabs, and the check below ignores
        // it.
        int position = ArraysKt.indexOf(tabs, view);
        if (position < 0 || position > tabs.length)
            return;
        getBinding().viewPager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An ad is shown only when the install is not reported as new.
        if (!InstallChecker.getInstance().isNewInstall(getApplicationContext())) {
            ApplyAds.getInstance().showNextAd();
        }

        ThemeUnlockHelper.refreshUnlockState(getApplicationContext());

        // Logs a "show" event for "main_page", with the install state as its parameter.
        EventReporter.logEventWithParams(this, "main_page", "show", InstallStateKt.getInstallState(getApplicationContext()));
    }
}
