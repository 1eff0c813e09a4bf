/*
 * Holds typed references to the views of the detail_activity layout, so callers need no lookups by
 * ID. Either inflate overload inflates that layout and hands the new root to bind. bind looks up
 * twelve child views by ID in a fixed order and passes them, with the root, to the private
 * constructor. An instance is returned only when every lookup succeeds and the root is a
 * RelativeLayout; otherwise bind throws, so every public field of a returned instance refers to a
 * found view.
 */
package app.ui.binding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.view.RippleTextView;

public final class DetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot with the
   * RelativeLayout type instead of plain View.
   */
  private final RelativeLayout rootView;

  /**
   * Four fields are named differently from the layout IDs they are filled from: applyText comes
   * from R.id.applyTV, hand from R.id.handIV, ripple from R.id.rippleTV and pager from
   * R.id.viewPager.
   */
  public final TextView applyText;

  public final ImageView backIV;

  public final ImageView bgIV;

  public final FrameLayout ctaLayout;

  public final ImageView hand;

  public final ProgressBar loadingIV;

  public final RippleTextView ripple;

  public final LinearLayout toolbar;

  public final ImageView unlockIV;

  public final FrameLayout unlockLayout;

  public final TextView unlockTV;

  public final ViewPager pager;

  private DetailActivityBinding(RelativeLayout rootView, TextView applyTV, ImageView backIV,
      ImageView bgIV, FrameLayout ctaLayout, ImageView handIV, ProgressBar loadingIV,
      RippleTextView rippleTV, LinearLayout toolbar, ImageView unlockIV, FrameLayout unlockLayout,
      TextView unlockTV, ViewPager viewPager) {
    this.rootView = rootView;
    this.applyText = applyTV;
    this.backIV = backIV;
    this.bgIV = bgIV;
    this.ctaLayout = ctaLayout;
    this.hand = handIV;
    this.loadingIV = loadingIV;
    this.ripple = rippleTV;
    this.toolbar = toolbar;
    this.unlockIV = unlockIV;
    this.unlockLayout = unlockLayout;
    this.unlockTV = unlockTV;
    this.pager = viewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without a parent.
   */
  public static DetailActivityBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a parent
    // and is added nowhere, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static DetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent, when given, only supplies layout params. Attaching is done separately
    // below, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code DetailActivityBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static DetailActivityBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the first missing view, and the views after it are never searched.
    missingId:
    {
      id = R.id.applyTV;
      TextView applyTV = rootView.findViewById(id);
      if (applyTV == null) {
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

      id = R.id.ctaLayout;
      FrameLayout ctaLayout = rootView.findViewById(id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handIV = rootView.findViewById(id);
      if (handIV == null) {
        break missingId;
      }

      id = R.id.loadingIV;
      ProgressBar loadingIV = rootView.findViewById(id);
      if (loadingIV == null) {
        break missingId;
      }

      id = R.id.rippleTV;
      RippleTextView rippleTV = rootView.findViewById(id);
      if (rippleTV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlockIV;
      ImageView unlockIV = rootView.findViewById(id);
      if (unlockIV == null) {
        break missingId;
      }

      id = R.id.unlockLayout;
      FrameLayout unlockLayout = rootView.findViewById(id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.unlockTV;
      TextView unlockTV = rootView.findViewById(id);
      if (unlockTV == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout, and each typed local above likewise throws if the found
      // view has another class.
      return new DetailActivityBinding((RelativeLayout) rootView, applyTV, backIV, bgIV, ctaLayout, handIV, loadingIV, rippleTV, toolbar, unlockIV, unlockLayout, unlockTV, viewPager);
    }
    // Turns the numeric ID back into its resource name; e.g. if bgIV is the first absent view, the
    // message ends with id/bgIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
