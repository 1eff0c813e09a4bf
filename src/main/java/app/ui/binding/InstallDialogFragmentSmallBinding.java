/*
 * Collects typed references to the eight named views of the install_dialog_fragment_small layout,
 * whose root is a RelativeLayout. inflate creates that hierarchy, attaches it to parent only when
 * asked, and delegates to bind. bind searches adLayout through promotionIV in order. It either
 * builds an instance holding all eight views plus the root, or throws NullPointerException naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class InstallDialogFragmentSmallBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only via getRoot, which returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final FrameLayout adLayout;

  public final ImageView closeIV;

  public final LinearLayout contentLayout;

  public final ImageView ctaIV;

  public final TextView descTV;

  public final ImageView iconIV;

  public final TextView nameTV;

  public final ImageView promotionIV;

  private InstallDialogFragmentSmallBinding(RelativeLayout rootView, FrameLayout adLayout,
      ImageView closeIV, LinearLayout contentLayout, ImageView ctaIV, TextView descTV,
      ImageView iconIV, TextView nameTV, ImageView promotionIV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
    this.ctaIV = ctaIV;
    this.descTV = descTV;
    this.iconIV = iconIV;
    this.nameTV = nameTV;
    this.promotionIV = promotionIV;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static InstallDialogFragmentSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so the value passed to bind
    // is this layout's root and not parent; parent.addView below does the attaching.
    View root = inflater.inflate(R.layout.install_dialog_fragment_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code InstallDialogFragmentSmallBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static InstallDialogFragmentSmallBinding bind(View rootView) {
    int id;
    // id tracks the ID being searched. For example, if adLayout, closeIV and contentLayout are
    // found but ctaIV is not, the break leaves id equal to R.id.ctaIV, and the remaining four
    // lookups are skipped.
    missingId:
    {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = rootView.findViewById(id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ctaIV;
      ImageView ctaIV = rootView.findViewById(id);
      if (ctaIV == null) {
        break missingId;
      }

      id = R.id.descTV;
      TextView descTV = rootView.findViewById(id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = rootView.findViewById(id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = rootView.findViewById(id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.promotionIV;
      ImageView promotionIV = rootView.findViewById(id);
      if (promotionIV == null) {
        break missingId;
      }

      // Built only after every lookup succeeded; casting rootView throws ClassCastException if it
      // is not a RelativeLayout.
      return new InstallDialogFragmentSmallBinding((RelativeLayout) rootView, adLayout, closeIV, contentLayout, ctaIV, descTV, iconIV, nameTV, promotionIV);
    }
    // Converts the failing numeric ID back to its resource name, so the message shows the ID's
    // name from the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
