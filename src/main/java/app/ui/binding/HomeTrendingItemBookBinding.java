/*
 * Binds a ConstraintLayout row to its shapeable cover image and to four TextViews for rank, score,
 * sort and title. bind looks them up in alphabetical id order and stops at the first view that is
 * absent, and the shared throw reports that view's id. No inflate helper is offered, so callers
 * bind a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

/** Binds a trending book row: cover, rank badge, title, score and genre. */
public final class HomeTrendingItemBookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ShapeableImageView from the Material Components library, so corner shaping comes from its
     * shape appearance and not from this class.
     */
    @NonNull
    public final ShapeableImageView bookImage;

    @NonNull
    public final TextView bookRank;

    @NonNull
    public final TextView bookScore;

    @NonNull
    public final TextView bookSort;

    @NonNull
    public final TextView bookTitle;

    /**
     * The constructor is private; only bind builds an instance, once all five children are found.
     */
    private HomeTrendingItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bookImage, @NonNull TextView bookRank, @NonNull TextView bookScore, @NonNull TextView bookSort, @NonNull TextView bookTitle) {
        this.rootView = rootView;
        this.bookImage = bookImage;
        this.bookRank = bookRank;
        this.bookScore = bookScore;
        this.bookSort = bookSort;
        this.bookTitle = bookTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTrendingItemBookBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup; after a break it identifies the missing child.
        int id;
        // Failed lookups break out here; the return inside is reached only when all five lookups
        // succeed.
        missingId: {
            id = R.id.book_image;
            ShapeableImageView bookImage = ViewBindings.findChildViewById(rootView, id);
            if (bookImage == null) {
                break missingId;
            }

            id = R.id.book_rank;
            TextView bookRank = ViewBindings.findChildViewById(rootView, id);
            if (bookRank == null) {
                break missingId;
            }

            id = R.id.book_score;
            TextView bookScore = ViewBindings.findChildViewById(rootView, id);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.book_sort;
            TextView bookSort = ViewBindings.findChildViewById(rootView, id);
            if (bookSort == null) {
                break missingId;
            }

            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the row's root is not a ConstraintLayout.
            return new HomeTrendingItemBookBinding((ConstraintLayout) rootView, bookImage, bookRank, bookScore, bookSort, bookTitle);
        }
        // Worked case: with book_score absent, bookImage and bookRank are found, id is
        // R.id.book_score, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
