/*
 * Binds a list-item layout rooted at a ConstraintLayout and exposes seven of its descendants: an
 * action icon, a content container, description, hint, title and time texts, and a second
 * ConstraintLayout. bind looks them up in a fixed order and stores every one it finds, with no
 * extra presence-only checks. The first absent id stops the search and is reported by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView actionMore;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final TextView itemMessageDesc;

    /**
     * Declared as AppCompatTextView rather than TextView, so the layout must inflate this id as
     * that class or a subclass.
     */
    @NonNull
    public final AppCompatTextView itemMessageHint;

    @NonNull
    public final TextView itemMessageTitle;

    @NonNull
    public final TextView messageCreateTime;

    @NonNull
    public final ConstraintLayout messageViewMore;

    /**
     * Stores all views as given; no argument is checked here.
     */
    public ItemMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
                              @NonNull ConstraintLayout clContent, @NonNull TextView itemMessageDesc,
                              @NonNull AppCompatTextView itemMessageHint,
                              @NonNull TextView itemMessageTitle,
                              @NonNull TextView messageCreateTime,
                              @NonNull ConstraintLayout messageViewMore) {
        this.root = rootView;
        this.actionMore = actionMore;
        this.clContent = clContent;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTitle = itemMessageTitle;
        this.messageCreateTime = messageCreateTime;
        this.messageViewMore = messageViewMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out here, so later ids are neither searched nor reported.
        missingId:
        {
            // Lookups search only descendants of rootView; a root that is not a ViewGroup yields
            // null on this first id.
            id = R.id.action_more;
            ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.item_message_desc;
            TextView itemMessageDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemMessageDesc == null) {
                break missingId;
            }

            id = R.id.item_message_hint;
            // A plain TextView under this id passes the null check but fails this cast with
            // ClassCastException.
            AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (itemMessageHint == null) {
                break missingId;
            }

            id = R.id.item_message_title;
            TextView itemMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemMessageTitle == null) {
                break missingId;
            }

            id = R.id.message_create_time;
            TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageCreateTime == null) {
                break missingId;
            }

            // The second ConstraintLayout is found by id like the others; its type is enforced
            // only by the cast.
            id = R.id.message_view_more;
            ConstraintLayout messageViewMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageViewMore == null) {
                break missingId;
            }

            // The root is cast last, after all seven children are confirmed.
            return new ItemMessageBinding((ConstraintLayout) rootView, actionMore, clContent,
                    itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime,
                    messageViewMore);
        }
        // Reached only by a break; id names the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
