/*
 * Checks that a layout holds five required children of the expected types, then keeps only its
 * ConstraintLayout root. None of the children are exposed as fields, so the binding acts as a
 * presence check plus a holder for the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class BookDetailCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public BookDetailCommentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailCommentBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a break leaves the id of the first absent view for the
        // error message.
        int id;
        missingId: {
            id = R.id.book_detail_comment_all;
            LinearLayoutCompat bookDetailCommentAll = ViewBindings.findChildViewById(rootView, id);
            if (bookDetailCommentAll == null) {
                break missingId;
            }

            id = R.id.detail_comment_all;
            TextView detailCommentAll = ViewBindings.findChildViewById(rootView, id);
            if (detailCommentAll == null) {
                break missingId;
            }

            id = R.id.detail_comment_book_score;
            TextView detailCommentBookScore = ViewBindings.findChildViewById(rootView, id);
            if (detailCommentBookScore == null) {
                break missingId;
            }

            id = R.id.detail_comment_book_score_unit;
            TextView detailCommentBookScoreUnit = ViewBindings.findChildViewById(rootView, id);
            if (detailCommentBookScoreUnit == null) {
                break missingId;
            }

            // The root is cast before the last lookup, so a root of another type throws
            // ClassCastException here even when detail_comment_peoples is also missing.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.detail_comment_peoples;
            AppCompatTextView detailCommentPeoples = ViewBindings.findChildViewById(rootView, id);
            if (detailCommentPeoples == null) {
                break missingId;
            }

            return new BookDetailCommentBinding(rootView1);
        }
        // Runs only after a break, so a missing view becomes a NullPointerException that names the
        // resource rather than a null reference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
