/*
 * A base activity that inflates a view binding in onCreate, sets the binding's root as the content
 * view, and then runs the subclass's view setup and click-listener setup in that order.
 */
package app.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.viewbinding.ViewBinding;

public abstract class BaseBindingActivity<B extends ViewBinding> extends FragmentActivity {
    private B binding;

    protected abstract B inflateBinding();

    protected abstract void initViews();

    protected void bindClickListeners() {
    }

    public final B getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and bindClickListeners run, because they reach
        // the views through getBinding.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initViews();
        bindClickListeners();
    }
}
