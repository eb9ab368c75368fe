/*
 * Builds the Epoxy models for a ranking list from a rank id and a list of ranked books: a header
 * row first, then either one row per book followed by at most one footer, or an empty-state row
 * when showEmpty is set. The footer flags are set by the show* methods, which rebuild with the
 * rankId and rankings stored by the last build, and resetLoadMoreState clears them without
 * rebuilding. Row clicks and visibility changes go to listeners set from outside, tagged with
 * action numbers 29 (header), 1 (book) and 26 (text). setRightTitleView must run before the first
 * build, because reading the unset lateinit title throws.
 */
package app.framework.common.ui.ranking

import app.function.BookActionCallback
import app.function.FullVisibleChangeListener
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.framework.common.ui.ranking.epoxy_models.RankingEmptyModel
import app.framework.common.ui.ranking.epoxy_models.RankingHeaderModel
import app.framework.common.ui.ranking.epoxy_models.RankingItemModel
import app.model.RankBook
import app.model.RankingTitle

import com.airbnb.epoxy.Typed2EpoxyController

class RankingController : Typed2EpoxyController<Int, List<RankBook>>() {

    companion object {
        const val TAG: String = "RankingNewController"
    }

    /**
     * Set only by setRightTitleView and read by every build for the header.
     */
    private lateinit var mRankTitleBean: RankingTitle
    var rankId: Int = 0
    var rankings: List<RankBook>? = null
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var showEmpty = false
    var errorState: Boolean = false


    private var epoxyOnItemClickListener: BookActionCallback<Int, Any?, String?, Int?, Unit>? = null
    private var bookItemVisibleChangeListener: FullVisibleChangeListener<String, Boolean, Int, Unit>? = null

    fun setEpoxyOnItemClickListener(listener: BookActionCallback<Int, Any?, String?, Int?, Unit>?) {
        epoxyOnItemClickListener = listener
    }

    fun setBookItemVisibleChangeListener(listener: FullVisibleChangeListener<String, Boolean, Int, Unit>?) {
        bookItemVisibleChangeListener = listener
    }

    override fun buildModels(rankId: Int, rankings: List<RankBook>) {

        // Kept so showLoadMore, showLoadMoreEnded, showLoadMoreFailed and setErrorState can call
        // setData again with the same data.
        this.rankId = rankId
        this.rankings = rankings
        // The header is always added first, so it sits at model position 0, which is what
        // setRightSelect and setRightTitleView refresh.
        RankingHeaderModel()
                .withRankingHeaderId()
                .rankTitle(mRankTitleBean)
                .clickListener { v -> onItemClicked(29, v) }
                .addTo(this)


        if (!showEmpty) {
            // Each id joins the book id and rankId, so the same book under another rank gets a
            // different id when Epoxy diffs.
            rankings.forEachIndexed { i, r ->
                RankingItemModel()
                        .id("bookRankingNewItem ${r.id} $rankId")
                        .book(r)
                        .position(i)
                        .bookClickListener { book: RankBook, position: Int? -> onItemClicked(1, book, null, position) }
                        .textClickListener { v: String -> onItemClicked(26, v) }
                        .visibleChangeListener { bookId: String, visible: Boolean, position: Int -> onItemVisibleChangeListener(bookId, visible, position) }
                        .addTo(this)
            }

            // A footer is shown only under at least one book, and the checks below give it a
            // priority. If both the ended and failed flags are set, only the ended footer appears.
            if (rankings.isNotEmpty()) {
                if (showLoadMoreEnded) {
                    LoadMoreEndedItemModel()
                            .id("loadMoreEnded")
                            .addTo(this)
                    return
                }

                if (showLoadMoreFailed) {
                    LoadMoreFailedItemModel()
                            .id("loadMoreFailed")
                            .addTo(this)
                    return
                }

                if (showLoadMore) {
                    LoadMoreViewItemModel()
                            .id("loadMoreView")
                            .addTo(this)
                    return
                }
            }


        } else {
            RankingEmptyModel()
                    .withRankingEmptyId()
                    .addTo(this)
        }
    }

    /**
     * The book row passes its RankBook as bookId and its position as commentCount. The header and
     * text clicks fill only bookId, and the other arguments default to null.
     */
    private fun onItemClicked(actionType: Int, bookId: Any? = null, postId: String? = null, commentCount: Int? = null) {
        epoxyOnItemClickListener?.invoke(actionType, bookId, postId, commentCount)
    }


    private fun onItemVisibleChangeListener(bid: String, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bid, visible, position)
    }


    /**
     * The flags stay set across builds until this runs, and clearing them does not rebuild.
     */
    fun resetLoadMoreState(){
        this.showLoadMore = false
        this.showLoadMoreEnded = false
        this.showLoadMoreFailed = false
    }

    /**
     * Rebinds only the header at position 0, and no book rows.
     */
    fun setRightSelect() {
        notifyModelChanged(0)
    }

    fun setRightTitleView(rankTitle: RankingTitle) {
        this.mRankTitleBean = rankTitle
        notifyModelChanged(0)

    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(rankId, rankings)
        if (rankings?.isNotEmpty() == true) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    fun setErrorState() {
        errorState = true
        setData(rankId, rankings)

    }


}
