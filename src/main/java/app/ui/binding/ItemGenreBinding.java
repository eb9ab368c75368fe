/*
 * Binds a ConstraintLayout tile to two ImageViews and a title TextView, and can inflate its own
 * layout first. inflate never lets the inflater attach the view; it adds the view to the parent
 * itself when asked, then calls bind. bind checks background_image, genre_image and genre_title in
 * that order and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.opomah.app.R;

/** Binds a genre tile: cover, background image and title. */
public final class ItemGenreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView genreImage;

    @NonNull
    public final TextView genreTitle;

    /**
     * The constructor is private, so instances come only through bind or inflate.
     */
    private ItemGenreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull ImageView genreImage, @NonNull TextView genreTitle) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.genreImage = genreImage;
        this.genreTitle = genreTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only, since attaching is handled separately
        // below.
        View root = inflater.inflate(R.layout.item_genre, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failed lookup throws when the view has already been added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static ItemGenreBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the throw that follows this block.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.genre_image;
            ImageView genreImage = ViewBindings.findChildViewById(rootView, id);
            if (genreImage == null) {
                break missingId;
            }

            id = R.id.genre_title;
            TextView genreTitle = ViewBindings.findChildViewById(rootView, id);
            if (genreTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws.
            return new ItemGenreBinding((ConstraintLayout) rootView, backgroundImage, genreImage, genreTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException; with genre_image absent, the message carries that id's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
