// Stand-in for the Android Support Library's FragmentManager (not served here); a small working host for the app under Robolectric.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Holds the fragments of an activity (or of a parent fragment) and keeps them at its own state; changes apply at commit.
public class FragmentManager {
    private final FragmentActivity activity;
    final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    FragmentActivity host() {
        return parent == null ? activity : parent.getActivity();
    }

    ViewGroup container(int id) {
        return parent == null ? activity.findViewById(id) : parent.view.findViewById(id);
    }

    void add(Fragment fragment, int containerId, String tag) {
        fragment.manager = this;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.moveTo(state);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveTo(Fragment.INITIALIZING);
            fragment.manager = null;
        }
    }

    // detach keeps the fragment but takes its view down; attach brings it back to this manager's state.
    void detach(Fragment fragment) {
        fragment.detached = true;
        fragment.moveTo(Fragment.CREATED);
    }

    void attach(Fragment fragment) {
        fragment.detached = false;
        fragment.moveTo(state);
    }

    void dispatch(int state) {
        this.state = state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragments.contains(fragment)) {
                fragment.moveTo(state);
            }
        }
    }
}
