/*
 * Binds the views of a comment editing layout rooted in a ScrollView. The static bind method
 * resolves seven required children by id, casting each to its widget type, and builds the binding
 * only when all of them are found. A missing child breaks out of the labeled block with id still
 * set to the failed lookup, and that id's resource name goes into a NullPointerException. The
 * resulting object exposes the views as final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.bookdetail.ScoreView;

import com.opomah.app.R;

public final class CommentEditBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView chaptersParagraphContent;

    @NonNull
    public final FrameLayout commentCenterView;

    @NonNull
    public final AppCompatImageView commentEditClose;

    @NonNull
    public final TextView commentEditCount;

    /**
     * An EditText, so any subclass of EditText placed at comment_edit_input in the layout also
     * passes the cast in bind.
     */
    @NonNull
    public final EditText commentEditInput;

    @NonNull
    public final TextView commentEditSubmit;

    /**
     * Typed as ScoreView from app.framework.common.ui.bookdetail; the layout must use that class
     * or a subclass at score_view, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ScoreView scoreView;

    public CommentEditBinding(@NonNull ScrollView rootView,
            @NonNull TextView chaptersParagraphContent, @NonNull FrameLayout commentCenterView,
            @NonNull AppCompatImageView commentEditClose, @NonNull TextView commentEditCount,
            @NonNull EditText commentEditInput, @NonNull TextView commentEditSubmit,
            @NonNull ScoreView scoreView) {
        this.rootView = rootView;
        this.chaptersParagraphContent = chaptersParagraphContent;
        this.commentCenterView = commentCenterView;
        this.commentEditClose = commentEditClose;
        this.commentEditCount = commentEditCount;
        this.commentEditInput = commentEditInput;
        this.commentEditSubmit = commentEditSubmit;
        this.scoreView = scoreView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the same order as the constructor's parameters, so the first absent id in
     * that order is the one reported. Example: with both comment_edit_close and score_view
     * missing, the message names comment_edit_close.
     */
    @NonNull
    public static CommentEditBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chapters_paragraph_content;
            TextView chaptersParagraphContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chaptersParagraphContent == null) {
                break missingId;
            }

            id = R.id.comment_center_view;
            FrameLayout commentCenterView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentCenterView == null) {
                break missingId;
            }

            id = R.id.comment_edit_close;
            AppCompatImageView commentEditClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (commentEditClose == null) {
                break missingId;
            }

            id = R.id.comment_edit_count;
            TextView commentEditCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentEditCount == null) {
                break missingId;
            }

            id = R.id.comment_edit_input;
            EditText commentEditInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (commentEditInput == null) {
                break missingId;
            }

            id = R.id.comment_edit_submit;
            TextView commentEditSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentEditSubmit == null) {
                break missingId;
            }

            id = R.id.score_view;
            ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after all seven children have been found.
            return new CommentEditBinding((ScrollView) rootView, chaptersParagraphContent,
                    commentCenterView, commentEditClose, commentEditCount, commentEditInput,
                    commentEditSubmit, scoreView);
        }
        // id here is the last value assigned before the break, which is the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
