/*
 * Finds the sixteen views of the book comment list layout and keeps them as typed fields, so
 * callers need no lookups of their own. inflate creates the layout and always finishes through
 * bind. bind looks up each required id under the root in a fixed order, and either builds the
 * binding or throws with the first id it could not find. The root must be a CoordinatorLayout,
 * because bind casts it to that type, and getRoot returns it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.opomah.app.R;

/** Binds the book comment list screen: collapsing header with the book, score and sort, the refreshable list and the add-comment button. */
public final class BookCommentListFragBinding implements ViewBinding {
    /**
     * Root of the inflated layout: the view that bind was given and that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView addComment;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout commentListRefresh;

    @NonNull
    public final TextView commentTotal;

    @NonNull
    public final TextView scoreLabel;

    @NonNull
    public final AppCompatImageView sortIcon;

    @NonNull
    public final LinearLayout sortRightLl;

    @NonNull
    public final TextView sortText;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvScore;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private BookCommentListFragBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addComment, @NonNull AppBarLayout appBar, @NonNull ShapeableImageView bookCover, @NonNull TextView bookName, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView commentList, @NonNull ScrollChildSwipeRefreshLayout commentListRefresh, @NonNull TextView commentTotal, @NonNull TextView scoreLabel, @NonNull AppCompatImageView sortIcon, @NonNull LinearLayout sortRightLl, @NonNull TextView sortText, @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.addComment = addComment;
        this.appBar = appBar;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.collapsingToolbar = collapsingToolbar;
        this.commentList = commentList;
        this.commentListRefresh = commentListRefresh;
        this.commentTotal = commentTotal;
        this.scoreLabel = scoreLabel;
        this.sortIcon = sortIcon;
        this.sortRightLl = sortRightLl;
        this.sortText = sortText;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent itself when asked, so bind always
     * receives the layout's own root. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static BookCommentListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_comment_list_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookCommentListFragBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        // Each lookup leaves this labelled block on the first null. The return is reached only
        // when all sixteen views are found, so the code after the block runs only for a missing
        // view.
        missingId: {
            id = R.id.add_comment;
            TextView addComment = ViewBindings.findChildViewById(rootView, id);
            if (addComment == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.book_cover;
            ShapeableImageView bookCover = ViewBindings.findChildViewById(rootView, id);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.comment_list;
            RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.comment_list_refresh;
            ScrollChildSwipeRefreshLayout commentListRefresh = ViewBindings.findChildViewById(rootView, id);
            if (commentListRefresh == null) {
                break missingId;
            }

            id = R.id.comment_total;
            TextView commentTotal = ViewBindings.findChildViewById(rootView, id);
            if (commentTotal == null) {
                break missingId;
            }

            id = R.id.score_label;
            TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
            if (scoreLabel == null) {
                break missingId;
            }

            // If both this view and tv_score were absent, the error would name sort_icon, because
            // the first failed lookup ends the block.
            id = R.id.sort_icon;
            AppCompatImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }

            id = R.id.sort_right_ll;
            LinearLayout sortRightLl = ViewBindings.findChildViewById(rootView, id);
            if (sortRightLl == null) {
                break missingId;
            }

            id = R.id.sort_text;
            TextView sortText = ViewBindings.findChildViewById(rootView, id);
            if (sortText == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout,
            // even when every child was found.
            return new BookCommentListFragBinding((CoordinatorLayout) rootView, addComment, appBar, bookCover, bookName, collapsingToolbar, commentList, commentListRefresh, commentTotal, scoreLabel, sortIcon, sortRightLl, sortText, statusLayout, toolbar, tvScore);
        }
        // getResourceName turns the numeric id into its resource name for the message. A layout
        // edit that drops or renames any of these ids therefore shows up here, when bind runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
