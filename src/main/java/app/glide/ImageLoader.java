package app.glide;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;

import java.util.List;

import l3.n_2;

/**
 * Returns the app's request manager for a context, view or fragment. Each cast needs Glide to
 * build ImageRequestManager instances, otherwise it throws ClassCastException.
 */
public final class ImageLoader {

    @NonNull
    public static ImageRequestManager getManager(
            @NonNull final Context context) {
        return (ImageRequestManager)
                com.bumptech.glide.Glide.c(context).f(context);
    }

    /**
     * Uses the nearest fragment whose root view holds the view, else the activity, else the
     * application context.
     */
    @NonNull
    public static ImageRequestManager getManager(
            @NonNull View view) {
        n_2 retriever = com.bumptech.glide.Glide.c(view.getContext());
        RequestManager manager;
        // When this check is true, every view gets the application-context manager regardless of
        // activity or fragment.
        if (r3.k_2.g()) {
            manager = retriever.f(view.getContext().getApplicationContext());
        } else {
            if (view.getContext() == null) {
                throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
            }
            // A null activity sends the lookup to the application context in the outer else
            // branch.
            Activity activity = n_2.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    o.b_2<View, Fragment> supportFragments = retriever.p;
                    // This map lives on the retriever and is reused. Clearing it before filling
                    // and after the lookup keeps one call's views and fragments out of the next.
                    supportFragments.clear();
                    n_2.c((List) fragmentActivity.getSupportFragmentManager().c.f(), supportFragments);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // walk up from the view until it is the root view of some fragment
                    for (; !view.equals(contentView); view = (View) view.getParent()) {
                        fragment = supportFragments.getOrDefault(view, null);
                        // Stopping when the parent is not a View means the cast in the loop step
                        // only ever sees a View. Reaching the content view also ends the walk.
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    supportFragments.clear();
                    // No fragment found, including when the view is the content view itself, falls
                    // back to the activity's manager.
                    manager = fragment != null ? retriever.g(fragment) : retriever.h(fragmentActivity);
                } else {
                    o.b_2<View, android.app.Fragment> fragments = retriever.r;
                    fragments.clear();
                    retriever.b(activity.getFragmentManager(), fragments);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !view.equals(contentView); view = (View) view.getParent()) {
                        fragment = fragments.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    fragments.clear();
                    if (fragment == null) {
                        manager = retriever.e(activity);
                    } else {
                        // A fragment found in the map but not attached is rejected rather than
                        // falling back to the activity.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!r3.k_2.g()) {
                            if (fragment.getActivity() != null) {
                                fragment.getActivity();
                                retriever.t.b();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            // The manager is tied to the fragment's child fragment manager and its
                            // current visibility.
                            manager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            manager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                manager = retriever.f(view.getContext().getApplicationContext());
            }
        }
        return (ImageRequestManager) manager;
    }

    @NonNull
    public static ImageRequestManager getManager(
            @NonNull final Fragment fragment) {
        return (ImageRequestManager)
                com.bumptech.glide.Glide.c(fragment.getContext()).g(fragment);
    }
}
