/*
 * Binds a recommendation panel with a close button and an EpoxyRecyclerView inside a
 * ConstraintLayout root; bind finds both children, casts them and throws a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.opomah.app.R;

public final class RecommendBooksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final EpoxyRecyclerView rvRecommendBookList;

    public RecommendBooksBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton btnClose,
            @NonNull EpoxyRecyclerView rvRecommendBookList) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.rvRecommendBookList = rvRecommendBookList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is btn_close, then rv_recommend_book_list, so if both are missing the
     * message names btn_close. A view present under either id but of another class fails the cast
     * with ClassCastException instead of being reported as missing.
     */
    @NonNull
    public static RecommendBooksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.rv_recommend_book_list;
            EpoxyRecyclerView rvRecommendBookList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendBookList == null) {
                break missingId;
            }

            return new RecommendBooksBinding((ConstraintLayout) rootView, btnClose, rvRecommendBookList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
