/*
 * Wraps the footer row under the search results and exposes just its FrameLayout root. bind finds
 * no children and casts the given view, so any root that is not a FrameLayout throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds the footer row under the search results. */
public final class SearchFooterItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private SearchFooterItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchFooterItemBinding bind(@NonNull View rootView) {
        return new SearchFooterItemBinding((FrameLayout) rootView);
    }
}
