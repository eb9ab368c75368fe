/*
 * Holds typed references to the views of the item_home_more_book layout: a cover image, name,
 * description, score, a category flow layout, a state label and an add-text view, all under a
 * ConstraintLayout root. inflate builds the view tree from that layout and passes its root to
 * bind. bind looks up each child by ID in a fixed order. It either constructs the holder with all
 * seven children or throws an error that names the first ID it could not find. Every field is
 * final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

public final class BookItemBinding3 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookAddText;

    @NonNull
    public final app.framework.common.widgets.LineLimitFlowLayout homeItemBookCategory;

    @NonNull
    public final ShapeableImageView homeItemBookCover;

    @NonNull
    public final TextView homeItemBookDesc;

    @NonNull
    public final TextView homeItemBookName;

    @NonNull
    public final AppCompatTextView homeItemBookScore;

    @NonNull
    public final TextView searchItemBookState;

    /**
     * Stores the given views without checking them. Only bind looks each one up under the same
     * root, so it is the path that guarantees they belong together.
     */
    public BookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView bookAddText,
                            @NonNull app.framework.common.widgets.LineLimitFlowLayout homeItemBookCategory,
                            @NonNull ShapeableImageView homeItemBookCover, @NonNull TextView homeItemBookDesc,
                            @NonNull TextView homeItemBookName, @NonNull AppCompatTextView homeItemBookScore,
                            @NonNull TextView searchItemBookState) {
        this.rootView = rootView;
        this.bookAddText = bookAddText;
        this.homeItemBookCategory = homeItemBookCategory;
        this.homeItemBookCover = homeItemBookCover;
        this.homeItemBookDesc = homeItemBookDesc;
        this.homeItemBookName = homeItemBookName;
        this.homeItemBookScore = homeItemBookScore;
        this.searchItemBookState = searchItemBookState;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the top of the item's view
     * tree.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so the parent can still supply layout params without the
     * view being added. It then adds the view by hand only when asked. When attachToParent is
     * true, parent must be non-null, or the addView call fails.
     */
    @NonNull
    public static BookItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_more_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookItemBinding3 bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and the nested ifs
        // fall through, it holds the ID of the first view not found. Example: if book_add_text and
        // home_item_book_category are found but home_item_book_cover is not, control leaves the
        // block with id equal to R.id.home_item_book_cover.
        int id;
        missingId: {
            id = R.id.book_add_text;
            // findChildViewById returns null when no view under rootView has this ID. If a view
            // has the ID but a different type, the cast throws ClassCastException instead of
            // reaching the missing-view error.
            TextView bookAddText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.book_add_text);
            if (bookAddText != null) {
                id = R.id.home_item_book_category;
                app.framework.common.widgets.LineLimitFlowLayout homeItemBookCategory =
                        (app.framework.common.widgets.LineLimitFlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_item_book_category);
                if (homeItemBookCategory != null) {
                    id = R.id.home_item_book_cover;
                    ShapeableImageView homeItemBookCover =
                            (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_item_book_cover);
                    if (homeItemBookCover != null) {
                        id = R.id.home_item_book_desc;
                        TextView homeItemBookDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_item_book_desc);
                        if (homeItemBookDesc != null) {
                            id = R.id.home_item_book_name;
                            TextView homeItemBookName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_item_book_name);
                            if (homeItemBookName != null) {
                                id = R.id.home_item_book_score;
                                AppCompatTextView homeItemBookScore = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.home_item_book_score);
                                if (homeItemBookScore != null) {
                                    id = R.id.search_item_book_state;
                                    TextView searchItemBookState =
                                            (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_item_book_state);
                                    if (searchItemBookState != null) {
                                        // rootView is cast to ConstraintLayout only here, after
                                        // every child has been found. A root of another type
                                        // therefore fails with ClassCastException rather than with
                                        // the missing-view message.
                                        return new BookItemBinding3((ConstraintLayout) rootView, bookAddText,
                                                homeItemBookCategory, homeItemBookCover, homeItemBookDesc,
                                                homeItemBookName, homeItemBookScore, searchItemBookState);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/name form so the exception text identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
