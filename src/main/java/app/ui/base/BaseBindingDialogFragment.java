/*
 * Gives dialogs a view binding whose lifetime follows the dialog's view: subclasses build it in
 * createBinding, its root becomes the dialog's content, and it is dropped when the view is
 * destroyed. Once the view exists, initData runs and then initListeners, so both can rely on
 * getBinding.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.ikeyboard.theme.metal_3d.laser.R;

public abstract class BaseBindingDialogFragment<Binding extends ViewBinding> extends BaseDialog {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private Binding binding;

    protected abstract Binding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void initListeners();

    protected abstract void initData();

    /**
     * Throws through Intrinsics.checkNotNull when called before onCreateView or after
     * onDestroyView.
     */
    protected final Binding getBinding() {
        Binding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, R.style.FullscreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = createBinding(layoutInflater, viewGroup);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Data is set up before listeners are attached.
        initData();
        initListeners();
    }
}
