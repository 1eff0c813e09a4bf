/*
 * Shows a keyboard theme detail screen: a transformed preview image behind a ViewPager, plus apply
 * and unlock controls whose state depends on the selected page. Each time a page is selected or
 * the screen resumes, updateForPage asks ThemeUnlockHelper whether the page is a WhatsApp or
 * Telegram page and whether it is unlocked, then shows either the unlock controls or the apply
 * button with its hand animation. Unlocking goes through the shared RewardedAds singleton, which
 * calls back into this activity. Applying either runs a KeyboardInstaller, possibly deferred to
 * the next onResume, or shows an install promo dialog. Apply and unlock clicks are logged with a
 * "wa", "tg" or "all" target.
 */
package com.bralerix.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.KeyboardInstaller;
import com.bralerix.plugin.manager.PackageNames;
import com.bralerix.plugin.view.RippleTextView;

import app.event.EventReporter;
import app.keyboard.install.InstallChecker;
import app.keyboard.install.config.constants.KeyboardConstants;
import app.theme.analytics.EventParams;
import app.ads.ApplyAds;
import app.ads.RewardedAds;
import app.ads.RewardedVideoCallback;
import app.ads.SplashAds;
import app.ui.binding.DetailActivityBinding;
import app.rate.RateDialog;
import app.install.InstallStateKt;
import app.kit.ui.animator.HandAnimator;
import app.ui.base.BaseBindingActivity;
import app.promo.dialog.KeyboardPromoDialog;
import imaging.glide.transform.preview.PreviewTransformation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import storage.prefs.shared.util.PrefsStore;

