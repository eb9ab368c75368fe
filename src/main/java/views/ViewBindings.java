package views;

import android.view.View;

/** Finds a view by id among the children of a binding's root view. */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
