/*
 * Binds the wallpaper preview layout: a ScrollView root with an ad container, an apply button
 * text, a content layout, a hand image, a preview layout and the wallpaper image. inflate builds
 * the tree unattached and optionally adds it to the parent. bind then finds the six children by id
 * in order, throws on the first absent one, and casts the root last.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.view.RippleTextView;

public final class WallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Found under the id applyV, so the field name and the layout id differ.
   */
  @NonNull
  public final RippleTextView applyText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView wallpaperImage;

  private WallpaperPreviewBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull RippleTextView applyText, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView handImage, @NonNull FrameLayout previewLayout,
      @NonNull ImageView wallpaperImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.applyText = applyText;
    this.contentLayout = contentLayout;
    this.handImage = handImage;
    this.previewLayout = previewLayout;
    this.wallpaperImage = wallpaperImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early is the only route to the exception, and id keeps the last
    // id tried.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.applyV;
      RippleTextView applyText = rootView.findViewById(id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handImage = rootView.findViewById(id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperImage = rootView.findViewById(id);
      if (wallpaperImage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six views are found, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new WallpaperPreviewBinding((ScrollView) rootView, adContainer, applyText,
          contentLayout, handImage, previewLayout, wallpaperImage);
    }
    // Example: if previewLayout is absent, the first four lookups pass, id holds previewLayout at
    // the break, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
