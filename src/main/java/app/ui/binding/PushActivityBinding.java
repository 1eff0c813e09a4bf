/*
 * Binds the push screen layout: a FrameLayout root with background, close, hand, icon and
 * screenshot images and a continue button text. Unlike the other bindings here, it offers a
 * one-argument inflate for callers with no parent, which forwards to the three-argument form. That
 * form builds the tree and passes it to bind, which checks six ids in order.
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

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.plugin.view.RippleTextView;

public final class PushActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RippleTextView continueText;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView screenshotImage;

  private PushActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView closeImage, @NonNull RippleTextView continueText,
      @NonNull ImageView handImage, @NonNull ImageView iconImage,
      @NonNull ImageView screenshotImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.continueText = continueText;
    this.handImage = handImage;
    this.iconImage = iconImage;
    this.screenshotImage = screenshotImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushActivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run bgIV, closeIV, continueTV, handIV, iconIV, screenshotIV, and a break from
    // any of them carries that id to the error path.
    missingId: {
      id = R.id.bgIV;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.continueTV;
      RippleTextView continueText = rootView.findViewById(id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.handIV;
      ImageView handImage = rootView.findViewById(id);
      if (handImage == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.screenshotIV;
      ImageView screenshotImage = rootView.findViewById(id);
      if (screenshotImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all six views are found.
      return new PushActivityBinding((FrameLayout) rootView, bgImage, closeImage, continueText,
          handImage, iconImage, screenshotImage);
    }
    // Example: if closeIV is absent, bgIV passes, id becomes closeIV, and the exception message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
