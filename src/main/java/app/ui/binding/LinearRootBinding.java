/*
 * Binds a layout that is just a LinearLayout with no required children, so bind only checks for
 * null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException with the message rootView; a root that is not a
        // LinearLayout gives ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding((LinearLayout) rootView);
    }
}
