package viewutil;

import android.view.View;

/** Finds a view by id among the children of a binding's root view. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
