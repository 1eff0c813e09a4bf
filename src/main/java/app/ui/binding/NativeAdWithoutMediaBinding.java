/*
 * Binds a native ad layout whose root is a UnifiedNativeAdView to its body, call-to-action, icon
 * and title views. The root also serves as the public adView. bind fills the other four fields by
 * id and throws on the first one that is missing.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ikeyboard.theme.metal_3d.laser.R;

public final class NativeAdWithoutMediaBinding implements ViewBinding {
  @NonNull
  private final UnifiedNativeAdView rootView;

  /**
   * Same object as rootView, made public because rootView is private and getRoot is the only other
   * way to reach it.
   */
  @NonNull
  public final UnifiedNativeAdView adView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private NativeAdWithoutMediaBinding(@NonNull UnifiedNativeAdView rootView,
      @NonNull UnifiedNativeAdView adView, @NonNull TextView bodyText, @NonNull TextView ctaText,
      @NonNull ImageView iconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adView = adView;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public UnifiedNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdWithoutMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_without_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdWithoutMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of any other type throws ClassCastException before any id
      // is checked.
      UnifiedNativeAdView adView = (UnifiedNativeAdView) rootView;

      // From here the lookups run bodyTV, ctaTV, iconIV, titleTV, and the first one that is null
      // decides the id in the exception.
      id = R.id.bodyTV;
      TextView bodyText = rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ctaTV;
      TextView ctaText = rootView.findViewById(id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root was already cast successfully for adView, so this second cast of the same object
      // cannot fail.
      return new NativeAdWithoutMediaBinding((UnifiedNativeAdView) rootView, adView, bodyText,
          ctaText, iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
