/*
 * Binds the seven child views of the guide_activity layout, under a FrameLayout root, to public
 * final fields. Either inflate overload inflates the layout without letting the inflater attach
 * it, optionally adds it to the parent, and then calls bind. bind searches each ID in a fixed
 * order and stops with an exception naming the first one missing. The field pager is filled from
 * R.id.viewPager; the other fields share their IDs' names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.plugin.view.viewpager.AutoScrollViewPager;
import com.bralerix.plugin.view.viewpager.indicator.CirclePageIndicator;

public final class GuideActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView bgIV;

  public final ImageView closeIV;

  public final RippleTextView continueTV;

  public final TextView descTV;

  public final ImageView handIV;

  public final CirclePageIndicator indicator;

  public final AutoScrollViewPager pager;

  private GuideActivityBinding(FrameLayout rootView, ImageView bgIV, ImageView closeIV,
      RippleTextView continueTV, TextView descTV, ImageView handIV, CirclePageIndicator indicator,
      AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bgIV = bgIV;
    this.closeIV = closeIV;
    this.continueTV = continueTV;
    this.descTV = descTV;
    this.handIV = handIV;
    this.indicator = indicator;
    this.pager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without a parent.
   */
  public static GuideActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root receives no parent layout params and stays unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static GuideActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value the layout root rather than
    // parent, which is the view bind must be given.
    View root = inflater.inflate(R.layout.guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code GuideActivityBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static GuideActivityBinding bind(View rootView) {
    int id;
    // The labeled block acts as a jump target: any lookup that returns null breaks out with id
    // still set to that view's ID, skipping the constructor call.
    missingId:
    {
      id = R.id.bgIV;
      ImageView bgIV = rootView.findViewById(id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = rootView.findViewById(id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.continueTV;
      RippleTextView continueTV = rootView.findViewById(id);
      if (continueTV == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = rootView.findViewById(id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handIV = rootView.findViewById(id);
      if (handIV == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic findViewById result is cast on assignment, so this throws ClassCastException
      // if the view with this ID is not a CirclePageIndicator; the same holds for
      // AutoScrollViewPager below.
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      AutoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new GuideActivityBinding((FrameLayout) rootView, bgIV, closeIV, continueTV, descTV, handIV, indicator, viewPager);
    }
    // getResourceName gives the package:type/entry form of the failing ID; e.g. it ends in
    // id/indicator when indicator is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
