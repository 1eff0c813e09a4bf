/*
 * Loads, caches and displays Google Mobile Ads interstitial and unified native ads, keyed by ad
 * unit id, through one shared instance. loadInterstitial and loadNativeAd skip a unit id that
 * already has a request in flight, which is tracked in loadingUnitIds. When a callback is given
 * and a ready ad is cached, they answer at once. Otherwise they start a request whose listener
 * clears the in-flight mark and stores the result in the static interstitialAds or nativeAds map.
 * showInterstitial and takeNativeAd remove the ad they hand out, so a unit must load again before
 * its next use, while getNativeAd only peeks. inflateNativeAd and bindNativeAd place a native ad
 * into a container view, and AdConfig.enabled gates loading, lookup, taking and showing.
 */
package app.ads;

import app.common.util.PackageUtils;
import app.base.util.DeviceIdProvider;
import app.theme.common.util.DeviceHasher;
import app.theme.ads.AdConfig;
import app.ui.binding.NativeAdWithoutMediaBinding;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.manager.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager {


    /**
     * Static caches of ready ads by unit id. Entries are added only by load listeners and removed
     * when an ad is shown or taken, so one id holds at most one ready ad and a newer load replaces
     * the older one.
     */
    private static final ConcurrentHashMap<String, InterstitialAd> interstitialAds = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, UnifiedNativeAd> nativeAds = new ConcurrentHashMap<>();


    // Registers this device as a test device when the "topactivity" tool is installed
    public static void addTestDevices(AdRequest.Builder builder) {
        if(PackageUtils.isInstalled(App.getInstance(), "com.willme.topactivity")){
            // Any exception while reading or hashing the id is swallowed, so the request is still
            // built, just without a test device.
            try {
                String deviceId = DeviceIdProvider.getDeviceId(App.getInstance());
                if (!TextUtils.isEmpty(deviceId)) {
                    // An empty id adds nothing; otherwise the builder gets the DeviceHasher result
                    // in upper case.
                    builder.addTestDevice(DeviceHasher.hash(deviceId).toUpperCase());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * True only for a non-empty unit id whose cached interstitial reports isLoaded.
     */
    private boolean isInterstitialReady(final String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            return false;
        }
        InterstitialAd ad = interstitialAds.get(unitId);
        return ad != null && ad.isLoaded();
    }

    private AdManager() {
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unit ids with a request in flight. An id is added before loading starts and removed when the
     * listener reports success or failure; a second load call for the same id in between returns
     * without any callback.
     */
    private final List<String> loadingUnitIds = new ArrayList<>();

    private void onNativeAdLoaded(String unitId, AdCallback callback, String layout, final UnifiedNativeAd ad) {
        // Clears the in-flight mark and caches the ad, replacing any earlier one for this id,
        // before notifying. This lets the callback fetch it at once with getNativeAd or
        // takeNativeAd.
        loadingUnitIds.remove(unitId);
        nativeAds.put(unitId, ad);
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    /**
     * Peeks without removing. Returns null for an empty id or an uncached id, and also when ads
     * are disabled, even if an ad is cached.
     */
    public UnifiedNativeAd getNativeAd(String unitId) {
        if (!TextUtils.isEmpty(unitId)
                && AdConfig.enabled
                && nativeAds.containsKey(unitId)
                && nativeAds.get(unitId) != null) {
            return nativeAds.get(unitId);
        }
        return null;
    }

    public void loadInterstitial(final Context context,
                                 final String layout,
                                 final String unitId,
                                 final AdCallback callback) {
        // Bad input or disabled ads fail synchronously through the callback, before any state
        // changes.
        if (TextUtils.isEmpty(unitId)
                || context == null || !AdConfig.enabled) {
            if (callback != null) {
                callback.onAdFailed("context or unitId is null");
            }
            return;
        }

        // A request for this id is already running, so only the first caller's callback hears its
        // result.
        if (loadingUnitIds.contains(unitId)) {
            return;
        }

        // A cached, loaded interstitial answers synchronously. The check requires a callback, so a
        // call without one goes on to request a new ad.
        if (isInterstitialReady(unitId) && callback != null) {
            callback.onAdLoaded();
            return;
        }

        // Marked in flight before loading, so overlapping calls hit the guard above; the ad is
        // built on the application context.
        loadingUnitIds.add(unitId);
        final InterstitialAd interstitial = new InterstitialAd(context.getApplicationContext());
        interstitial.setAdUnitId(unitId);
        interstitial.setAdListener(new LayoutAdListener(layout) {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadingUnitIds.remove(unitId);
                if (callback != null) {
                    callback.onAdFailed("errorCode: " + errorCode);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadingUnitIds.remove(unitId);
                if (interstitialAds != null) {
                    // The cache entry is written before the callback runs, so the callback can
                    // show the ad immediately.
                    interstitialAds.put(unitId, interstitial);
                }
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        addTestDevices(requestBuilder);
        // Loading is asynchronous, and results arrive only through the listener above.
        interstitial.loadAd(requestBuilder.build());
    }

    public void loadNativeAd(final Context context, final String layout, final String unitId, final AdCallback callback) {
        if (context == null || TextUtils.isEmpty(unitId) || !AdConfig.enabled) {
            if (callback != null) {
                callback.onAdFailed("context is null or unitId is't exist");
            }
            return;
        }
        // Same in-flight guard as in loadInterstitial.
        if (loadingUnitIds.contains(unitId)) {
            return;
        }
        // getNativeAd's disabled case already returned above, so a non-null result here means a
        // cached ad.
        if (getNativeAd(unitId) != null) {
            if (callback != null) {
                callback.onAdLoaded();
            }
            return;
        }
        // Each unified native ad delivered by this loader goes to onNativeAdLoaded; the listener
        // below handles failure.
        final AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), unitId)
                .forUnifiedNativeAd(ad -> onNativeAdLoaded(unitId, callback, layout, ad));
        builder.withAdListener(new LayoutAdListener(layout) {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadingUnitIds.remove(unitId);
                if (callback != null) {
                    callback.onAdFailed("admob has Failed, errorCode: " + errorCode);
                }
            }
        });
        // The id is marked in flight after the loader is configured, but still before the request
        // starts.
        loadingUnitIds.add(unitId);
        // Places the AdChoices icon in the ad's top-right corner; the options stay on the builder
        // that later builds the loader that sends the request.
        builder.withNativeAdOptions(
                new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build())
                .build();
        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        addTestDevices(requestBuilder);
        final AdRequest adRequest = requestBuilder.build();
        builder.build().loadAd(adRequest);
    }

    /**
     * Hands out the cached ad and removes it, so the next call for this id returns null until a
     * new load succeeds. With ads disabled it returns null and leaves the cache intact.
     */
    public UnifiedNativeAd takeNativeAd(String unitId) {
        if (TextUtils.isEmpty(unitId)
                || !AdConfig.enabled) {
            return null;
        }
        return nativeAds.remove(unitId);
    }

    /**
     * The interstitial is removed before showing, so each loaded ad is shown at most once. It
     * returns false for an empty id, disabled ads or no cached ad; entries are cached only after
     * they load.
     */
    public boolean showInterstitial(String unitId) {
        if (TextUtils.isEmpty(unitId)
                || !AdConfig.enabled) {
            return false;
        }
        InterstitialAd ad = interstitialAds.remove(unitId);
        if (ad != null) {
            ad.show();
            return true;
        }
        return false;
    }

    /**
     * For a UnifiedNativeAd, builds the with-media layout and swaps it into the container; any
     * other object leaves the container untouched. Title, description, button and icon views are
     * null-checked, but the ad view and media view are used directly, so the layout must contain
     * them.
     */
    public void inflateNativeAd(Object ad, ViewGroup adContainer) {
        if (ad instanceof UnifiedNativeAd) {
            final UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad;
            adContainer.setVisibility(View.VISIBLE);
            final View view = LayoutInflater.from(adContainer.getContext()).inflate(R.layout.native_ad_with_media, adContainer, false);
            final UnifiedNativeAdView adView = view.findViewById(R.id.container);
            final MediaView mediaView = view.findViewById(R.id.media_view);
            final AppCompatImageView adIcon = view.findViewById(R.id.ad_icon);
            final AppCompatTextView adTitle = view.findViewById(R.id.ad_title);
            final AppCompatTextView adDesc = view.findViewById(R.id.ad_desc);
            final AppCompatButton adButton = view.findViewById(R.id.ad_button);

            if (adTitle != null) {
                adTitle.setText(nativeAd.getHeadline());
                adView.setHeadlineView(adTitle);
            }
            if (adDesc != null) {
                adDesc.setText(nativeAd.getBody());
                adView.setBodyView(adDesc);
            }
            if (adButton != null) {
                adButton.setText(nativeAd.getCallToAction());
                adView.setCallToActionView(adButton);
            }
            // Images the SDK adds into the media view get adjustViewBounds, so they keep their
            // aspect ratio within the view's bounds.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ImageView imageView = (ImageView) child;
                        imageView.setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
            adView.setMediaView(mediaView);
            // If the ad has no icon, the icon view is hidden rather than left empty.
            if (adIcon != null) {
                adView.setIconView(adIcon);
                final NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    adIcon.setImageDrawable(icon.getDrawable());
                } else {
                    adIcon.setVisibility(View.GONE);
                }
            }
            // setNativeAd runs after every asset view is registered. The container's old content
            // is removed first, so it holds exactly this one ad.
            adView.setNativeAd(nativeAd);
            adContainer.removeAllViews();
            adContainer.addView(view);
        }
    }

    /**
     * Same placement as inflateNativeAd, but using the generated binding of the layout without
     * media. Every binding view is used without a null check, and a missing icon again hides its
     * view.
     */
    public void bindNativeAd(Object ad, ViewGroup adContainer) {
        if (ad instanceof UnifiedNativeAd) {
            final UnifiedNativeAd nativeAd = (UnifiedNativeAd) ad;
            adContainer.setVisibility(View.VISIBLE);
            final NativeAdWithoutMediaBinding mNativeAdBinding = NativeAdWithoutMediaBinding.inflate(
                    LayoutInflater.from(adContainer.getContext()),
                    adContainer, false);
            final UnifiedNativeAdView adView = mNativeAdBinding.adView;
            adView.setHeadlineView(mNativeAdBinding.titleText);
            adView.setBodyView(mNativeAdBinding.bodyText);
            adView.setIconView(mNativeAdBinding.iconImage);
            adView.setCallToActionView(mNativeAdBinding.ctaText);
            mNativeAdBinding.titleText.setText(nativeAd.getHeadline());
            mNativeAdBinding.bodyText.setText(nativeAd.getBody());
            mNativeAdBinding.ctaText.setText(nativeAd.getCallToAction());
            final NativeAd.Image icon = nativeAd.getIcon();
            if (icon != null) {
                mNativeAdBinding.iconImage.setImageDrawable(icon.getDrawable());
            } else {
                mNativeAdBinding.iconImage.setVisibility(View.GONE);
            }
            adView.setNativeAd(nativeAd);
            adContainer.removeAllViews();
            adContainer.addView(mNativeAdBinding.getRoot());
        }
    }

    /**
     * Holder idiom: class initialisation creates the single instance on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        private static final AdManager INSTANCE = new AdManager();
    }

    /**
     * Callbacks may run synchronously inside a load call, on bad input or a cached ad, or later
     * from an ad listener.
     */
    public interface AdCallback {
        void onAdFailed(String msg);

        void onAdClosed();

        void onAdLoaded();
    }

    /**
     * No-op base for callers that override only some methods, as SplashAds does.
     */
    public static class EmptyAdCallback implements AdCallback {

        @Override
        public void onAdFailed(String msg) {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLoaded() {
        }
    }


}
