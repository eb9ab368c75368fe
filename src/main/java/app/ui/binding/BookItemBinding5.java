/*
 * Holds three views of a book list item and builds them from its layout. bind checks six child IDs
 * in order, passes the add text, cover and name views with the root to the constructor, and throws
 * naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class BookItemBinding5 implements ViewBinding {
    @NonNull
    public final TextView addText;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * addText and name are both TextView, so swapping those two arguments compiles yet binds each
     * field to the other view.
     */
    public BookItemBinding5(@NonNull ConstraintLayout rootView, @NonNull TextView addText, @NonNull ImageView cover, @NonNull TextView name) {
        this.rootView = rootView;
        this.addText = addText;
        this.cover = cover;
        this.name = name;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * book_image_card, book_item_category and book_item_star are looked up only to require that
     * they exist, and none of them reaches the instance. The root is cast to ConstraintLayout only
     * after all six checks pass.
     */
    @NonNull
    public static BookItemBinding5 bind(@NonNull View rootView) {
        // id is set as each lookup starts. If book_item_cover is missing, for instance, the chain
        // stops there, the last two lookups are skipped, and the message names book_item_cover.
        int id = R.id.book_add_text;
        TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_add_text);
        if (bookAddText != null) {
            id = R.id.book_image_card;
            CardView bookImageCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.book_image_card);
            if (bookImageCard != null) {
                id = R.id.book_item_category;
                TextView bookItemCategory = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_category);
                if (bookItemCategory != null) {
                    id = R.id.book_item_cover;
                    ImageView bookItemCover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_item_cover);
                    if (bookItemCover != null) {
                        id = R.id.book_item_name;
                        TextView bookItemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_name);
                        if (bookItemName != null) {
                            id = R.id.book_item_star;
                            TextView bookItemStar = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_star);
                            if (bookItemStar != null) {
                                return new BookItemBinding5((ConstraintLayout) rootView, bookAddText, bookItemCover, bookItemName);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full name of the failing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
