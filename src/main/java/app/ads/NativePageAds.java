/*
 * Serves native page-banner ads from three units tried in a fixed order: high, then medium, then
 * the all unit. showBanner takes the best ad from AdManager, inflates it into the given container,
 * and requests all three units again.
 */
package app.ads;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

public class NativePageAds {

    public static NativePageAds getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final String highBannerId;
    private final String mediumBannerId;
    private final String allBannerId;

    /**
     * Stops at the first non-null ad. If high and medium are both empty, the result is whatever
     * the all-unit lookup returns.
     */
    public UnifiedNativeAd takeBestAd() {
        final UnifiedNativeAd high = AdManager.getInstance().takeNativeAd(highBannerId);
        if (high != null) {
            return high;
        }
        final UnifiedNativeAd medium = AdManager.getInstance().takeNativeAd(mediumBannerId);
        if (medium != null) {
            return medium;
        }
        return AdManager.getInstance().takeNativeAd(allBannerId);
    }

    public void preloadBanners() {
        // No callback is passed, so this class is not told when a load finishes; takeBestAd only
        // finds out by asking AdManager later.
        AdManager.getInstance().loadNativeAd(App.getInstance(), "native", highBannerId, null);
        AdManager.getInstance().loadNativeAd(App.getInstance(), "native", mediumBannerId, null);
        AdManager.getInstance().loadNativeAd(App.getInstance(), "native", allBannerId, null);
    }

    public void showBanner(ViewGroup adContainer) {
        final UnifiedNativeAd ad = takeBestAd();
        AdManager.getInstance().inflateNativeAd(ad, adContainer);
        // Preloading after inflating refills the units for the next showBanner call.
        preloadBanners();
    }

    private NativePageAds() {
        highBannerId = App.getInstance().getString(R.string.admob_native_page_banner_high);
        mediumBannerId = App.getInstance().getString(R.string.admob_native_page_banner_medium);
        allBannerId = App.getInstance().getString(R.string.admob_native_page_banner_all);
    }


    /**
     * Built lazily on the first getInstance call, which is when the three ids are read from App's
     * resources.
     */
    private static class InstanceHolder {
        private static final NativePageAds INSTANCE = new NativePageAds();
    }
}
