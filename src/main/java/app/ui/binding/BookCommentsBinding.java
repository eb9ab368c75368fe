/*
 * Gives typed access to the views of a book comments screen whose root is a CoordinatorLayout, so
 * callers read fields instead of searching the tree. The static bind method looks up each required
 * child by id in a fixed order and casts it to its expected widget type. Only when every lookup
 * succeeds does it pass them all to the constructor. The first lookup that returns null ends the
 * labeled block, and the id still held in the local variable becomes a resource name in the thrown
 * NullPointerException. The field references are final, and getRoot returns the root for placing
 * the tree in a window or fragment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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

/**
 * Every field is final and marked non-null, and bind fills them only after checking that each
 * required view exists under the root.
 */
public final class BookCommentsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to CoordinatorLayout; a root of any other type makes bind fail
     * with ClassCastException, but only after all child lookups pass.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Found under the id add_comment, so the field name and the layout id differ; search for
     * add_comment when editing the layout.
     */
    @NonNull
    public final ConstraintLayout commentAddLayout;

    @NonNull
    public final ShapeableImageView bookImage;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final ConstraintLayout clBookInfo;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ScrollChildSwipeRefreshLayout commentListRefresh;

    @NonNull
    public final RecyclerView commentListRv;

    @NonNull
    public final StatusLayout commentListState;

    @NonNull
    public final AppCompatTextView commentsSize;

    @NonNull
    public final TextView rightSelect;

    /**
     * Bound from the id right_select_ic.
     */
    @NonNull
    public final ImageView rightSelectIcon;

    @NonNull
    public final TextView score;

    @NonNull
    public final LinearLayout sortRightLl;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout topPanel;

    @NonNull
    public final TextView tvScore;

    public BookCommentsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout commentAddLayout, @NonNull ShapeableImageView bookImage,
            @NonNull TextView bookTitle, @NonNull ConstraintLayout clBookInfo,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ScrollChildSwipeRefreshLayout commentListRefresh,
            @NonNull RecyclerView commentListRv, @NonNull StatusLayout commentListState,
            @NonNull AppCompatTextView commentsSize, @NonNull TextView rightSelect,
            @NonNull ImageView rightSelectIcon, @NonNull TextView score,
            @NonNull LinearLayout sortRightLl, @NonNull Toolbar toolbar,
            @NonNull AppBarLayout topPanel, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.commentAddLayout = commentAddLayout;
        this.bookImage = bookImage;
        this.bookTitle = bookTitle;
        this.clBookInfo = clBookInfo;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.commentListRefresh = commentListRefresh;
        this.commentListRv = commentListRv;
        this.commentListState = commentListState;
        this.commentsSize = commentsSize;
        this.rightSelect = rightSelect;
        this.rightSelectIcon = rightSelectIcon;
        this.score = score;
        this.sortRightLl = sortRightLl;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
        this.tvScore = tvScore;
    }

    /**
     * Returns the same CoordinatorLayout stored at construction, typed as View to satisfy the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Precondition: rootView must already contain every required id as a descendant, and the
     * lookup order decides which id is reported when several are absent. Example: if both
     * book_title and score are missing, the exception names book_title, because it is checked
     * first and the block is left at once.
     */
    @NonNull
    public static BookCommentsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.add_comment;
            // findChildViewById returns null when no descendant has this id; if a view exists but
            // is of another class, the cast throws ClassCastException instead of reaching the null
            // check.
            ConstraintLayout commentAddLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentAddLayout == null) {
                break missingId;
            }

            id = R.id.book_image;
            ShapeableImageView bookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (bookImage == null) {
                break missingId;
            }

            id = R.id.book_title;
            TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.cl_book_info;
            ConstraintLayout clBookInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBookInfo == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.comment_list_refresh;
            ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentListRefresh == null) {
                break missingId;
            }

            id = R.id.comment_list_rv;
            RecyclerView commentListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentListRv == null) {
                break missingId;
            }

            id = R.id.comment_list_state;
            StatusLayout commentListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentListState == null) {
                break missingId;
            }

            id = R.id.comments_size;
            AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (commentsSize == null) {
                break missingId;
            }

            id = R.id.hint;
            AppCompatTextView hint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.right_select;
            TextView rightSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightSelect == null) {
                break missingId;
            }

            id = R.id.right_select_ic;
            ImageView rightSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightSelectIcon == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.sort_right_ll;
            LinearLayout sortRightLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (sortRightLl == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; the root is cast last, so a missing child is
            // reported before a wrong root type.
            return new BookCommentsBinding((CoordinatorLayout) rootView, commentAddLayout, bookImage,
                    bookTitle, clBookInfo, collapsingToolbarLayout, commentListRefresh,
                    commentListRv, commentListState, commentsSize, rightSelect, rightSelectIcon,
                    score, sortRightLl, toolbar, topPanel, tvScore);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout without a required view is rejected at bind time, before any
        // field could be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
