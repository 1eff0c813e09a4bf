// Stand-in for the Android Support Library's FragmentTransaction (not served here); a small working host for the app under Robolectric.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

// Collects adds; commit applies them at once (synchronously), bringing each fragment to its manager's state.
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        operations.add(() -> manager.add(fragment, 0, tag));
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        operations.add(() -> manager.add(fragment, containerViewId, null));
        return this;
    }

    public int commit() {
        for (Runnable operation : operations) {
            operation.run();
        }
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
