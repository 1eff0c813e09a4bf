/*
 * Shows a promotional install dialog for a theme app on the small install layout. Launcher.show
 * packs a target package, a name, a description and optional image URLs into the argument Bundle.
 * initData binds them, loads both images through Glide with theme placeholders and fills the
 * native ad slot. The call-to-action opens a Play Store details URL with a fixed-source referrer
 * for the target package, then dismisses the dialog. The close button only dismisses. Images here
 * come from URLs rather than resource ids, and the referrer carries no app name.
 */
package app.promo.dialog;

import app.common.util.MarketLauncher;
import app.ads.AdManager;
import app.ads.NativePageAds;
import app.ui.binding.InstallDialogFragmentSmallBinding;
import app.ui.base.BaseBindingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.metal_3d.laser.R;

/**
 * Theme install dialog
 */
public final class ThemePromoDialog extends BaseBindingDialogFragment<InstallDialogFragmentSmallBinding> {
    public static final Launcher launcher = new Launcher();


    private final void bindArguments(Bundle bundle) {
        getBinding().nameTV.setText(bundle.getString(BundleKeys.NAME));
        getBinding().descTV.setText(bundle.getString(BundleKeys.DESC));

        // When show got a null URL, this key is absent and getString returns null, so Glide is
        // handed null.
        String promotionUrl = bundle.getString(BundleKeys.PROMOTION_URL);
        Glide.with(this)
                .load(promotionUrl)
                .placeholder(R.drawable.promotion_theme_placeholder)
                .into(getBinding().promotionIV);

        String iconUrl = bundle.getString(BundleKeys.ICON_URL);
        Glide.with(this)
                .load(iconUrl)
                .placeholder(R.drawable.ic_theme_placeholder)
                .into(getBinding().iconIV);

        String packageName = bundle.getString(BundleKeys.PACKAGE_NAME);
        // A missing or whitespace-only package leaves the call-to-action with no click listener.
        if (packageName == null || StringsKt.isBlank(packageName)) {
            return;
        }
        getBinding().ctaIV.setOnClickListener(v -> openStoreLink(this, packageName, v));
    }


    /**
     * Builds the store URL through the shared launcher and opens it, then dismisses with
     * dismissAllowingStateLoss, which does not throw after the host has saved its state.
     */
    private static final void openStoreLink(ThemePromoDialog dialog, String packageName, View it) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");

            Context context = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            MarketLauncher.open(context, launcher.buildStoreUrl(context, packageName));
            dialog.dismissAllowingStateLoss();
    }

    private static final void onCloseClicked(ThemePromoDialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            dialog.dismissAllowingStateLoss();
    }

    private final void loadAdIfAvailable() {
        // Binds the ad returned by NativePageAds.takeBestAd into the ad container, then calls
        // preloadBanners on the same singleton.
        AdManager.getInstance().bindNativeAd(NativePageAds.getInstance().takeBestAd(), getBinding().adLayout);
        NativePageAds.getInstance().preloadBanners();
    }

    @Override
    protected void initListeners() {
        getBinding().closeIV.setOnClickListener(view -> onCloseClicked(this, view));
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, nothing is bound and no ad is loaded. Only the close listener stays
        // active.
        if (bundle == null) {
            return;
        }

        bindArguments(bundle);
        loadAdIfAvailable();
    }

    @Override
    protected InstallDialogFragmentSmallBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the small install layout unattached, so the fragment can attach it to container
        // itself.
        InstallDialogFragmentSmallBinding dataBinding = InstallDialogFragmentSmallBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(inflater, container, false)");
        return dataBinding;
    }

    /**
     * Bundle keys
     */
    private static final class BundleKeys {
        /**
         * Launcher.show writes these keys and bindArguments reads them. Both sides must keep using
         * these constants.
         */
        public static final String NAME = "name";
        public static final String DESC = "desc";
        public static final String PACKAGE_NAME = "packageName";
        public static final String PROMOTION_URL = "promotion_url";
        public static final String ICON_URL = "icon_url";
    }

    /**
     * Dialog launcher
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Public entry point for the click handler. The URL logic itself is in buildReferrerUrl.
         */
        public final String buildStoreUrl(Context context, String packageName) {
            return buildReferrerUrl(context, packageName);
        }

        private String buildReferrerUrl(Context context, String packageName) {
            String referrerPackageName = context.getPackageName();

            // The referrer is percent-encoded so it travels as one query value. Decoded, it reads
            // utm_source=theme_recommend&utm_medium=more&utm_content=<this package>, with no
            // trailing separator.
            String referrer = "utm_source%3Dtheme_recommend%26"
                    + "utm_medium%3Dmore%26"
                    + "utm_content%3D" + referrerPackageName;
            return "https://play.google.com/store/apps/details?id=" + packageName +
                    "&referrer=" + referrer;
        }

        public final void show(FragmentManager fragmentManager,
                               String packageName,
                               String name,
                               String desc,
                               String promotionUrl,
                               String iconUrl) {
            // The four reference arguments must be non-null, and these checks fail fast. The image
            // URLs may be null.
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");

            Bundle bundle = new Bundle();
            bundle.putString(ThemePromoDialog.BundleKeys.PACKAGE_NAME, packageName);
            bundle.putString(ThemePromoDialog.BundleKeys.NAME, name);
            bundle.putString(ThemePromoDialog.BundleKeys.DESC, desc);
            // A null URL leaves its key out of the Bundle rather than storing null.
            if (promotionUrl != null) {
                bundle.putString(ThemePromoDialog.BundleKeys.PROMOTION_URL, promotionUrl);
            }
            if (iconUrl != null) {
                bundle.putString(ThemePromoDialog.BundleKeys.ICON_URL, iconUrl);
            }

            ThemePromoDialog dialog = new ThemePromoDialog();
            dialog.setArguments(bundle);
            // Uses the fragment tag "install", the same tag KeyboardPromoDialog passes.
            dialog.showDialog(fragmentManager, "install");
        }
    }
}
