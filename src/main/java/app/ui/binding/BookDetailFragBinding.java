/*
 * Collects the book detail screen's ten views into final fields, so callers avoid repeated
 * findViewById calls. bind checks nine children in declaration order, from add_button to toolbar,
 * and stops at the first one that is absent. The id variable then still holds that child's id, and
 * the shared throw site reports it. Because the checks run in order, a layout missing both
 * send_gift and toolbar reports only send_gift. The root itself is cast rather than looked up, and
 * no inflate helper is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.framework.common.widgets.StatusLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.opomah.app.R;

/** Binds the book detail screen: toolbar, detail list, read and add-to-library buttons, gift button and gift animation views. */
public final class BookDetailFragBinding implements ViewBinding {
    /**
     * This is the argument of bind after the cast; getRoot returns it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final EpoxyRecyclerView bookDetailList;

    @NonNull
    public final TextView bookDetailRead;

    @NonNull
    public final ConstraintLayout clAddLibrary;

    @NonNull
    public final FrameLayout giftSuccessFrame;

    @NonNull
    public final AppCompatImageView giftSuccessImage;

    @NonNull
    public final AppCompatTextView sendGift;

    /**
     * A StatusLayout widget from the app's common widgets package; bind only checks that it
     * exists.
     */
    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field is
     * non-null once it is built.
     */
    private BookDetailFragBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView addButton, @NonNull EpoxyRecyclerView bookDetailList, @NonNull TextView bookDetailRead, @NonNull ConstraintLayout clAddLibrary, @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage, @NonNull AppCompatTextView sendGift, @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.bookDetailList = bookDetailList;
        this.bookDetailRead = bookDetailRead;
        this.clAddLibrary = clAddLibrary;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.sendGift = sendGift;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView unchanged, as the ViewBinding interface requires for callers that hold
        // the binding generically.
        return rootView;
    }

    @NonNull
    public static BookDetailFragBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still names the child that was missing.
        int id;
        // Every failed check breaks out of this block; only a full pass reaches the return inside
        // it.
        missingId: {
            id = R.id.add_button;
            // findChildViewById searches beneath the root for the id and returns null when nothing
            // matches, which the check right after turns into a break.
            TextView addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.book_detail_list;
            EpoxyRecyclerView bookDetailList = ViewBindings.findChildViewById(rootView, id);
            if (bookDetailList == null) {
                break missingId;
            }

            id = R.id.book_detail_read;
            TextView bookDetailRead = ViewBindings.findChildViewById(rootView, id);
            if (bookDetailRead == null) {
                break missingId;
            }

            id = R.id.cl_add_library;
            ConstraintLayout clAddLibrary = ViewBindings.findChildViewById(rootView, id);
            if (clAddLibrary == null) {
                break missingId;
            }

            id = R.id.gift_success_frame;
            FrameLayout giftSuccessFrame = ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessFrame == null) {
                break missingId;
            }

            id = R.id.gift_success_image;
            AppCompatImageView giftSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessImage == null) {
                break missingId;
            }

            id = R.id.send_gift;
            AppCompatTextView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) {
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

            // Reached only when all nine lookups succeed; the cast throws ClassCastException if
            // the root is not a CoordinatorLayout.
            return new BookDetailFragBinding((CoordinatorLayout) rootView, addButton, bookDetailList, bookDetailRead, clAddLibrary, giftSuccessFrame, giftSuccessImage, sendGift, statusLayout, toolbar);
        }
        // Worked case: if gift_success_image is absent, the first five lookups pass, id equals
        // R.id.gift_success_image here, and getResourceName turns it into the full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, since the method is
        // annotated NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
