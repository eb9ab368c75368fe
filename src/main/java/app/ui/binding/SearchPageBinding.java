/*
 * Binds a search page with a NestedScrollView root that holds a list, two FlowLayout containers
 * with their titles, a further title and a clear-all icon. bind looks up seven ids in order and,
 * when all exist, passes them with the root to the constructor. The first missing id ends the
 * labeled block and is named in a NullPointerException through its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opomah.app.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView searchHintRecommendList;

    @NonNull
    public final AppCompatImageView searchHistoryClearAll;

    /**
     * searchHistoryContainer and searchHotContainer share the FlowLayout type, so swapping their
     * ids in the layout would still bind without error.
     */
    @NonNull
    public final FlowLayout searchHistoryContainer;

    @NonNull
    public final TextView searchHistoryTitle;

    @NonNull
    public final FlowLayout searchHotContainer;

    @NonNull
    public final TextView searchHotTitle;

    @NonNull
    public final TextView searchRecommendTitle;

    /**
     * Parameters follow field order, so positional arguments must match: each container comes
     * before its title, and searchRecommendTitle is last.
     */
    public SearchPageBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView searchHintRecommendList,
            @NonNull AppCompatImageView searchHistoryClearAll,
            @NonNull FlowLayout searchHistoryContainer, @NonNull TextView searchHistoryTitle,
            @NonNull FlowLayout searchHotContainer, @NonNull TextView searchHotTitle,
            @NonNull TextView searchRecommendTitle) {
        this.rootView = rootView;
        this.searchHintRecommendList = searchHintRecommendList;
        this.searchHistoryClearAll = searchHistoryClearAll;
        this.searchHistoryContainer = searchHistoryContainer;
        this.searchHistoryTitle = searchHistoryTitle;
        this.searchHotContainer = searchHotContainer;
        this.searchHotTitle = searchHotTitle;
        this.searchRecommendTitle = searchRecommendTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Seven lookups, each followed by a null check and a break. Adding a view means adding a
     * lookup here, a field and a constructor parameter in matching positions. Example: with
     * search_history_title and search_hot_title both missing, the message names
     * search_history_title.
     */
    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_hint_recommend_list;
            RecyclerView searchHintRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (searchHintRecommendList == null) {
                break missingId;
            }

            id = R.id.search_history_clear_all;
            AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryClearAll == null) {
                break missingId;
            }

            id = R.id.search_history_container;
            FlowLayout searchHistoryContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryContainer == null) {
                break missingId;
            }

            id = R.id.search_history_title;
            TextView searchHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryTitle == null) {
                break missingId;
            }

            id = R.id.search_hot_container;
            FlowLayout searchHotContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchHotContainer == null) {
                break missingId;
            }

            id = R.id.search_hot_title;
            TextView searchHotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchHotTitle == null) {
                break missingId;
            }

            id = R.id.search_recommend_title;
            TextView searchRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (searchRecommendTitle == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only when all seven lookups have succeeded.
            return new SearchPageBinding((NestedScrollView) rootView, searchHintRecommendList,
                    searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle,
                    searchHotContainer, searchHotTitle, searchRecommendTitle);
        }
        // id holds the failed lookup, because each step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
