/*
 * Wraps a ranking title row whose root is the only view exposed. bind looks up no children and
 * only casts the given view, so it throws ClassCastException if that view is not a FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds a ranking title row. */
public final class RankingItemTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private RankingItemTitleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingItemTitleBinding bind(@NonNull View rootView) {
        return new RankingItemTitleBinding((FrameLayout) rootView);
    }
}
