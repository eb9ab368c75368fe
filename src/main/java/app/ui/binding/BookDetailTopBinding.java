/*
 * Wraps an already-inflated FrameLayout and gives typed access to it and to its one ViewPager2
 * child, so callers avoid repeated id lookups. bind resolves the pager by id and stops with a
 * NullPointerException naming the id if the layout lacks it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.opomah.app.R;

public final class BookDetailTopBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ViewPager2 bookDetailItemTopVp;

    public BookDetailTopBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager2 bookDetailItemTopVp) {
        this.rootLayout = rootView;
        this.bookDetailItemTopVp = bookDetailItemTopVp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BookDetailTopBinding bind(@NonNull View rootView) {
        int id = R.id.book_detail_item_top_vp;
        ViewPager2 bookDetailItemTopVp = ViewBindings.findChildViewById(rootView, id);
        if (bookDetailItemTopVp != null) {
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new BookDetailTopBinding((FrameLayout) rootView, bookDetailItemTopVp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
