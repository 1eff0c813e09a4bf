/*
 * Gives typed access to the five child views of the exit_app_dialog_fragment layout, whose root
 * must be a FrameLayout. inflate builds the hierarchy and passes its root to bind. bind finds
 * adLayout, appsRV, loadingPB, noTV and okTV in that order and throws on the first that is absent,
 * so a returned instance never holds a null field.
 */
package app.ui.binding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.metal_3d.laser.R;

public final class ExitAppDialogFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout adLayout;

  public final RecyclerView appsRV;

  public final ProgressBar loadingPB;

  public final TextView noTV;

  public final TextView okTV;

  private ExitAppDialogFragmentBinding(FrameLayout rootView, FrameLayout adLayout,
      RecyclerView appsRV, ProgressBar loadingPB, TextView noTV, TextView okTV) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.appsRV = appsRV;
    this.loadingPB = loadingPB;
    this.noTV = noTV;
    this.okTV = okTV;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is set and {@code parent} is {@code null}.
   */
  public static ExitAppDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so the returned root is the layout's
    // own FrameLayout; a non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.exit_app_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code ExitAppDialogFragmentBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing
   */
  @SuppressWarnings("ConstantConditions")
  public static ExitAppDialogFragmentBinding bind(View rootView) {
    int id;
    // id is assigned just before each search, so after a break it names the view that was not
    // found. For example, if noTV is absent, id equals R.id.noTV and okTV is never looked up.
    missingId:
    {
      id = R.id.adLayout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.appsRV;
      RecyclerView appsRV = rootView.findViewById(id);
      if (appsRV == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingPB = rootView.findViewById(id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = rootView.findViewById(id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.okTV;
      TextView okTV = rootView.findViewById(id);
      if (okTV == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind is handed a root of another type.
      return new ExitAppDialogFragmentBinding((FrameLayout) rootView, adLayout, appsRV, loadingPB, noTV, okTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
