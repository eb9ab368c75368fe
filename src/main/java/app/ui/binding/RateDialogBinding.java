/*
 * Binds a rating dialog layout: a ConstraintLayout root with a ScoreView and cancel and submit
 * text views kept as fields. bind checks five children in order (book_score, rate_cancel,
 * rate_content, rate_submit, rate_title). It builds the binding only if all five are present and
 * otherwise throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.ScoreView;

import com.opomah.app.R;

public final class RateDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ScoreView bookScore;

    @NonNull
    public final AppCompatTextView rateCancel;

    @NonNull
    public final AppCompatTextView rateSubmit;

    public RateDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ScoreView bookScore,
            @NonNull AppCompatTextView rateCancel,
            @NonNull AppCompatTextView rateSubmit) {
        this.rootLayout = rootLayout;
        this.bookScore = bookScore;
        this.rateCancel = rateCancel;
        this.rateSubmit = rateSubmit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_score;
            ScoreView bookScore = ViewBindings.findChildViewById(rootView, id);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.rate_cancel;
            AppCompatTextView rateCancel = ViewBindings.findChildViewById(rootView, id);
            if (rateCancel == null) {
                break missingId;
            }

            // rate_content and rate_title are checked for existence but dropped after the check,
            // so only three of the five looked-up views end up in fields.
            id = R.id.rate_content;
            AppCompatTextView rateContent = ViewBindings.findChildViewById(rootView, id);
            if (rateContent == null) {
                break missingId;
            }

            id = R.id.rate_submit;
            AppCompatTextView rateSubmit = ViewBindings.findChildViewById(rootView, id);
            if (rateSubmit == null) {
                break missingId;
            }

            id = R.id.rate_title;
            AppCompatTextView rateTitle = ViewBindings.findChildViewById(rootView, id);
            if (rateTitle == null) {
                break missingId;
            }

            // The constructor receives the root cast to ConstraintLayout plus the three kept
            // views, in the same order as the fields.
            return new RateDialogBinding((ConstraintLayout) rootView, bookScore, rateCancel,
                    rateSubmit);
        }
        // For example, a layout lacking rate_submit passes the first three checks and lands here
        // with id set to rate_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
