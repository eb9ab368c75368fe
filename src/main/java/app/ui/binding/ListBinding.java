/*
 * Wraps a layout whose root is itself a NestedScrollableRecyclerView, so no child lookup is needed
 * and the same view fills both fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import elritix.io.component.widget.NestedScrollableRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollableRecyclerView root;

    @NonNull
    public final NestedScrollableRecyclerView recyclerView;

    /**
     * Accepts two references; bind passes the same object for both.
     */
    public ListBinding(@NonNull NestedScrollableRecyclerView root,
                       @NonNull NestedScrollableRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // Without this check a null rootView would pass the cast and yield a binding with null
        // fields despite the annotations.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        NestedScrollableRecyclerView recyclerView = (NestedScrollableRecyclerView) rootView;

        return new ListBinding(recyclerView, recyclerView);
    }
}
