/*
 * Checks a vote ticket layout and keeps only its ConstraintLayout root. bind looks up the
 * book_detail_vote_ticket, book_vote_title and ticket_num views in turn and throws a
 * NullPointerException naming the first missing id. None of the three is stored, so callers get no
 * typed access to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

public final class VoteTicketBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public VoteTicketBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VoteTicketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.book_detail_vote_ticket;
            AppCompatTextView ticketBtn = ViewBindings.findChildViewById(rootView, id);
            if (ticketBtn == null) {
                break missingId;
            }

            id = R.id.book_vote_title;
            TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
            if (voteTitle == null) {
                break missingId;
            }

            id = R.id.ticket_num;
            AppCompatTextView ticketNum = ViewBindings.findChildViewById(rootView, id);
            if (ticketNum == null) {
                break missingId;
            }

            // Reaching here only proves that the three children exist; the constructor keeps the
            // root alone, cast to ConstraintLayout.
            return new VoteTicketBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
