/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up;
 * inflate builds it from item_filter_search, and bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.opomah.app.R;

public final class ItemFilterSearchBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemFilterSearchBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the TextView unattached, and
        // the layout_ attributes on its XML root are not applied.
        return bind(inflater.inflate(R.layout.item_filter_search, null, false));
    }

    @NonNull
    public static ItemFilterSearchBinding bind(@NonNull View rootView) {
        // The explicit check raises a NullPointerException naming rootView; a non-null root that
        // is not a TextView fails the cast on the next line instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemFilterSearchBinding((TextView) rootView);
    }
}
