/*
 * Gives typed access to the more-keyboards preview layout. It holds an ad container and three
 * cards with apply texts, and for the tg and wa groups a mask view, a progress bar, an unlock icon
 * and an unlock layout each. bind looks up sixteen children by id in a fixed order and throws on
 * the first one missing. The root itself is used twice, as the private rootView and as the public
 * scrollView. Callers use inflate to build the tree, or bind for a tree they already have, and the
 * fields are final and fixed at construction.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class MoreKeyboardsPreviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView allCardView;

  @NonNull
  public final TextView applyAllText;

  @NonNull
  public final TextView applyTgText;

  @NonNull
  public final TextView applyWaText;

  /**
   * A LinearLayout found under the id rootView. It is not the root of the tree; the root is the
   * ScrollView held in rootView and scrollView.
   */
  @NonNull
  public final LinearLayout rootView2;

  /**
   * Same object as the private rootView and the value getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CardView tgCardView;

  @NonNull
  public final ProgressBar tgLoadingIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View tgMaskView;

  @NonNull
  public final ImageView tgUnlockIcon;

  @NonNull
  public final LinearLayout unlockTgLayout;

  @NonNull
  public final LinearLayout unlockWaLayout;

  @NonNull
  public final CardView waCardView;

  @NonNull
  public final ProgressBar waLoadingIcon;

  @NonNull
  public final View waMaskView;

  @NonNull
  public final ImageView waUnlockIcon;

  private MoreKeyboardsPreviewBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout adContainer, @NonNull CardView allCardView,
      @NonNull TextView applyAllText, @NonNull TextView applyTgText, @NonNull TextView applyWaText,
      @NonNull LinearLayout rootView2, @NonNull ScrollView scrollView,
      @NonNull CardView tgCardView, @NonNull ProgressBar tgLoadingIcon, @NonNull View tgMaskView,
      @NonNull ImageView tgUnlockIcon, @NonNull LinearLayout unlockTgLayout,
      @NonNull LinearLayout unlockWaLayout, @NonNull CardView waCardView,
      @NonNull ProgressBar waLoadingIcon, @NonNull View waMaskView, @NonNull ImageView waUnlockIcon) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.allCardView = allCardView;
    this.applyAllText = applyAllText;
    this.applyTgText = applyTgText;
    this.applyWaText = applyWaText;
    this.rootView2 = rootView2;
    this.scrollView = scrollView;
    this.tgCardView = tgCardView;
    this.tgLoadingIcon = tgLoadingIcon;
    this.tgMaskView = tgMaskView;
    this.tgUnlockIcon = tgUnlockIcon;
    this.unlockTgLayout = unlockTgLayout;
    this.unlockWaLayout = unlockWaLayout;
    this.waCardView = waCardView;
    this.waLoadingIcon = waLoadingIcon;
    this.waMaskView = waMaskView;
    this.waUnlockIcon = waUnlockIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreKeyboardsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null when attachToParent is false; true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.more_keyboards_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreKeyboardsPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.allCardView;
      CardView allCardView = rootView.findViewById(id);
      if (allCardView == null) {
        break missingId;
      }

      id = R.id.applyAllTV;
      TextView applyAllText = rootView.findViewById(id);
      if (applyAllText == null) {
        break missingId;
      }

      id = R.id.applyTGTV;
      TextView applyTgText = rootView.findViewById(id);
      if (applyTgText == null) {
        break missingId;
      }

      id = R.id.applyWATV;
      TextView applyWaText = rootView.findViewById(id);
      if (applyWaText == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootView2 = rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      // This cast sits between lookups rather than at the end. A root that is not a ScrollView
      // throws ClassCastException here, after six lookups and before tgCardView is checked, so
      // later missing ids are never reported.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tgCardView;
      CardView tgCardView = rootView.findViewById(id);
      if (tgCardView == null) {
        break missingId;
      }

      id = R.id.tgLoadingIV;
      ProgressBar tgLoadingIcon = rootView.findViewById(id);
      if (tgLoadingIcon == null) {
        break missingId;
      }

      id = R.id.tgMaskView;
      View tgMaskView = rootView.findViewById(id);
      if (tgMaskView == null) {
        break missingId;
      }

      id = R.id.tgUnlockIV;
      ImageView tgUnlockIcon = rootView.findViewById(id);
      if (tgUnlockIcon == null) {
        break missingId;
      }

      id = R.id.unlockTGLayout;
      LinearLayout unlockTgLayout = rootView.findViewById(id);
      if (unlockTgLayout == null) {
        break missingId;
      }

      id = R.id.unlockWALayout;
      LinearLayout unlockWaLayout = rootView.findViewById(id);
      if (unlockWaLayout == null) {
        break missingId;
      }

      id = R.id.waCardView;
      CardView waCardView = rootView.findViewById(id);
      if (waCardView == null) {
        break missingId;
      }

      id = R.id.waLoadingIV;
      ProgressBar waLoadingIcon = rootView.findViewById(id);
      if (waLoadingIcon == null) {
        break missingId;
      }

      id = R.id.waMaskView;
      View waMaskView = rootView.findViewById(id);
      if (waMaskView == null) {
        break missingId;
      }

      id = R.id.waUnlockIV;
      ImageView waUnlockIcon = rootView.findViewById(id);
      if (waUnlockIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The earlier cast of the same object already
      // succeeded, so this one cannot fail.
      return new MoreKeyboardsPreviewBinding((ScrollView) rootView, adContainer, allCardView,
          applyAllText, applyTgText, applyWaText, rootView2, scrollView, tgCardView, tgLoadingIcon,
          tgMaskView, tgUnlockIcon, unlockTgLayout, unlockWaLayout, waCardView, waLoadingIcon, waMaskView,
          waUnlockIcon);
    }
    // Example: with every view present except waMaskView, fourteen lookups pass, id holds
    // waMaskView when its lookup returns null, and the thrown NullPointerException carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
