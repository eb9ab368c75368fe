/*
 * Binds a book card whose root is a CardView: a cover image, a book name, a text view found under
 * btn_add_library, and a title. bind looks up five ids in order and stops at the first absent one,
 * reporting it by resource name. Otherwise it builds the binding from four children and the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView bookCover;

    @NonNull
    public final AppCompatTextView bookName;

    /**
     * Found under btn_add_library and typed as AppCompatTextView, not a Button class, so the view
     * in the layout must be a text view.
     */
    @NonNull
    public final AppCompatTextView addLibraryButton;

    @NonNull
    public final AppCompatTextView title;

    public BookCardBinding(@NonNull CardView rootView, @NonNull AppCompatImageView bookCover,
            @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView addLibraryButton,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.addLibraryButton = addLibraryButton;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A missing view ends this block early with id naming it. The cardView id must also
        // resolve for bind to succeed, although the constructor takes rootView, not that lookup,
        // as its CardView.
        missingId: {
            id = R.id.book_cover;
            AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_name;
            AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.btn_add_library;
            AppCompatTextView addLibraryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (addLibraryButton == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must itself be a CardView, or this cast throws ClassCastException.
            return new BookCardBinding((CardView) rootView, bookCover, bookName,
                    addLibraryButton, title);
        }
        // Turns the numeric id of the first missing view into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
