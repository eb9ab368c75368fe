/*
 * Binds a ConstraintLayout-rooted layout with thirteen required children. bind looks each one up
 * by id in alphabetical id order, stops at the first absent one, and throws a NullPointerException
 * carrying its resource name. Eleven of the found views, two of them FolderTextView, are stored
 * with the root in final fields, while item_book_info and item_message_book_cv are required but
 * not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

/**
 * All fields are final and set once by the constructor, so a binding keeps pointing at the views
 * found at bind time.
 */
public final class MessageBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView actionMore;
    @NonNull
    public final AppCompatTextView bookScore;
    @NonNull
    public final ConstraintLayout clContent;
    /**
     * itemMessageDesc and itemMessageTitle are typed as FolderTextView, so the layout must use
     * that class for these ids or the generic lookup's assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final FolderTextView itemMessageDesc;
    @NonNull
    public final AppCompatTextView itemMessageHint;
    @NonNull
    public final FolderTextView itemMessageTitle;
    @NonNull
    public final ImageView messageBookCover;
    @NonNull
    public final TextView messageBookTitle;
    @NonNull
    public final TextView messageCreateTime;
    @NonNull
    public final TextView messageMore;
    @NonNull
    public final AppCompatTextView tvTotalPv;

    /**
     * Takes the root first and then the children in the same order bind finds them; a caller
     * building it directly must supply every view non-null.
     */
    public MessageBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
                                   @NonNull AppCompatTextView bookScore,
                                   @NonNull ConstraintLayout clContent,
                                   @NonNull FolderTextView itemMessageDesc,
                                   @NonNull AppCompatTextView itemMessageHint,
                                   @NonNull FolderTextView itemMessageTitle,
                                   @NonNull ImageView messageBookCover,
                                   @NonNull TextView messageBookTitle,
                                   @NonNull TextView messageCreateTime, @NonNull TextView messageMore,
                                   @NonNull AppCompatTextView tvTotalPv) {
        this.rootView = rootView;
        this.actionMore = actionMore;
        this.bookScore = bookScore;
        this.clContent = clContent;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTitle = itemMessageTitle;
        this.messageBookCover = messageBookCover;
        this.messageBookTitle = messageBookTitle;
        this.messageCreateTime = messageCreateTime;
        this.messageMore = messageMore;
        this.tvTotalPv = tvTotalPv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageBookItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and read only after the block, where it identifies
        // the view that ended the search.
        int id;
        missingId: {
            id = R.id.action_more;
            ImageView actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.book_score;
            AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, id);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // item_book_info and item_message_book_cv are looked up only so that a layout lacking
            // either is rejected; no field receives them.
            id = R.id.item_book_info;
            ConstraintLayout itemBookInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemBookInfo == null) {
                break missingId;
            }

            id = R.id.item_message_book_cv;
            CardView itemMessageBookCv = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageBookCv == null) {
                break missingId;
            }

            id = R.id.item_message_desc;
            FolderTextView itemMessageDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageDesc == null) {
                break missingId;
            }

            id = R.id.item_message_hint;
            AppCompatTextView itemMessageHint = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageHint == null) {
                break missingId;
            }

            id = R.id.item_message_title;
            FolderTextView itemMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTitle == null) {
                break missingId;
            }

            id = R.id.message_book_cover;
            ImageView messageBookCover = ViewBindings.findChildViewById(rootView, id);
            if (messageBookCover == null) {
                break missingId;
            }

            id = R.id.message_book_title;
            TextView messageBookTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageBookTitle == null) {
                break missingId;
            }

            id = R.id.message_create_time;
            TextView messageCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (messageCreateTime == null) {
                break missingId;
            }

            // If message_more alone is missing, the eleven lookups before it succeed, id is left
            // at R.id.message_more, and the thrown message ends with that entry's resource name.
            id = R.id.message_more;
            TextView messageMore = ViewBindings.findChildViewById(rootView, id);
            if (messageMore == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            AppCompatTextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPv == null) {
                break missingId;
            }

            // The cast ties this binding to a ConstraintLayout root; any other root type throws
            // ClassCastException after all thirteen lookups succeed.
            return new MessageBookItemBinding((ConstraintLayout) rootView, actionMore, bookScore,
                    clContent, itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover,
                    messageBookTitle, messageCreateTime, messageMore, tvTotalPv);
        }
        // getResourceName resolves the stored id to its package:type/entry form, so the error says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
