package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import c.h.b.d_2;

import com.ikeyboard.theme.metal_3d.laser.R;

public abstract class BaseBindingDialogFragment<Binding extends ViewBinding> extends BaseDialog {
    private Binding binding;

    protected abstract Binding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected abstract void initListeners();

    protected abstract void initData();

    protected final Binding getBinding() {
        Binding binding = this.binding;
        d_2.b(binding);
        return binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, R.style.FullscreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        d_2.d(layoutInflater, "inflater");
        this.binding = createBinding(layoutInflater, viewGroup);
        View root = getBinding().getRoot();
        d_2.c(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        d_2.d(view, "view");
        super.onViewCreated(view, bundle);
        initData();
        initListeners();
    }
}
