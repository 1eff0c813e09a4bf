/*
 * A base fragment for pager pages. It creates a view binding, runs the setup hooks once the view
 * exists, and turns the pager's visibility hint into onVisibilityChanged calls. By default, a page
 * that becomes visible shows a banner in the container the subclass supplies. A change is reported
 * only when it differs from the last reported state and only while a view exists.
 */
package app.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import app.ads.NativePageAds;

public abstract class BaseBindingFragment2<B extends ViewBinding> extends Fragment {
    private B binding;
    /**
     * visibleHint is the last hint from the pager; visible is the state last reported to
     * onVisibilityChanged.
     */
    private boolean visibleHint;
    private boolean visible;

    protected abstract B createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    protected final B getBinding() {
        return binding;
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void onVisibilityChanged(boolean visible) {
        // With the default null container, no banner is shown.
        if (visible && getAdContainer() != null) {
            NativePageAds.getInstance().showBanner(getAdContainer());
        }
    }

    protected ViewGroup getAdContainer() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        initListeners();
        // Reports a hint that arrived before the view existed, for example
        // setUserVisibleHint(true) called before onCreateView.
        dispatchVisibility();
    }

    // The pager marks its current page visible and the others hidden.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleHint = isVisibleToUser;
        // Without a view the hint is only stored; onViewCreated dispatches it later.
        if (binding != null) {
            dispatchVisibility();
        }
    }

    private void dispatchVisibility() {
        if (visible != visibleHint) {
            visible = visibleHint;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting this makes a recreated view report visible again if the hint is still true.
        visible = false;
        binding = null;
    }
}
