package app.ui.binding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class HomeActivityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgIV;

  public final ImageView keyboardMoreIV;

  public final ImageView keyboardPreviewIV;

  public final ImageView moreAppsIV;

  public final ViewPager viewPager;

  public final ImageView wallpaperIV;

  private HomeActivityBinding(RelativeLayout rootView, ImageView bgIV, ImageView keyboardMoreIV,
      ImageView keyboardPreviewIV, ImageView moreAppsIV, ViewPager viewPager,
      ImageView wallpaperIV) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.keyboardMoreIV = keyboardMoreIV;
    this.keyboardPreviewIV = keyboardPreviewIV;
    this.moreAppsIV = moreAppsIV;
    this.viewPager = viewPager;
    this.wallpaperIV = wallpaperIV;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without a parent.
   */
  public static HomeActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static HomeActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code HomeActivityBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static HomeActivityBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.bgIV;
      ImageView bgIV = rootView.findViewById(id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.keyboardMoreIV;
      ImageView keyboardMoreIV = rootView.findViewById(id);
      if (keyboardMoreIV == null) {
        break missingId;
      }

      id = R.id.keyboardPreviewIV;
      ImageView keyboardPreviewIV = rootView.findViewById(id);
      if (keyboardPreviewIV == null) {
        break missingId;
      }

      id = R.id.moreAppsIV;
      ImageView moreAppsIV = rootView.findViewById(id);
      if (moreAppsIV == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      ImageView wallpaperIV = rootView.findViewById(id);
      if (wallpaperIV == null) {
        break missingId;
      }

      return new HomeActivityBinding((RelativeLayout) rootView, bgIV, keyboardMoreIV, keyboardPreviewIV, moreAppsIV, viewPager, wallpaperIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
