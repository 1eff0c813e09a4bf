/*
 * A dialog base whose showDialog does nothing when the fragment is already added, so it is never
 * shown twice.
 */
package app.ui.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialog extends DialogFragment {

    public void showDialog(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        show(manager, tag);
    }
}
