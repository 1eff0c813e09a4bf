/*
 * Binds the wallpaper_result_activity layout to typed fields. Inflate inflates the layout and
 * hands the root to bind. Bind looks up each of the eight required child views by id and wraps
 * them together with the root. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing id instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.view.RippleTextView;

@SuppressWarnings("ALL")
public final class WallpaperResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView bgIV;

  @NonNull
  public final FrameLayout continueLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView handIV;

  @NonNull
  public final RippleTextView rippleTV;

  @NonNull
  public final ImageView wallpaperIV;

  private WallpaperResultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView backIV, @NonNull ImageView bgIV,
      @NonNull FrameLayout continueLayout, @NonNull TextView description,
      @NonNull ImageView handIV, @NonNull RippleTextView rippleTV,
      @NonNull ImageView wallpaperIV) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backIV = backIV;
    this.bgIV = bgIV;
    this.continueLayout = continueLayout;
    this.description = description;
    this.handIV = handIV;
    this.rippleTV = rippleTV;
    this.wallpaperIV = wallpaperIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and the root is added afterwards only when asked. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wallpaper_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so when a break leaves this block, id names the view that
    // was missing. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = rootView.findViewById(id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.bgIV;
      ImageView bgIV = rootView.findViewById(id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.continueLayout;
      FrameLayout continueLayout = rootView.findViewById(id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handIV = rootView.findViewById(id);
      if (handIV == null) {
        break missingId;
      }

      id = R.id.rippleTV;
      // The lookup result is cast to RippleTextView, so a different view type under this id fails
      // with a ClassCastException rather than the missing-id error.
      RippleTextView rippleTV = rootView.findViewById(id);
      if (rippleTV == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperIV = rootView.findViewById(id);
      if (wallpaperIV == null) {
        break missingId;
      }

      return new WallpaperResultBinding((RelativeLayout) rootView, adContainer, backIV, bgIV,
          continueLayout, description, handIV, rippleTV, wallpaperIV);
    }
    // getResourceName gives the package-qualified name, such as package:id/backIV, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
