/*
 * Shows a dialog that offers a short list of themes next to a native ad, and reports each
 * interaction as a "redeem_pop" analytics event. Once the view exists, themes are fetched, capped
 * at six and handed to a ThemeAdapter. A tapped card either opens an installed theme app or shows
 * a promo dialog for one that is not installed. The ok button and the back key finish the hosting
 * activity, while the no button only dismisses the dialog. The show, ok and no events carry the
 * parameters from InstallStateKt.getInstallState.
 */
package app.ui.redeem;

import app.event.EventReporter;
import app.common.util.PackageUtils;
import app.ads.AdManager;
import app.ads.NativePageAds;
import app.ui.binding.ExitAppDialogFragmentBinding;
import app.install.InstallStateKt;
import app.theme.common.network.request.ThemeRequest;
import app.theme.common.repository.ThemeRepository;
import app.ui.base.BaseBindingDialogFragment;
import app.promo.dialog.ThemePromoDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.data.model.StatefulTheme;
import com.bralerix.data.model.StatefulThemes;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeData;
import com.bralerix.plugin.request.model.ResultData;

import java.util.List;

import retrofit2.Response;

public final class RedeemDialogFragment extends BaseBindingDialogFragment<ExitAppDialogFragmentBinding> {

    /**
     * Kotlin one-argument function object passed to ThemeAdapter as the item click callback.
     * invoke casts its argument to StatefulTheme, so the adapter must only ever pass StatefulTheme
     * values.
     */
    private static final class ThemeClickListener extends Lambda implements Function1 {
        final RedeemDialogFragment fragment;

        ThemeClickListener(RedeemDialogFragment redeemDialogFragment) {
            super(1);
            this.fragment = redeemDialogFragment;
        }

        @Override
        public Object invoke(Object it) {
            onThemeClick((StatefulTheme) it);
            return Unit.INSTANCE;
        }

        /**
         * An installed theme is opened by its package name. An uninstalled one gets a promo dialog
         * that uses the theme image, or the preview when the image is null. Both branches then
         * dismiss this dialog and log a card_click event.
         */
        public final void onThemeClick(StatefulTheme it) {
            Intrinsics.checkNotNullParameter(it, "it");
            Theme theme = it.getTheme();
            if (it.getInstalled()) {
                PackageUtils.openApp(this.fragment.getContext(), theme.getPackageName());
            } else {
                FragmentManager requireFragmentManager = this.fragment.requireFragmentManager();
                Intrinsics.checkNotNullExpressionValue(requireFragmentManager, "requireFragmentManager()");
                String packageName = theme.getPackageName();
                String name = theme.getName();
                String string = this.fragment.getString(R.string.install_theme_desc);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.install_theme_desc)");
                String image = theme.getImage();
                if (image == null) {
                    image = theme.getPreview();
                }
                ThemePromoDialog.launcher.show(requireFragmentManager, packageName, name, string, image, theme.getIcon());
            }
            // The state-loss-tolerant dismiss avoids an exception when the click lands after the
            // fragment state has been saved.
            this.fragment.dismissAllowingStateLoss();
            EventReporter.logEventWithType(this.fragment.getContext(), "redeem_pop", "card_click");
        }
    }

    @Override
    protected ExitAppDialogFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ExitAppDialogFragmentBinding inflate = ExitAppDialogFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    /**
     * The isAdded guard matters because the fetch callback can arrive after the fragment has left
     * its activity, when there is no view to fill. The list is revealed and the progress bar
     * hidden only here, so a failed or empty fetch response leaves the spinner showing.
     */
    private final void showThemes(List<Theme> list) {
        if (isAdded()) {
            ThemeAdapter themeAdapter = new ThemeAdapter(StatefulThemes.from(list), new ThemeClickListener(this));
            getBinding().appsRV.setAdapter(themeAdapter);
            getBinding().appsRV.setVisibility(View.VISIBLE);
            getBinding().loadingPB.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the best native ad currently available into adLayout, then preloads banners for later
     * requests.
     */
    private final void loadAd() {
        AdManager.getInstance().bindNativeAd(NativePageAds.getInstance().takeBestAd(), getBinding().adLayout);
        NativePageAds.getInstance().preloadBanners();
    }

    @Override
    protected void initListeners() {
        getBinding().okTV.setOnClickListener(view -> RedeemDialogFragment.this.onOkClicked());
        getBinding().noTV.setOnClickListener(view -> RedeemDialogFragment.this.onNoClicked());
    }

    @Override
    protected void initData() {
        // Only the ad loads here; themes are requested separately from onViewCreated.
        loadAd();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        loadThemes();
    }

    private final void loadThemes() {
        // A null result, data or theme list leaves themes null, and nothing is shown. take(6)
        // keeps the leading items: a list of 10 themes yields 6, and a list of 4 yields all 4. An
        // empty list still reaches showThemes, which hides the spinner and shows an empty row.
        ThemeRepository.fetch(ThemeRepository.STICKERS, new ThemeRequest.Callback<ResultData<ThemeData>>() {
            @Override
            public void onResponse(Response<ResultData<ThemeData>> response, ResultData<ThemeData> resultData) {
                List<Theme> themes = null;
                if (resultData != null) {
                    ThemeData themeData = resultData.getData();
                    if (themeData != null) {
                        List<Theme> allThemes = themeData.getThemes();
                        if (allThemes != null) {
                            themes = CollectionsKt.take(allThemes, 6);
                        }
                    }
                }
                if (themes != null) {
                    RedeemDialogFragment.this.showThemes(themes);
                }
            }
        });
    }

    /**
     * Finishing the activity closes both the dialog and its host, unlike onNoClicked, which only
     * dismisses the dialog and leaves the activity running.
     */
    private final void onOkClicked() {
        requireActivity().finish();
        EventReporter.logEventWithParams(getContext(), "redeem_pop", "yes_click", InstallStateKt.getInstallState(requireContext()));
    }

    private final void onNoClicked() {
        dismissAllowingStateLoss();
        EventReporter.logEventWithParams(getContext(), "redeem_pop", "no_click", InstallStateKt.getInstallState(requireContext()));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Routing keys through onDialogKeyListener lets the back key finish the activity, as ok
        // does, instead of merely cancelling the dialog. No analytics event is logged on this
        // path.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> RedeemDialogFragment.this.onDialogKeyListener(keyCode));

        // Logs a "show" event each time the dialog becomes visible.
        dialog.setOnShowListener(dialogInterface -> RedeemDialogFragment.this.onDialogShown());

        return dialog;
    }

    private final boolean onDialogKeyListener(int keyCode) {
        // Returning true consumes the back key so the dialog's default cancel does not run. Every
        // other key returns false and keeps its normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            requireActivity().finish();
            return true;
        } else return false;
    }

    private final void onDialogShown() {
        EventReporter.logEventWithParams(getContext(), "redeem_pop", "show", InstallStateKt.getInstallState(requireContext()));
    }
}
