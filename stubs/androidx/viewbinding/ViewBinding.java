/*
 * Stand-in for androidx.viewbinding.ViewBinding (the library is not served): the one member
 * that the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
