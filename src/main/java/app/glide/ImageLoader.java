/*
 * Static entry points that get the request manager for a context, view or fragment from Glide and
 * cast it to ImageRequestManager. The cast requires Glide to be set up to create
 * ImageRequestManager instances; otherwise it throws ClassCastException.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;


public final class ImageLoader {

    @NonNull
    public static ImageRequestManager getManager(
            @NonNull final Context context) {
        return (ImageRequestManager)
                com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static ImageRequestManager getManager(
            @NonNull View view) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @NonNull
    public static ImageRequestManager getManager(
            @NonNull final Fragment fragment) {
        return (ImageRequestManager)
                com.bumptech.glide.Glide.with(fragment);
    }

    /**
     * The with methods follow Glide's naming and only forward to getManager.
     */
    @NonNull
    public static ImageRequestManager with(@NonNull final Context context) {
        return getManager(context);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull final View view) {
        return getManager(view);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull final Fragment fragment) {
        return getManager(fragment);
    }
}
