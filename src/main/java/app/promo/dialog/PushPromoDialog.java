/*
 * Shows a promotional install dialog built from a serialized push message. Launcher.show stores
 * the raw string as the only argument. initData parses it with
 * PushActivity.Companion.parsePushData, binds the app name, screenshot and icon into the large
 * install layout, and fills the native ad slot. Tapping the call-to-action passes the message to
 * SmartCross.handlePushClick with a referrer chosen by InstallChecker, logs a push click event,
 * then dismisses the dialog.
 */
package app.promo.dialog;

import app.event.EventReporter;
import app.keyboard.install.InstallChecker;
import app.theme.analytics.EventParams.AnalyticsParams;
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
import com.bralerix.ui.push.PushActivity;
import com.smartcross.app.SmartCross;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

public final class PushPromoDialog extends BaseBindingDialogFragment<InstallDialogFragmentLargeBinding> {
    public static final Launcher launcher = new Launcher();


    private final void readPushData(Bundle bundle) {
        String data = bundle.getString(BundleKeys.DATA);
        PushMsgContentSmartCrossList pushData = PushActivity.Companion.parsePushData(data);
        // When parsing returns null, the views keep their layout defaults and the call-to-action
        // gets no listener. initData still loads the ad afterwards.
        if (pushData != null) {
            bindPushContent(pushData);
        }
    }

    private static final void onCloseClicked(PushPromoDialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            dialog.dismissAllowingStateLoss();
    }

    private final void bindPushContent(PushMsgContentSmartCrossList pushData) {
        getBinding().nameTV.setText(pushData.getApp_name());
        // The description always comes from a string resource, not from the push payload.
        getBinding().descTV.setText(getString(R.string.splash_install_theme_description_push));

        Glide.with(this)
                .load(pushData.getImpression_screenshot_url())
                .placeholder(R.drawable.promotion_keyboard_placeholder)
                .into(getBinding().promotionIV);

        Glide.with(this)
                .load(pushData.getIcon())
                .into(getBinding().iconIV);

        // The listener keeps the parsed pushData, so a click uses the message that was bound here.
        getBinding().ctaIV.setOnClickListener(v -> onInstallClicked(this, pushData, v));
    }

    private static final void onInstallClicked(PushPromoDialog dialog, PushMsgContentSmartCrossList pushData, View it) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            Intrinsics.checkNotNullParameter(pushData, "pushData");

            String referrer;
            // If the check reports the app is not installed, the fixed referrer
            // "keyboard_not_install_push" is used. Otherwise the payload's referrer is used,
            // falling back to "CrossPush" when it is null or blank. For example, an installed app
            // with a referrer of "  " sends "CrossPush".
            if (!InstallChecker.getInstance().isInstalled(dialog.getContext())) {
                referrer = "keyboard_not_install_push";
            } else {
                String pushReferrer = pushData.getReferrer();
                referrer = (pushReferrer == null || StringsKt.isBlank(pushReferrer)) ? "CrossPush"
                        : pushReferrer;
            }
            // The application context is used for both the SmartCross call and the event log, and
            // it stays valid after the dismissal below.
            Context context = it.getContext().getApplicationContext();
            SmartCross.handlePushClick(context, pushData,
                    referrer);

            // report the push clicked behaviour
            AnalyticsParams params = new AnalyticsParams();
            // The event records the message id as a string, the message title, and the fixed
            // scenario "keyboard_install".
            params.put("push_id", String.valueOf(pushData.getSmart_cross_id()));
            params.put("app", pushData.getTitle());
            params.put("scenario", "keyboard_install");
            EventReporter.logEventFull(context, "push", "click", "tech", params);
            // Dismissal comes last, after the click has been handed off and reported.
            dialog.dismissAllowingStateLoss();
    }

    private final void loadAdIfAvailable() {
        AdManager.getInstance().bindNativeAd(NativePageAds.getInstance().takeBestAd(), getBinding().adLayout);
        NativePageAds.getInstance().preloadBanners();
    }

    @Override
    protected void initListeners() {
        getBinding().closeIV.setOnClickListener(v -> onCloseClicked(this, v));
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        readPushData(bundle);
        loadAdIfAvailable();
    }

    /**
     * Bundle keys<br>
     * {@link BundleKeys#DATA} - the serialized string of push data
     */
    private static final class BundleKeys {
        public static final String DATA = "data";
    }

    /**
     * Dialog launcher
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * data must be non-null but is not parsed here. An unparseable string only shows up in
         * readPushData, as a dialog with default content and an ad. The fragment tag is "push".
         */
        public final void show(FragmentManager fragmentManager,
                               String data) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(data, "data");

            Bundle bundle = new Bundle();
            bundle.putString(PushPromoDialog.BundleKeys.DATA, data);

            PushPromoDialog dialog = new PushPromoDialog();
            dialog.setArguments(bundle);
            dialog.showDialog(fragmentManager, "push");
        }
    }

    @Override
    protected InstallDialogFragmentLargeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Uses the same large install layout as the keyboard promotion dialog, so the same view
        // ids are bound.
        InstallDialogFragmentLargeBinding dataBinding = InstallDialogFragmentLargeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(inflater, container, false)");
        return dataBinding;
    }
}
