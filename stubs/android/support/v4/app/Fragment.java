// Stand-in for the Android Support Library's Fragment (not served here); a small working host for the app under Robolectric.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentActivity host;
    int containerId;
    String tag;
    boolean detached;
    View view;
    private ViewGroup container;
    private FragmentManager childManager;
    private Bundle arguments;

    /**
     * This stub accepts arguments at any time, unlike the support library, which throws
     * IllegalStateException when the fragment is active and its state is already saved.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final FragmentManager requireFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
            childManager.dispatch(state);
        }
        return childManager;
    }

    public final Fragment getParentFragment() {
        return manager == null ? null : manager.parent;
    }

    public final boolean isAdded() {
        return manager != null && host != null && !detached;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    // Told by FragmentPagerAdapter whether this is the pager's current page.
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    // Steps this fragment (then its children) up or down to the given state; a detached fragment stops at CREATED.
    void moveTo(int target) {
        if (detached) {
            target = Math.min(target, CREATED);
        }
        while (state < target) {
            if (state == INITIALIZING) {
                host = manager.host();
                onAttach(host);
                // This stub always passes null saved state to onCreate and onViewCreated, unlike
                // the support library, which hands a recreated fragment its saved Bundle.
                onCreate(null);
            } else if (state == CREATED) {
                // Unlike the library, no onActivityCreated call follows view creation in this
                // stub.
                createView(host.getLayoutInflater());
            } else if (state == VIEW_CREATED) {
                onStart();
            } else {
                onResume();
            }
            state++;
            if (childManager != null) {
                childManager.dispatch(state);
            }
        }
        while (state > target) {
            if (childManager != null) {
                childManager.dispatch(state - 1);
            }
            if (state == RESUMED) {
                onPause();
            } else if (state == STARTED) {
                onStop();
            } else if (state == VIEW_CREATED) {
                onDestroyView();
                if (container != null) {
                    container.removeView(view);
                }
                view = null;
                container = null;
            } else {
                onDestroy();
                onDetach();
                host = null;
            }
            state--;
        }
    }

    // The view goes into the container with the fragment's container id; a fragment added without one has no parent view.
    void createView(LayoutInflater inflater) {
        container = containerId == 0 ? null : manager.container(containerId);
        view = onCreateView(inflater, container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
    }
}
