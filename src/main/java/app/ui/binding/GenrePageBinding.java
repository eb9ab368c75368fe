/*
 * Binds the genre page layout: two Epoxy lists, a swipe-to-refresh container, a StatusLayout and a
 * search icon, all under a ConstraintLayout root. bind resolves six ids in order. The first
 * missing one aborts it with a NullPointerException naming that id. When all six are present, five
 * of them plus the root go to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.opomah.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenrePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under genre_page_list. topList comes from genre_top_list, so the two fields always
     * point at distinct views.
     */
    @NonNull
    public final EpoxyRecyclerView pageList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Found under genre_page_state. The view with that id must be a StatusLayout or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final EpoxyRecyclerView topList;

    /**
     * Found under img_main_search, an id with a different prefix from the genre_ ids used for the
     * other children.
     */
    @NonNull
    public final AppCompatImageView searchIcon;

    public GenrePageBinding(@NonNull ConstraintLayout rootView,
            @NonNull EpoxyRecyclerView pageList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout,
            @NonNull EpoxyRecyclerView topList, @NonNull AppCompatImageView searchIcon) {
        this.rootView = rootView;
        this.pageList = pageList;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.topList = topList;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GenrePageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each null result breaks out with id left at the failing id. The genre_title view must
        // also be found, so a layout without it fails here even though no field holds it.
        missingId: {
            id = R.id.genre_page_list;
            EpoxyRecyclerView pageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (pageList == null) {
                break missingId;
            }

            id = R.id.genre_page_refresh;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.genre_page_state;
            StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.genre_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.genre_top_list;
            EpoxyRecyclerView topList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (topList == null) {
                break missingId;
            }

            id = R.id.img_main_search;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after all six lookups have
            // passed.
            return new GenrePageBinding((ConstraintLayout) rootView, pageList, refreshLayout,
                    statusLayout, topList, searchIcon);
        }
        // Converts the failing id into a readable package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
