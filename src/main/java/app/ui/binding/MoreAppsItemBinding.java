/*
 * Wraps one more-apps list item, a FrameLayout root holding a name text and a preview image, in a
 * binding built by inflate or bind.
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
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class MoreAppsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView previewImage;

  private MoreAppsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row comes back unattached, and attaching it is left to whoever
    // owns the parent. With true, the parent must be non-null.
    View root = inflater.inflate(R.layout.more_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsItemBinding bind(@NonNull View rootView) {
    int id;
    // nameTV is checked before previewIV, so when both are absent the exception names nameTV.
    missingId: {
      id = R.id.nameTV;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.previewIV;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a wrong root type shows up as ClassCastException
      // only after both children are found.
      return new MoreAppsItemBinding((FrameLayout) rootView, nameText, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
