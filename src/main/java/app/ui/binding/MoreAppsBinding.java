/*
 * Binds the more-apps layout, whose root is a NestedScrollView, to five typed child references: an
 * ad container, two lists and their two titles. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and then calls bind. bind checks each id in order and stops at
 * the first one missing.
 */
package app.ui.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class MoreAppsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView customizedMoreList;

  @NonNull
  public final TextView customizedMoreTitle;

  @NonNull
  public final RecyclerView featuredThemesList;

  @NonNull
  public final TextView featuredThemesTitle;

  private MoreAppsBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull RecyclerView customizedMoreList, @NonNull TextView customizedMoreTitle,
      @NonNull RecyclerView featuredThemesList, @NonNull TextView featuredThemesTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.customizedMoreList = customizedMoreList;
    this.customizedMoreTitle = customizedMoreTitle;
    this.featuredThemesList = featuredThemesList;
    this.featuredThemesTitle = featuredThemesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. If attachToParent is true and the parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.more_apps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump straight to the error path, with id still naming the
    // missing view.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.customizedMoreRV;
      RecyclerView customizedMoreList = rootView.findViewById(id);
      if (customizedMoreList == null) {
        break missingId;
      }

      id = R.id.customizedMoreTV;
      TextView customizedMoreTitle = rootView.findViewById(id);
      if (customizedMoreTitle == null) {
        break missingId;
      }

      id = R.id.featuredThemesRV;
      RecyclerView featuredThemesList = rootView.findViewById(id);
      if (featuredThemesList == null) {
        break missingId;
      }

      id = R.id.featuredThemesTV;
      TextView featuredThemesTitle = rootView.findViewById(id);
      if (featuredThemesTitle == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a layout whose root is not a NestedScrollView
      // passes the id checks and then throws ClassCastException.
      return new MoreAppsBinding((NestedScrollView) rootView, adContainer, customizedMoreList,
          customizedMoreTitle, featuredThemesList, featuredThemesTitle);
    }
    // Example: if customizedMoreRV is absent, adContainer is found, id becomes customizedMoreRV,
    // that lookup returns null, and this line turns the id into its full name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
