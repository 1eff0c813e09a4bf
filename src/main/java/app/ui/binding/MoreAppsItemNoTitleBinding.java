/*
 * Binds a layout whose root is itself the only bound view, a RatioImageView, so bind needs no
 * child lookups.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.metal_3d.laser.R;

public final class MoreAppsItemNoTitleBinding implements ViewBinding {
  @NonNull
  private final RatioImageView rootView;

  /**
   * Refers to the same object as rootView; both names reach one view.
   */
  @NonNull
  public final RatioImageView image;

  private MoreAppsItemNoTitleBinding(@NonNull RatioImageView rootView,
      @NonNull RatioImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RatioImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsItemNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_apps_item_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsItemNoTitleBinding bind(@NonNull View rootView) {
    // There is no missing-id path here. The only checks are this explicit null test and the casts
    // below, which throw ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RatioImageView image = (RatioImageView) rootView;

    return new MoreAppsItemNoTitleBinding((RatioImageView) rootView, image);
  }
}
