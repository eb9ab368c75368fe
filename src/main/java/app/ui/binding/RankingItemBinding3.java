/*
 * Binds a ranked book row under a ConstraintLayout root: rank number, cover, tag flow layout,
 * score, a sort text and a title. bind walks seven ids in a fixed order and stops at the first
 * absent one, throwing with its resource name. When all seven are found, it keeps six children and
 * the root. The card view under ranking_item_book_cv must exist but gets no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under item_ranking_book_rank, whose prefix differs from the ranking_item_book_ ids
     * used for the other children.
     */
    @NonNull
    public final TextView rank;

    /**
     * Found under ranking_item_book_fl and typed as the project's LineLimitFlowLayout, so the
     * layout must use that class or a subclass under this id.
     */
    @NonNull
    public final LineLimitFlowLayout tags;

    /**
     * Typed as a plain ImageView, so any ImageView subclass in the layout satisfies the cast.
     */
    @NonNull
    public final ImageView cover;

    @NonNull
    public final AppCompatTextView score;

    @NonNull
    public final TextView sort;

    @NonNull
    public final TextView title;

    public RankingItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView rank,
            @NonNull LineLimitFlowLayout tags, @NonNull ImageView cover,
            @NonNull AppCompatTextView score, @NonNull TextView sort,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.rank = rank;
        this.tags = tags;
        this.cover = cover;
        this.score = score;
        this.sort = sort;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingItemBinding3 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null lookup breaks out with id still set to the view that failed. For example, a row
        // lacking ranking_item_book_score throws naming that id, and the sort and title lookups
        // never run.
        missingId: {
            id = R.id.item_ranking_book_rank;
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_cv;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_fl;
            LineLimitFlowLayout tags = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_iv;
            ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_score;
            AppCompatTextView score = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_sort;
            TextView sort = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sort == null) {
                break missingId;
            }

            id = R.id.ranking_item_book_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new RankingItemBinding3((ConstraintLayout) rootView, rank, tags, cover,
                    score, sort, title);
        }
        // Maps the failing numeric id to a package:type/entry name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
