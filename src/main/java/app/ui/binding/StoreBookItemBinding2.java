/*
 * Binds a store book item under a ConstraintLayout root: score, tag, category name, a shapeable
 * cover image, a description and a name. bind checks seven ids in a fixed order, starting with a
 * Guideline, and throws a NullPointerException naming the first one it cannot find. When all are
 * present, it keeps six children and the root; the guideline must exist but gets no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreBookItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under book_score; tag comes from book_tag.
     */
    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final TextView tag;

    /**
     * Found under store_item_book_category_name. cover, description and name come from the
     * store_item_book_cover, store_item_book_desc and store_item_book_name ids.
     */
    @NonNull
    public final TextView categoryName;

    /**
     * Typed as the Material ShapeableImageView, so the cover in the layout must be that class or a
     * subclass.
     */
    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    public StoreBookItemBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView score, @NonNull TextView tag,
            @NonNull TextView categoryName, @NonNull ShapeableImageView cover,
            @NonNull TextView description, @NonNull TextView name) {
        this.rootView = rootView;
        this.score = score;
        this.tag = tag;
        this.categoryName = categoryName;
        this.cover = cover;
        this.description = description;
        this.name = name;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreBookItemBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null lookup breaks out with id set to the failing view. For example, a layout
        // lacking book_tag reports book_tag, and the four store_item_book_ lookups after it never
        // run.
        missingId: {
            // The guideline id starts with an underscore and is checked first, so a layout without
            // it fails before any other view is examined.
            id = R.id._book_item_2_guideline;
            Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (bookItem2Guideline == null) {
                break missingId;
            }

            id = R.id.book_score;
            AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.book_tag;
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.store_item_book_category_name;
            TextView categoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // A cover that is a plain ImageView rather than a ShapeableImageView would throw
            // ClassCastException here, not the missing-view exception.
            id = R.id.store_item_book_cover;
            ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.store_item_book_desc;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.store_item_book_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new StoreBookItemBinding2((ConstraintLayout) rootView, score, tag,
                    categoryName, cover, description, name);
        }
        // Turns the failing id into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
