/*
 * Search landing screen that shows three sections: search history, hot words and recommended
 * books. The sections are fed from an activity-scoped SearchHintViewModel's subjects.
 * onViewCreated wires the recommend grid and click handlers, then subscribes. onResume refreshes
 * the view model and subscribes again, and ensureSubscribe clears the previous subscriptions each
 * time. Recommended books start Sensors Data show timers keyed by the recommend list id kept in
 * currentKeyword.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.UiCallbackHandler
import app.framework.common.ui.bookdetail.epoxy_models.ItemChildClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader_group.SearchTouchListener
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.adapters.CallbackAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import app.ui.binding.HistoryItemBinding
import app.ui.binding.HotItemBinding
import app.ui.binding.SearchPageBinding

class SearchHintFragment :
    BaseFragment<SearchPageBinding>(),
    ScreenAutoTracker {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchPageBinding {
        val root = inflater.inflate(R.layout.search_hint_frag, container, false)
        return SearchPageBinding.bind(root)
    }

    companion object {
        /**
         * Offset passed to startRecommendShowTimer for every recommend list.
         */
        const val NO_OFFSET = 0
    }

    lateinit var mAdapter: SearchRecommendAdapter

    /**
     * Copies of the latest hot and history word lists. Each is replaced on every emission.
     */
    val hotWords = arrayListOf<String>()
    val historyWords = arrayListOf<String>()

    /**
     * Scoped to the activity, so other components using the same activity get the same instance
     * and its subjects.
     */
    internal val mViewModel: SearchHintViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SearchHintViewModel.Factory(),
        ).get(SearchHintViewModel::class.java)
    }

    /**
     * Scoped to this fragment, unlike mViewModel.
     */
    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory(),
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Holds the id of the last emitted recommend list, as a string, and is used as recommendId in
     * the tracking data.
     */
    var currentKeyword: String = ""

    /**
     * Subscriptions made by the latest ensureSubscribe call.
     */
    private val screenSubscriptions = CompositeDisposable()

    /**
     * Each call replaces the previous call's three subscriptions with new ones, also registered
     * with addDisposables.
     */
    private fun ensureSubscribe() {
        // Disposes the prior subscriptions. Otherwise the second call, made on the first onResume
        // after onViewCreated, would leave two observers each rebuilding the same containers.
        screenSubscriptions.clear()
        // observeOn moves handling to the main thread because the handler inflates and adds views.
        val history = mViewModel.historySubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { words ->
            historyWords.clear()
            historyWords.addAll(words)
            mBinding.searchHistoryContainer.removeAllViews()
            if (words.isEmpty()) {
                mBinding.searchHistoryContainer.visibility = View.GONE
                mBinding.searchHistoryTitle.visibility = View.GONE
                mBinding.searchHistoryClearAll.visibility = View.GONE
            } else {
                mBinding.searchHistoryTitle.visibility = View.VISIBLE
                mBinding.searchHistoryContainer.visibility = View.VISIBLE
                mBinding.searchHistoryClearAll.visibility = View.VISIBLE
                for (word in words) {
                    val item =
                        HistoryItemBinding.bind(layoutInflater.inflate(R.layout.item_history_search,
                            null,
                            false))
                    // Words longer than 20 characters keep their first 20 and end in "...". A
                    // 25-character word becomes 23 characters long.
                    val title = if(word.length > 20) (word.replaceRange(20, word.length, "...")) else word
                    item.itemHistoryWord.text = title
                    // Each row's clear button gets a listener carrying that row's word.
                    item.itemHistoryClear.setOnClickListener(SearchClickListener(0, this, word))
                    mBinding.searchHistoryContainer.addView(item.root)
                }
            }

        }
        val hot = mViewModel.hotSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            hotWords.clear()
            hotWords.addAll(it)
            with(mBinding) {
                searchHotContainer.removeAllViews()
                if (it.isEmpty()) {
                    searchHotContainer.visibility = View.GONE
                    searchHotTitle.visibility = View.GONE
                } else {
                    searchHotTitle.visibility = View.VISIBLE
                    searchHotContainer.visibility = View.VISIBLE
                    for ((index, hotWord) in it.withIndex()) {
                        HotItemBinding.bind(
                            layoutInflater.inflate(
                                R.layout.item_hot_search,
                                null,
                                false,
                            ),
                        ).apply {
                            // Only the first two hot words, indexes 0 and 1, show the image.
                            itemHotImg.visibility =
                                if (index < 2) View.VISIBLE else View.GONE
                            itemHotWord.text = hotWord
                            searchHotContainer.addView(root)
                        }
                    }
                }
            }
        }
        val recommend = mViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { bookList ->
            val books = bookList.books
            with(mBinding) {
                searchRecommendTitle.visibility =
                    if (books.isNotEmpty()) View.VISIBLE else View.GONE
                searchRecommendTitle.text = bookList.title
                // Set before the loop below, so every timer in this emission uses this list's id.
                currentKeyword = bookList.id.toString()
                mAdapter.setNewData(books)
            }
            // Each book's index is used both as its position in the group and its position on the
            // page.
            books.forEachIndexed { index, book ->
                saViewModel.startOrCancelBookShowTimer(
                    true,
                    getScreenUrl(),
                    ItemSensorData(
                        bookId = book.id.toString(),
                        recommendId = currentKeyword,
                        indexInGroup = index,
                        indexInPage = index,
                    ),
                )
                saViewModel.startRecommendShowTimer(currentKeyword,
                    NO_OFFSET,
                    getScreenUrl(),
                    isStart = true)
            }
        }
        addDisposables(history, hot, recommend)
        screenSubscriptions.addAll(history, hot, recommend)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Refreshes the data, then renews the subscriptions each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refresh()
        ensureSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mBinding) {
            searchHintRecommendList.apply {
                // The recommended books are laid out four per row.
                layoutManager = GridLayoutManager(requireContext(), 4)
                mAdapter = SearchRecommendAdapter().apply {
                    setOnItemClickListener(ItemChildClickListener(this@SearchHintFragment, 1))
                }
                adapter = mAdapter
                addItemDecoration(SearchItemDecoration())
            }
            // A touch anywhere on the root view goes to SearchTouchListener.
            root.setOnTouchListener(SearchTouchListener(this@SearchHintFragment, 1))
            searchHotContainer.setItemClickListener(
                UiCallbackHandler(
                    this@SearchHintFragment,
                    4,
                ),
            )
            searchHistoryContainer.setItemClickListener(CallbackAdapter(this@SearchHintFragment))
            searchHistoryClearAll.setOnClickListener(
                DialogClickListener(
                    this@SearchHintFragment,
                    13,
                )
            )
        }
        ensureSubscribe()
    }
    /**
     * Analytics title and screen URL both use "search_explore". getScreenUrl is also the page
     * value for the show timers.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "search_explore")
    override fun getScreenUrl(): String = "search_explore"

}