public final class DetailActivity extends BaseBindingActivity<DetailActivityBinding>
        implements View.OnClickListener, RewardedVideoCallback {

    /**
     * Single shared entry point for opening this screen; the synthetic constructor takes a null
     * marker.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Stays null until initViews assigns it, so every use is null-checked.
     */
    private HandAnimator handAnimation;

    /**
     * Set by applyKeyboard when the installer reports isInstalled(), then consumed once by the
     * next onResume.
     */
    private KeyboardInstaller pendingInstaller;

    @Override
    protected DetailActivityBinding inflateBinding() {
        DetailActivityBinding inflate = DetailActivityBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void initViews() {
        // The preview is loaded and the pager set up before the animator exists; if the pager
        // listener reaches updateForPage before the assignment below, it finds the animator null
        // and skips it.
        loadPreviewImage();
        setupPager();

        RippleTextView rippleTextView = getBinding().ripple;
        Intrinsics.checkNotNullExpressionValue(rippleTextView, "binding.rippleTV");
        ImageView imageView = getBinding().hand;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.handIV");
        this.handAnimation = new HandAnimator(rippleTextView, imageView);
    }

    @Override
    protected void bindClickListeners() {
        getBinding().backIV.setOnClickListener(this);
        getBinding().unlockTV.setOnClickListener(this);
        getBinding().applyText.setOnClickListener(this);
        // RewardedAds is a singleton, so the listener set most recently receives the callbacks;
        // onDestroy clears it again.
        RewardedAds.INSTANCE.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashAds.getInstance().refresh();
        // The "show" event carries the current install state as its parameters.
        EventReporter.logEventWithParams(this, "detail_page", "show", InstallStateKt.getInstallState(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardInstaller keyboardInstaller = this.pendingInstaller;
        if (keyboardInstaller != null) {
            // The field is cleared before the install runs, so a later resume does not repeat it.
            this.pendingInstaller = null;
            keyboardInstaller.startInstall();
            keyboardInstaller.finishInstall();
        }
        Context contextApplicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(contextApplicationContext, "applicationContext");
        // Unlock state is refreshed before updateForPage so that the buttons reflect any unlock
        // made while the screen was in the background.
        ThemeUnlockHelper.refreshUnlockState(contextApplicationContext);
        updateForPage(getBinding().pager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        HandAnimator handAnimator = this.handAnimation;
        if (handAnimator != null) {
            handAnimator.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops ad callbacks from reaching this activity after it is
        // destroyed.
        RewardedAds.INSTANCE.setListener(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every finish, including the back button and system-initiated finishes that call
        // finish().
        ApplyAds.getInstance().refresh();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 combined with result code 2 offers the rate dialog.
        if (requestCode == 102 && resultCode == 2) {
            new RateDialog(getApplicationContext()).showIfEligible(this, null);
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        switch (v.getId()) {
            case R.id.applyTV:
                // If the keyboard is not installed, the install promo dialog is shown instead of
                // applying.
                if (InstallChecker.getInstance().isInstalled(getApplicationContext())) {
                    int currentItem = getBinding().pager.getCurrentItem();
                    boolean whatsAppPage = ThemeUnlockHelper.isWhatsAppPage(currentItem);
                    boolean telegramPage = ThemeUnlockHelper.isTelegramPage(currentItem);
                    applyKeyboard(whatsAppPage, telegramPage);
                } else {
                    showInstallDialog();
                }
                // The target label checks WhatsApp first, so a page that both checks accept is
                // logged as "wa". The event is logged whether the apply succeeded or the dialog
                // was shown.
                int currentItemForEvent = getBinding().pager.getCurrentItem();
                String target = ThemeUnlockHelper.isWhatsAppPage(currentItemForEvent) ? "wa"
                        : (ThemeUnlockHelper.isTelegramPage(currentItemForEvent) ? "tg" : "all");
                EventParams.AnalyticsParams params = InstallStateKt.getInstallState(this);
                params.put("target", target);
                EventReporter.logEventWithParams(this, "detail_page", "apply_click", params);
                break;
            case R.id.backIV:
                finish();
                break;
            case R.id.unlockTV:
                RewardedAds rewardedAds = RewardedAds.INSTANCE;
                // When no ad is ready, a load starts and the UI is refreshed so that
                // showLockedState can swap the lock icon for the loading indicator while
                // isLoading() is true.
                if (rewardedAds.isReady(this)) {
                    rewardedAds.showReward(this);
                } else {
                    rewardedAds.loadReward(this);
                    updateForPage(getBinding().pager.getCurrentItem());
                }
                int currentItemForUnlockEvent = getBinding().pager.getCurrentItem();
                String unlockTarget = ThemeUnlockHelper.isWhatsAppPage(currentItemForUnlockEvent) ? "wa"
                        : (ThemeUnlockHelper.isTelegramPage(currentItemForUnlockEvent) ? "tg" : "all");
                EventParams.AnalyticsParams eventParams = InstallStateKt.getInstallState(this);
                eventParams.put("target", unlockTarget);
                EventReporter.logEventWithParams(this, "detail_page", "unlock_click", eventParams);
                break;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Ad callbacks can arrive while the activity is finishing; the guard skips touching its
        // views then.
        if (isFinishing()) {
            return;
        }
        updateForPage(getBinding().pager.getCurrentItem());
    }

    @Override
    public void onAdUnlockStarted() {
        if (isFinishing()) {
            return;
        }
        int currentItem = getBinding().pager.getCurrentItem();
        // The two checks are independent, so a page that matches both unlocks both; the unlock
        // happens when the ad starts, not in onAdRewarded.
        if (ThemeUnlockHelper.isWhatsAppPage(currentItem)) {
            Context contextApplicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(contextApplicationContext, "applicationContext");
            ThemeUnlockHelper.unlockWhatsApp(contextApplicationContext);
        }
        if (ThemeUnlockHelper.isTelegramPage(currentItem)) {
            Context contextApplicationContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(contextApplicationContext, "applicationContext");
            ThemeUnlockHelper.unlockTelegram(contextApplicationContext);
        }
        updateForPage(currentItem);
    }

    @Override
    public void onAdRewarded() {
        if (isFinishing()) {
            return;
        }
        updateForPage(getBinding().pager.getCurrentItem());
    }

    private final void loadPreviewImage() {
        // Loads the preview drawable resource as a bitmap, passes it through PreviewTransformation
        // and puts the result into the background image.
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.keyboard_preview_screenshot))
                .asBitmap()
                .transform(new PreviewTransformation(getApplicationContext()))
                .into(getBinding().bgIV);
    }

    private final void setupPager() {
        ViewPager viewPager = getBinding().pager;
        viewPager.setAdapter(new DetailPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateForPage(position);
            }
        });
        // The intent's position (default 0) is offset by 1073741823, so position 3 selects item
        // 1073741826; ThemeUnlockHelper and updateForPage work on this offset index.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0) + 1073741823);
        Intrinsics.checkNotNullExpressionValue(viewPager, "");
        adjustUI(viewPager);
    }

    // Centers the first page by padding the pager so the preview keeps its aspect ratio.
    private final void adjustUI(ViewPager viewPager) {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Runs after the next layout pass. It bails out quietly if there is no child, no
                // preview view or no drawable yet, and then the padding is left unchanged.
                View view = viewPager.getChildAt(0);
                ImageView img;
                img = view == null ? null : view.findViewById(R.id.previewIV);
                if (img == null) {
                    return;
                }
                Drawable drawable = img.getDrawable();
                if (drawable == null) {
                    return;
                }
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                int imageViewWidth = img.getWidth() - img.getPaddingLeft() - img.getPaddingRight();
                int imageViewHeight = img.getHeight() - img.getPaddingTop() - img.getPaddingBottom();
                // Width the image would need at the view's inner height. Example: a 1080x1920
                // drawable in a view with a 800x1200 inner area gives 1200*1080/1920 = 675, a diff
                // of 125 and 62 px of padding added on each side (integer division).
                int makeWidth = imageViewHeight * drawableWidth / drawableHeight;
                int diff = (imageViewWidth - makeWidth);
                int paddingWidth = diff / 2;
                // No padding is added when the scaled image is as wide as the view or wider. The
                // amount is added on top of the pager's existing padding, not set in place of it.
                if (paddingWidth > 0) {
                    viewPager.setPadding(
                            viewPager.getPaddingLeft() + paddingWidth,
                            viewPager.getPaddingTop(),
                            viewPager.getPaddingRight() + paddingWidth,
                            viewPager.getPaddingBottom()
                    );
                }
            }
        });
    }

    /**
     * Only WhatsApp and Telegram pages can be locked, and WhatsApp is checked first; every other
     * page shows the unlocked state.
     */
    private final void updateForPage(int position) {
        if (ThemeUnlockHelper.isWhatsAppPage(position)) {
            Context ctx = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            if (!ThemeUnlockHelper.isWhatsAppUnlocked(ctx)) {
                showLockedState();
            } else {
                showUnlockedState();
            }
        } else if (ThemeUnlockHelper.isTelegramPage(position)) {
            Context ctx = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "applicationContext");
            if (!ThemeUnlockHelper.isTelegramUnlocked(ctx)) {
                showLockedState();
            } else {
                showUnlockedState();
            }
        } else {
            showUnlockedState();
        }
    }

    /**
     * Swaps the apply button for the unlock layout and shows either the loading indicator or the
     * lock icon, depending on whether a rewarded ad is loading. It also hides and stops the hand
     * hint.
     */
    private final void showLockedState() {
        DetailActivityBinding binding = getBinding();
        binding.unlockLayout.setVisibility(View.VISIBLE);
        binding.applyText.setVisibility(View.GONE);
        RewardedAds rewardedAds = RewardedAds.INSTANCE;
        if (rewardedAds.isLoading()) {
            binding.loadingIV.setVisibility(View.VISIBLE);
            binding.unlockIV.setVisibility(View.GONE);
        } else {
            binding.loadingIV.setVisibility(View.GONE);
            binding.unlockIV.setVisibility(View.VISIBLE);
        }
        binding.ripple.setVisibility(View.GONE);
        getBinding().hand.setVisibility(View.GONE);
        HandAnimator handAnimator = this.handAnimation;
        if (handAnimator != null) {
            handAnimator.stop();
        }
    }

    private final void showUnlockedState() {
        DetailActivityBinding binding = getBinding();
        // INVISIBLE keeps the unlock layout's space in the layout, whereas the locked state
        // removes the apply button with GONE.
        binding.unlockLayout.setVisibility(View.INVISIBLE);
        binding.applyText.setVisibility(View.VISIBLE);
        binding.ripple.setVisibility(View.VISIBLE);
        getBinding().hand.setVisibility(View.VISIBLE);
        HandAnimator handAnimator = this.handAnimation;
        if (handAnimator != null) {
            handAnimator.start();
        }
    }

    private final void applyKeyboard(boolean whatsApp, boolean telegram) {
        // The "apply_kb" flag is written before the installer runs, whichever branch follows.
        PrefsStore.putBoolean(App.getInstance(), "apply_kb", true);
        KeyboardInstaller keyboardInstaller = new KeyboardInstaller(this, whatsApp, telegram);
        keyboardInstaller.prepare();
        // If the installer reports the keyboard as not installed, it runs at once; otherwise it is
        // parked in pendingInstaller and runs on the next onResume.
        if (!keyboardInstaller.isInstalled()) {
            keyboardInstaller.startInstall();
            keyboardInstaller.finishInstall();
        } else {
            this.pendingInstaller = keyboardInstaller;
        }
        SplashAds.getInstance().preloadSplash();
    }

    private final void showInstallDialog() {
        // The resolved package name chooses both the label and the icon: a match with
        // EMOJI_PACKAGE gives the emoji pair, and any other name gives the other pair.
        String packageName = PackageNames.resolvePackageName(getApplicationContext());
        String emojiPackage = KeyboardConstants.EMOJI_PACKAGE;
        int textRes;
        if (Intrinsics.areEqual(emojiPackage, packageName)) {
            textRes = R.string.emoji_keyboard;
        } else {
            textRes = R.string.kika_keyboard;
        }
        int iconRes;
        if (Intrinsics.areEqual(emojiPackage, packageName)) {
            iconRes = R.drawable.ic_emoji_pro;
        } else {
            iconRes = R.drawable.ic_kika_keyboard;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        String keyboardName = getString(textRes);
        Intrinsics.checkNotNullExpressionValue(keyboardName, "getString(kbName)");
        String description = getString(R.string.install_keyboard_desc);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.install_keyboard_desc)");
        // The dialog receives the package name, keyboard label, description, the same preview
        // screenshot used for the background, and the chosen icon.
        KeyboardPromoDialog.launcher.show(supportFragmentManager, packageName, keyboardName, description, R.drawable.keyboard_preview_screenshot, iconRes);
    }

    public static final class Launcher {
        private Launcher() { }

        // Default-argument bridge: position falls back to 2 when bit 2 of the mask is set.
        public static void startWithDefaults(Launcher launcher, Fragment fragment, int position, int mask, Object marker) {
            if ((mask & 2) != 0) {
                position = 2;
            }
            // With bit 2 clear, the caller's position is passed through unchanged; the marker
            // argument is ignored.
            launcher.start(fragment, position);
        }

        public final void start(Fragment fragment, int position) {
            Intrinsics.checkParameterIsNotNull(fragment, "fragment");
            // The intent uses the fragment's context, and setupPager reads the "position" extra
            // from it.
            Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
            intent.putExtra("position", position);
            fragment.startActivity(intent);
        }

        /**
         * Called with null to build the static launcher instance; it simply delegates to the
         * private constructor.
         */
        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
