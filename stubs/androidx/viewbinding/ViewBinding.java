package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.databinding:viewbinding (not served here), which PowerMenu's layout bindings implement. */
public interface ViewBinding {
    View getRoot();
}
