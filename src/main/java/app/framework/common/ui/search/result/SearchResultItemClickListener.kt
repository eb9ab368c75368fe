/*
 * Handles a tap on a search result list item by opening the reader for that book, tagged with the
 * source "search".
 */
package app.framework.common.ui.search.result

import android.view.View

import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.hint.SearchRecommendAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SearchResultItemClickListener(private val fragment: SearchResultFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter argument is not used; the position indexes the fragment's emptyAdapter,
        // which is cast to SearchRecommendAdapter.
        val book = (fragment.emptyAdapter.value as SearchRecommendAdapter).getItem(position)
        ReaderActivity.Navigator.start(
            fragment.requireContext(),
            book.id,
            source = "search",
        )
    }
}
