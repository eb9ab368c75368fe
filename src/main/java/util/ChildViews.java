package util;

import android.view.View;

/** Finds a view by id among the children of a binding's root view. */
public final class ChildViews {
    private ChildViews() {
    }

    public static <T extends View> T find(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
