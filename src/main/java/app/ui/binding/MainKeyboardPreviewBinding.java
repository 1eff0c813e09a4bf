/*
 * Holds typed references to the views of the main keyboard preview layout, so callers need no
 * repeated lookups. A caller either calls inflate, which builds the tree and hands it to bind, or
 * passes an already inflated tree straight to bind. bind looks up eleven child views by id in a
 * fixed order and fails on the first one that is absent. Only after that does it cast the root to
 * a ScrollView. All fields are final and set once by the private constructor, so a binding always
 * reflects the tree it was built from.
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
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;

public final class MainKeyboardPreviewBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the id KeyboardContainer rather than an id matching the field name, so renaming
   * that layout id means changing the lookup in bind.
   */
  @NonNull
  public final KeyboardPreviewView keyboardPreview;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RippleTextView applyButton;

  @NonNull
  public final ImageView handIcon;

  @NonNull
  public final TextView keyPopupText;

  @NonNull
  public final ImageView keyboardBackground;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final ImageView moreOptionIcon;

  @NonNull
  public final RelativeLayout splashInstallView;

  @NonNull
  public final ImageView stickerIcon;

  @NonNull
  public final FrameLayout stripeView;

  /**
   * Only bind calls this constructor, and bind passes it only views it has already found, so every
   * argument is non-null.
   */
  private MainKeyboardPreviewBinding(@NonNull ScrollView rootView,
      @NonNull KeyboardPreviewView keyboardPreview, @NonNull FrameLayout adContainer,
      @NonNull RippleTextView applyButton, @NonNull ImageView handIcon,
      @NonNull TextView keyPopupText, @NonNull ImageView keyboardBackground,
      @NonNull KeyboardView keyboardView, @NonNull ImageView moreOptionIcon,
      @NonNull RelativeLayout splashInstallView, @NonNull ImageView stickerIcon,
      @NonNull FrameLayout stripeView) {
    this.rootView = rootView;
    this.keyboardPreview = keyboardPreview;
    this.adContainer = adContainer;
    this.applyButton = applyButton;
    this.handIcon = handIcon;
    this.keyPopupText = keyPopupText;
    this.keyboardBackground = keyboardBackground;
    this.keyboardView = keyboardView;
    this.moreOptionIcon = moreOptionIcon;
    this.splashInstallView = splashInstallView;
    this.stickerIcon = stickerIcon;
    this.stripeView = stripeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainKeyboardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while the parent still shapes the
    // root's layout params. Attachment is left to the flag below, which needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_keyboard_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainKeyboardPreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so any break leaves it holding the id that came back null, which the
    // code after the block turns into the error message.
    int id;
    // Leaving this labeled block early is the only way to reach the error path; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.KeyboardContainer;
      KeyboardPreviewView keyboardPreview = rootView.findViewById(id);
      if (keyboardPreview == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.applyV;
      RippleTextView applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handIcon = rootView.findViewById(id);
      if (handIcon == null) {
        break missingId;
      }

      id = R.id.keyPopupTV;
      TextView keyPopupText = rootView.findViewById(id);
      if (keyPopupText == null) {
        break missingId;
      }

      id = R.id.keyboardBackgroundIV;
      ImageView keyboardBackground = rootView.findViewById(id);
      if (keyboardBackground == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.moreOptionIV;
      ImageView moreOptionIcon = rootView.findViewById(id);
      if (moreOptionIcon == null) {
        break missingId;
      }

      id = R.id.splash_install_view;
      RelativeLayout splashInstallView = rootView.findViewById(id);
      if (splashInstallView == null) {
        break missingId;
      }

      id = R.id.stickerIV;
      ImageView stickerIcon = rootView.findViewById(id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.stripeView;
      FrameLayout stripeView = rootView.findViewById(id);
      if (stripeView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all eleven lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new MainKeyboardPreviewBinding((ScrollView) rootView, keyboardPreview, adContainer,
          applyButton, handIcon, keyPopupText, keyboardBackground, keyboardView, moreOptionIcon,
          splashInstallView, stickerIcon, stripeView);
    }
    // Example: if applyV is absent, the first two lookups pass, id holds applyV when the third
    // returns null, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
