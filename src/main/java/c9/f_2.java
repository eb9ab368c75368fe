package c9;

import android.view.View;

/** Finds a view by id among the children of a binding's root view. */
public final class f_2 {
    private f_2() {
    }

    public static <T extends View> T i(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
