/*
 * Wraps an inflated book detail tree whose root must be a ConstraintLayout, keeping the root and
 * fifteen of its descendant views in final fields. inflate builds the tree from
 * R.layout.book_detail3 and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up seventeen ids in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it. A binding object therefore exists only when every
 * required view was found, and its fields never change after construction.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.reader_group.widgets.blurview.CustomShapeBlurView;
import app.framework.common.widgets.LineLimitFlowLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the book detail content.
 */
public final class BookDetailBinding3 implements ViewBinding {
    /**
     * The layout root, which bind gets by casting the view it was given; getRoot returns this same
     * object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound by bind from R.id.book_detail_desc.
     */
    @NonNull
    public final TextView desc;

    /**
     * Bound from R.id.book_detail_desc_view_all.
     */
    @NonNull
    public final TextView descViewAll;

    @NonNull
    public final ImageView ageClass;

    @NonNull
    public final TextView author;

    @NonNull
    public final AppCompatImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView bottomTips;

    @NonNull
    public final TextView readNum;

    @NonNull
    public final TextView reviews;

    @NonNull
    public final TextView score;

    @NonNull
    public final AppCompatImageView mask;

    /**
     * Bound from R.id.mask2, so the field name differs from the id name.
     */
    @NonNull
    public final CustomShapeBlurView blurMask;

    /**
     * Bound from R.id.mask3 as a plain View, so no cast is applied and any view type with that id
     * is accepted.
     */
    @NonNull
    public final View maskView;

    /**
     * Bound from R.id.reader_book_fl.
     */
    @NonNull
    public final LineLimitFlowLayout bookFlow;

    /**
     * Bound from R.id.tv_serial_status.
     */
    @NonNull
    public final TextView serialStatus;

    /**
     * Stores each argument as given and checks nothing itself; bind is the path that ensures every
     * argument was found under the root, and the argument order must match the order bind passes
     * them in.
     */
    public BookDetailBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull TextView descViewAll, @NonNull ImageView ageClass, @NonNull TextView author,
            @NonNull AppCompatImageView cover, @NonNull TextView title,
            @NonNull TextView bottomTips, @NonNull TextView readNum, @NonNull TextView reviews,
            @NonNull TextView score, @NonNull AppCompatImageView mask,
            @NonNull CustomShapeBlurView blurMask, @NonNull View maskView,
            @NonNull LineLimitFlowLayout bookFlow, @NonNull TextView serialStatus) {
        this.rootView = rootView;
        this.desc = desc;
        this.descViewAll = descViewAll;
        this.ageClass = ageClass;
        this.author = author;
        this.cover = cover;
        this.title = title;
        this.bottomTips = bottomTips;
        this.readNum = readNum;
        this.reviews = reviews;
        this.score = score;
        this.mask = mask;
        this.blurMask = blurMask;
        this.maskView = maskView;
        this.bookFlow = bookFlow;
        this.serialStatus = serialStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is then called on
     * it.
     */
    @NonNull
    public static BookDetailBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params, then attaches
        // by hand below when asked.
        View root = inflater.inflate(R.layout.book_detail3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Each view found is cast to the type its field expects, so a view of another type throws
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static BookDetailBinding3 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // id is assigned before every lookup so that after a break it still holds the id that
        // failed; for example, if desc is found but descViewAll is not, the message names
        // book_detail_desc_view_all.
        missingId: {
            id = R.id.book_detail_desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.book_detail_desc_view_all;
            TextView descViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descViewAll == null) {
                break missingId;
            }

            // This id comes from another library's R class, not the app's; the view must be
            // present even though no field keeps it.
            id = com.appsflyer.R.id.content;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            // The cast runs only after three lookups have succeeded, so a root of the wrong type
            // surfaces as ClassCastException at this point.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.home_page_age_class;
            ImageView ageClass = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ageClass == null) {
                break missingId;
            }

            id = R.id.home_page_author;
            TextView author = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (author == null) {
                break missingId;
            }

            id = R.id.home_page_book_cover;
            AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.home_page_book_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.home_page_bottom_tips;
            TextView bottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomTips == null) {
                break missingId;
            }

            // Required to be present, but the binding has no field for it.
            id = R.id.home_page_desc_ctl;
            ConstraintLayout homePageDescCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (homePageDescCtl == null) {
                break missingId;
            }

            id = R.id.home_page_read_num;
            TextView readNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (readNum == null) {
                break missingId;
            }

            id = R.id.home_page_reviews;
            TextView reviews = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reviews == null) {
                break missingId;
            }

            id = R.id.home_page_score;
            TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (score == null) {
                break missingId;
            }

            id = R.id.mask;
            AppCompatImageView mask = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.mask2;
            CustomShapeBlurView blurMask = (CustomShapeBlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurMask == null) {
                break missingId;
            }

            id = R.id.mask3;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.reader_book_fl;
            LineLimitFlowLayout readerBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (readerBookFl == null) {
                break missingId;
            }

            id = R.id.tv_serial_status;
            TextView serialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serialStatus == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null.
            return new BookDetailBinding3(root, desc, descViewAll, ageClass,
                    author, cover, title, bottomTips, readNum, reviews, score, mask, blurMask,
                    maskView, readerBookFl, serialStatus);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
