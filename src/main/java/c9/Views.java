package c9;

import android.view.View;

/** Finds a view by id among the children of a binding's root view. */
public final class Views {
    private Views() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
