/*
 * Shows a promotional install dialog for a keyboard app. Launcher.show packs a target package, a
 * name, a description and optional drawable ids into the fragment's argument Bundle under the
 * BundleKeys names. initData reads them back, binds them into the large install layout, loads both
 * images through Glide and fills the native ad slot. Tapping the call-to-action opens a Play Store
 * details URL for the target package with a referrer built from this app's name and package, then
 * dismisses the dialog. The close button only dismisses.
 */
package app.promo.dialog;

import app.common.util.MarketLauncher;
import app.ads.AdManager;
import app.ads.NativePageAds;
import app.ui.binding.InstallDialogFragmentLargeBinding;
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

import java.net.URLEncoder;

/**
 * Keyboard install dialog
 */
public final class KeyboardPromoDialog extends BaseBindingDialogFragment<InstallDialogFragmentLargeBinding> {
    /**
     * The one Launcher instance. Its constructor is private, so callers reach show and
     * buildStoreUrl through this field.
     */
    public static final Launcher launcher = new Launcher();


    private final void bindArguments(Bundle bundle) {
        getBinding().nameTV.setText(bundle.getString(BundleKeys.NAME));
        getBinding().descTV.setText(bundle.getString(BundleKeys.DESC));

        // When show got a null id, this key is absent and Bundle.getInt returns 0, so Glide is
        // handed 0.
        int promotionId = bundle.getInt(BundleKeys.PROMOTION_ID);
        Glide.with(this)
                .load(promotionId)
                .placeholder(R.drawable.promotion_keyboard_placeholder)
                .into(getBinding().promotionIV);

        int iconId = bundle.getInt(BundleKeys.ICON_ID);
        Glide.with(this)
                .load(iconId)
                .into(getBinding().iconIV);

        String packageName = bundle.getString(BundleKeys.PACKAGE_NAME);
        // A missing or whitespace-only package leaves the call-to-action with no click listener,
        // because there would be no target app to put in the store URL.
        if (packageName == null || StringsKt.isBlank(packageName)) {
            return;
        }
        // The lambda captures packageName, so the click uses the value read here, not a later
        // reread of the arguments.
        getBinding().ctaIV.setOnClickListener(v -> openStoreLink(this, packageName, v));
    }


    /**
     * Builds the store URL through the shared launcher and opens it, then dismisses.
     * dismissAllowingStateLoss does not throw if the host has already saved its state.
     */
    private static final void openStoreLink(KeyboardPromoDialog dialog, String packageName, View it) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");

            Context context = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            MarketLauncher.open(context, launcher.buildStoreUrl(context, packageName));
            dialog.dismissAllowingStateLoss();
    }

    private static final void onCloseClicked(KeyboardPromoDialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            dialog.dismissAllowingStateLoss();
    }

    /**
     * Binds whichever native ad NativePageAds.takeBestAd returns into the ad container, then calls
     * preloadBanners on the same singleton.
     */
    private final void loadAdIfAvailable() {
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
        // With no arguments, nothing is bound, the call-to-action gets no listener and no ad is
        // loaded. Only the close listener from initListeners stays active.
        if (bundle == null) {
            return;
        }

        bindArguments(bundle);
        loadAdIfAvailable();
    }

    @Override
    protected InstallDialogFragmentLargeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the inflated view unattached, so the fragment can attach it to
        // container itself.
        InstallDialogFragmentLargeBinding dataBinding = InstallDialogFragmentLargeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(inflater, container, false)");
        return dataBinding;
    }

    /**
     * Bundle keys
     */
    private static final class BundleKeys {
        /**
         * Launcher.show writes these keys and bindArguments reads them. Both sides use these
         * constants, so a key must not be written as a literal anywhere else.
         */
        public static final String NAME = "name";
        public static final String DESC = "desc";
        public static final String PACKAGE_NAME = "packageName";
        public static final String PROMOTION_ID = "promotion_id";
        public static final String ICON_ID = "icon_id";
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
            String name = context.getString(R.string.app_name);
            // The app name goes into the referrer as utm_medium, so it is URL-encoded first. For
            // example, "My Keyboard" becomes "My+Keyboard".
            Intrinsics.checkNotNullExpressionValue(name, "context.getString(com.common.R.string.app_name)");
            String referrerPackageName = context.getPackageName();

            try {
                // URLEncoder.encode declares a checked exception for the charset name. If it is
                // thrown, name keeps its raw, unencoded value.
                name = URLEncoder.encode(name, "UTF-8");
            } catch (Exception ignore) {
            }
            // The referrer is already percent-encoded, with %3D for '=' and %26 for '&', so the
            // whole thing travels as one query value. Decoded, it reads
            // utm_source=emojitheme&utm_medium=<name>&utm_campaign=theme&utm_term=&utm_content=<this
            // package>& with a trailing '&'.
            String referrer = "utm_source%3Demojitheme%26"
                    + "utm_medium%3D" + name + "%26"
                    + "utm_campaign%3Dtheme%26"
                    + "utm_term%3D%26"
                    + "utm_content%3D" + referrerPackageName + "%26";
            return "https://play.google.com/store/apps/details?id=" + packageName +
                    "&referrer=" + referrer;
        }

        public final void show(FragmentManager fragmentManager,
                               String packageName,
                               String name,
                               String desc,
                               Integer resPromotionId,
                               Integer resIconId) {
            // The four reference arguments must be non-null. These checks fail fast with an
            // exception before any dialog is created. The two image ids may be null.
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");

            Bundle bundle = new Bundle();
            bundle.putString(KeyboardPromoDialog.BundleKeys.PACKAGE_NAME, packageName);
            bundle.putString(KeyboardPromoDialog.BundleKeys.NAME, name);
            bundle.putString(KeyboardPromoDialog.BundleKeys.DESC, desc);
            // A null id leaves its key out of the Bundle, so bindArguments later reads 0 for it.
            if (resPromotionId != null) {
                bundle.putInt(KeyboardPromoDialog.BundleKeys.PROMOTION_ID, resPromotionId);
            }
            if (resIconId != null) {
                bundle.putInt(KeyboardPromoDialog.BundleKeys.ICON_ID, resIconId);
            }

            KeyboardPromoDialog dialog = new KeyboardPromoDialog();
            dialog.setArguments(bundle);
            // Uses the fragment tag "install", the same tag ThemePromoDialog passes.
            dialog.showDialog(fragmentManager, "install");
        }
    }
}
