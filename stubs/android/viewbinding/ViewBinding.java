// Stand-in for the ViewBinding library's ViewBinding (not served here): a generated binding hands out its root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
