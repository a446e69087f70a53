// Stand-in for androidx.viewbinding.ViewBinding (androidx viewbinding, not served); PermissionX's
// generated view bindings implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    @NonNull
    View getRoot();
}
