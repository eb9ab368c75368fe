/*
 * Binds a ranking row, keeping only its ConstraintLayout root as a field; bind still requires the
 * cover and title children to be present and throws a NullPointerException naming the first
 * missing id.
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

public final class ItemRankingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemRankingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The two children are found only to confirm the layout; the result does not expose them, so
     * callers who need them must look them up again from getRoot. If both are missing, the message
     * names item_ranking_book_cover, which is checked first.
     */
    @NonNull
    public static ItemRankingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_ranking_book_cover;
            ShapeableImageView itemRankingBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemRankingBookCover == null) {
                break missingId;
            }

            id = R.id.item_ranking_book_title;
            TextView itemRankingBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemRankingBookTitle == null) {
                break missingId;
            }

            return new ItemRankingBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
