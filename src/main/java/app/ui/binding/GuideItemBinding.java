package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.metal_3d.laser.R;

public final class GuideItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RatioImageView guideIV;

  private GuideItemBinding(FrameLayout rootView, RatioImageView guideIV) {
    this.rootView = rootView;
    this.guideIV = guideIV;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static GuideItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code GuideItemBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static GuideItemBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.guideIV;
      RatioImageView guideIV = rootView.findViewById(id);
      if (guideIV == null) {
        break missingId;
      }

      return new GuideItemBinding((FrameLayout) rootView, guideIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
