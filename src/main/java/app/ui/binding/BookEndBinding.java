/*
 * Holds typed references to the views of the book_end layout: a CoordinatorLayout root with an
 * Epoxy list, a status layout, a gift success frame with its image, a read-now text and a toolbar.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up each
 * child by id in a fixed order and either returns a fully populated binding or throws. The fields
 * are final and set once in the constructor, so an instance stays tied to the one view tree it was
 * built from.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.opomah.app.R;

public final class BookEndBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final EpoxyRecyclerView bookEndList;

    @NonNull
    public final StatusLayout bookEndListStatus;

    @NonNull
    public final FrameLayout giftSuccessFrame;

    @NonNull
    public final AppCompatImageView giftSuccessImage;

    @NonNull
    public final TextView readNow;

    @NonNull
    public final Toolbar toolbar;

    public BookEndBinding(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView bookEndList,
            @NonNull StatusLayout bookEndListStatus,
            @NonNull FrameLayout giftSuccessFrame,
            @NonNull AppCompatImageView giftSuccessImage, @NonNull TextView readNow,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.bookEndList = bookEndList;
        this.bookEndListStatus = bookEndListStatus;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
        this.readNow = readNow;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while asking not to attach lets the inflater build layout params from the
        // parent's type. The actual attach, if any, happens explicitly on the next lines.
        View root = inflater.inflate(R.layout.book_end, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent is used directly here, so callers asking to
            // attach need to pass a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookEndBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so breaking out of this block leaves id holding
        // the first view that was not found. For example, if book_end_list and
        // book_end_list_status resolve but gift_success_frame is absent, the exception names
        // gift_success_frame.
        missingId: {
            id = R.id.book_end_list;
            EpoxyRecyclerView bookEndList = ViewBindings.findChildViewById(rootView, id);
            if (bookEndList == null) {
                break missingId;
            }

            id = R.id.book_end_list_status;
            StatusLayout bookEndListStatus = ViewBindings.findChildViewById(rootView, id);
            if (bookEndListStatus == null) {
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

            id = R.id.read_now;
            TextView readNow = ViewBindings.findChildViewById(rootView, id);
            if (readNow == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The topPanel AppBarLayout must exist for bind to succeed, but no field stores it.
            // Its id comes from another package's R class rather than the app's own.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            return new BookEndBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus,
                    giftSuccessFrame, giftSuccessImage, readNow, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
