/*
 * Binds a ConstraintLayout item containing one required TextView, exposed as bookDetailTitle. bind
 * looks up that single id below rootView and either returns the binding or throws a
 * NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBookDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView bookDetailTitle;

    /**
     * Assigns both views unchecked; bind is what guarantees they are present.
     */
    public ItemBookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookDetailTitle) {
        this.root = rootView;
        this.bookDetailTitle = bookDetailTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ItemBookDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up id, so a missing view can be reported by name.
        int id;
        // With one lookup, the block either returns the binding or breaks to the error path.
        missingId:
        {
            // Only descendants match, so a root view carrying this id itself is not found.
            id = R.id.item_book_detail_title;
            TextView itemBookDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemBookDetailTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new ItemBookDetailBinding((ConstraintLayout) rootView, itemBookDetailTitle);
        }
        // getResourceName gives the package:type/name form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
