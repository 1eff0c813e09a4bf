// Stand-in for the Android Support Library's DialogFragment (not served here); a small working host for the app under Robolectric.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;

// A fragment without a container whose view is the content of a real Dialog, shown while the fragment is started.
public class DialogFragment extends Fragment {
    private int style;
    private int theme;
    private Dialog dialog;

    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), theme);
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    // As in the library, the removal is committed on a later main-looper pass: the caller may still use its context.
    public void dismissAllowingStateLoss() {
        FragmentManager from = manager;
        if (from != null) {
            new Handler(Looper.getMainLooper()).post(() -> from.remove(this));
        }
    }

    @Override
    void createView(LayoutInflater inflater) {
        dialog = onCreateDialog(null);
        if (style != 0) {
            // STYLE_NO_TITLE, STYLE_NO_FRAME and STYLE_NO_INPUT all drop the title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // A dialog closed by the user (back, outside touch) takes its fragment away
        dialog.setOnDismissListener(closed -> {
            if (closed == dialog) {
                dismissAllowingStateLoss();
            }
        });
        super.createView(LayoutInflater.from(dialog.getContext()));
        if (view != null) {
            dialog.setContentView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Dialog shown = dialog;
        dialog = null;
        shown.dismiss();
    }
}
