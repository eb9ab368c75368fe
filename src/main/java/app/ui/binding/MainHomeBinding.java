/*
 * Binds the main home tree, whose root is a CoordinatorLayout, and keeps only the bottom
 * navigation view. bind requires both the fragment container and the navigation view; if either is
 * absent, it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the main home layout.
 */
public final class MainHomeBinding implements ViewBinding {
    /**
     * The cast root passed to bind; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView navigation;

    public MainHomeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The root must be a CoordinatorLayout, or the final cast throws ClassCastException after both
     * lookups succeed.
     */
    @NonNull
    public static MainHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The fragment container is checked first and only for presence; the binding keeps no
            // field for it.
            id = R.id.main_home_container;
            FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // If the container was found and navigation is not, id now holds main_home_navigation,
            // and that name goes into the message.
            id = R.id.main_home_navigation;
            BottomNavigationView navigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            return new MainHomeBinding((CoordinatorLayout) rootView, navigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
