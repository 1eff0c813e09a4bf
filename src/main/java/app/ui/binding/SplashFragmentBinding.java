/*
 * Binds the splash layout: a RelativeLayout root with background, loading and logo images, a
 * progress bar, and progress and status texts. inflate creates the tree unattached and optionally
 * adds it to the parent. bind finds all six views in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView statusText;

  private SplashFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView loadingImage, @NonNull ProgressBar loadingProgress,
      @NonNull ImageView logoImage, @NonNull TextView progressText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.loadingImage = loadingImage;
    this.loadingProgress = loadingProgress;
    this.logoImage = logoImage;
    this.progressText = progressText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this step the parent, if given, only shapes the layout params. Attaching happens only
    // through the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing, so the error path reports the view that failed rather
    // than the last one that succeeded.
    missingId: {
      id = R.id.bgIV;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.loadingIV;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.logoIV;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.progressTV;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type is reported as ClassCastException
      // only after all six ids resolve.
      return new SplashFragmentBinding((RelativeLayout) rootView, bgImage, loadingImage,
          loadingProgress, logoImage, progressText, statusText);
    }
    // Example: with loadingPB absent, bgIV and loadingIV are found, id is loadingPB at the break,
    // and the message is the fixed prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
