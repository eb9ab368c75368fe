package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.BookInfoEpoxyModel_
import app.framework.common.ui.bookdetail.epoxy_models.CopyrightEpoxyModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips_
import app.framework.common.ui.bookdetail.epoxy_models.DividerEpoxyModel
import app.framework.common.ui.bookdetail.epoxy_models.LoadingEpoxyModel_
import app.framework.common.ui.bookdetail.epoxy_models.RecommendBookEpoxyModel
import app.framework.common.ui.bookdetail.epoxy_models.RecommendHeaderEpoxyModel_
import app.framework.common.ui.bookdetail.epoxy_models.RewardTopThreeEpoxyModel_
import app.framework.common.ui.bookdetail.epoxy_models.TagEpoxyModel
import app.framework.common.ui.bookdetail.epoxy_models.TagsHeaderEpoxyModel
import app.framework.common.ui.bookdetail.epoxy_models.TopBooksEpoxyModel_
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import domain.Comment
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.group
import com.opomah.app.R
import app.model.Book
import app.model.BookDetailScoreInfo
import app.model.BookDetailViewPagerInfo
import app.model.BookScore
import app.model.NewBook
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.ScoreInfo

/**
 * All screen state is held in mutable fields that buildModels reads on each rebuild, so a change
 * only appears after requestModelBuild runs.
 */
class DetailController : EpoxyController() {

    private var book: Book? = null

    /**
     * The caller's list is stored by reference, so removeCommentAt removes entries from that same
     * list object.
     */
    private var curComments: MutableList<Comment>? = null
    /**
     * Holds the comment count passed in by the caller, separate from curComments.size; it is
     * copied into bookDetailScoreInfo.
     */
    private var commentNum = 0
    /**
     * Starts with zero values until setUserScoreInfo replaces it, which only happens once a book
     * is present.
     */
    private var userScoreInfo = BookScore(false, 0, 0L, ScoreInfo(0, 0, 0))
    /**
     * Rebuilt whenever the user score, the book or the comment count changes, so it always
     * combines the latest of all three.
     */
    private var bookDetailScoreInfo = BookDetailScoreInfo(userScoreInfo, 0f, 0)
    /**
     * Starts with placeholder values; updateExtension copies it and replaces only the last field.
     */
    private var bookExtension = NewBook(false, 0L, 0, "0", 0, "0", "0")
    private var rewardTopThree: RewardTopThree? = null
    private var recommend: Recommend? = null
    private var sameAuthorBooks: SameAuthorBooks? = null
    /**
     * When true, buildModels emits only the top-books model (if set) and a loading row.
     */
    private var showLoading = false
    private var showMoreCopyRight = false
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private var bookItemVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? =
        null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * Set by setTopBooks without a rebuild, so it shows up on the next build triggered by another
     * setter.
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null

    /**
     * Forwards the code, object and message to the single click listener and does nothing when no
     * listener is set.
     */
    private fun onItemClicked(
        what: Int,
        obj: Any? = null,
        msg: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(what, obj, msg)
    }

    private fun onItemFullVisibleChangeListener(id: String, visible: Boolean) {
        // Always passes 0 as the third argument.
        bookItemFullVisibleChangeListener?.invoke(id, visible, 0)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    override fun buildModels() {
        // With no book, buildModels adds no models, so the list stays empty even if other data is
        // already stored.
        val curBook = book ?: return

        // Added before the loading check, so top books stay visible while the loading row replaces
        // everything else.
        mTopBooksInfo?.let {
            TopBooksEpoxyModel_().apply {
                useDefaultId()
                topBooksInfo(it)
                listener { position ->
                    onItemClicked(28, position)
                }
                spanSize(defaultSpanSize)
            }.addTo(this)
        }

        if (showLoading) {
            LoadingEpoxyModel_()
                .useDefaultId()
                .spanSize(defaultSpanSize)
                .addTo(this)
            // Returning here skips every section below, including comments and recommendations.
            return
        }

        BookInfoEpoxyModel_().apply {
            useDefaultId()
            book(curBook)
            listener {
                onItemClicked(11)
            }
            spanSize(defaultSpanSize)
        }.addTo(this)

        // Example: tipsType 1, tipsCount 3 and non-empty content give true; tipsType 2 or a count
        // of 0 gives false.
        val hasFans = curBook.tipsType == 1 && curBook.tipsCount > 0 && curBook.tipsContent.isNotEmpty()
        DetailTopTips_(hasFans).apply {
            useDefaultId()
            setListener {
                onItemClicked(
                    6,
                )
            }
            setSpanSize(defaultSpanSize)
        }.addTo(this)

        DividerEpoxyModel().apply {
            setSpaceId()
            spanSize(defaultSpanSize)
        }.addTo(this)
        // 简介

        DetailBookIntroItemModel().apply {
            useDefaultId()
            setBook(curBook)
            setListener { }
            setSpanSize(defaultSpanSize)
        }.addTo(this)

        // 目录
        DetailCatalogItemModel().apply {
            useDefaultId()
            setBook(curBook)
            setListener {
                onItemClicked(
                    10
                )
            }
            setSpanSize(defaultSpanSize)
        }.addTo(this)
        // 标签
        val tagStr = curBook.tags
        // Example: "fantasy,magic" splits into two tags, and each becomes a carousel item.
        if (tagStr.isNotEmpty()) {
            var tags = tagStr.split(",")
            if (tags.isEmpty()) {
                // fall back to ';' separated tags
                tags = tagStr.split(";")
            }
            if (tags.isNotEmpty()) {
                // Puts the tags header and the horizontal tag carousel in one group with a fixed
                // id, so they are laid out together at full width.
                group {
                    id("bookDetailTags")
                    layout(R.layout.horizontal_linear_group)
                    add(TagsHeaderEpoxyModel().apply {
                        setTitleId()
                    })
                    carouselNoSnapBuilder {
                        id("detailTagsCarousel")
                        paddingDp(0)
                        // Item ids combine the tag text and its index, so the input "a,a" still
                        // gives the distinct ids "detailTagItem a 0" and "detailTagItem a 1".
                        tags.forEachIndexed { index, s ->
                            add(
                                TagEpoxyModel()
                                    .setStringId("detailTagItem $s $index")
                                    .tag(s)
                                    .listener { clickedTag ->
                                        this@DetailController.onItemClicked(
                                            9,
                                            clickedTag
                                        )
                                    }
                            )
                        }
                    }
                    spanSizeOverride(this@DetailController.defaultSpanSize)
                }
            }
        }

        // 打赏
        rewardTopThree?.let {
            // Added only after setTopFans has supplied data.
            RewardTopThreeEpoxyModel_().apply {
                useDefaultId()
                rewardTopThree(it)
                listener {
                    onItemClicked(8)
                }
                spanSize(defaultSpanSize)
            }.addTo(this)
        }

        // 评论
        curComments?.forEachIndexed { index, comment ->
            DetailCommentItemModel(comment, index) { view, c, position ->
                when (view.id) {
                    // A tap on the like count sends code 2 with the position and comment, the
                    // report view sends code 16 with only the comment, and any other view sends
                    // code 23 with the position and comment.
                    R.id.comment_item_like_num -> onItemClicked(2, Pair(position, c))
                    R.id.comment_report -> onItemClicked(16, c)
                    else -> onItemClicked(23, Pair(position, c))
                }
            }.spanSizeOverride(defaultSpanSize).addTo(this)
        }
        // Always added, even when there are no comments, with a fixed string id.
        DetailCommentEntrance_().apply {
            id("detailCommentEntrance")
            listener = { onItemClicked(5) }
            spanSizeOverride(defaultSpanSize)
        }.addTo(this)

        recommend?.let {
            val bookList = it.books
            // The header and carousel are both skipped when the recommendation has no books.
            if (bookList.isNotEmpty()) {
                RecommendHeaderEpoxyModel_().apply {
                    useDefaultId()
                    title(it.title)
                    spanSize(defaultSpanSize)
                }.addTo(this)
                group {
                    id("recommendList")
                    layout(R.layout.nested_scroll_host_group)
                    carouselNoSnapBuilder {
                        id("recommendCarouselNoSnap")
                        paddingDp(0)
                        itemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(
                                outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State
                            ) {
                                super.getItemOffsets(outRect, view, parent, state)
                                // Despite its name, this holds the item's adapter position within
                                // the carousel.
                                val itemCount =
                                    parent.getChildAdapterPosition(view)
                                // Example with 5 books: position 0 gets a 24dp left gap, positions
                                // 1 to 4 get 14dp, and position 4 also gets a 20dp right gap. With
                                // one book, position 0 gets both 24dp left and 20dp right.
                                if (itemCount == 0) {
                                    outRect.left = Conversions.dpToPx(24)
                                } else {
                                    outRect.left = Conversions.dpToPx(14)
                                }
                                if (itemCount == it.books.size - 1) {
                                    outRect.right = Conversions.dpToPx(20)
                                }
                            }
                        })
                        // Ids combine the book id and the index; the sensor data carries the book
                        // id, the index twice, 0 and the recommendation topic id.
                        bookList.forEachIndexed { index, item ->
                            add(
                                RecommendBookEpoxyModel()
                                    .setStringId("detailRecommendBookItem ${item.id} $index")
                                    .book(item)
                                    .recommend(it)
                                    .realPos(index)
                                    .sensorData(
                                        ItemSensorData(
                                            item.id.toString(), index, index, 0,
                                            it.topicId.toString()
                                        )
                                    )
                                    .listener { book, recommendInfo, sensorData ->
                                        this@DetailController.onItemClicked(
                                            1,
                                            Pair(book.id.toString(), recommendInfo.topicId.toString()), null, sensorData
                                        )
                                    }
                                    .visibleChangeListener { visible, sensorData ->
                                        this@DetailController.onItemVisibleChangeListener(
                                            visible,
                                            sensorData
                                        )
                                    }
                                    .fullVisibleChangeListener { visible, sensorData ->
                                        this@DetailController.onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible
                                        )
                                    }
                            )
                        }
                    }
                    spanSizeOverride(this@DetailController.defaultSpanSize)
                }
            }
        }

        CopyrightEpoxyModel_().apply {
            useDefaultId()
            book(curBook)
            showMoreCopyRight(this@DetailController.showMoreCopyRight)
            listener {
                this@DetailController.showMoreCopyRight = it
                requestModelBuild()
            }
            // Sends the same click code, 6, as the tips model.
            clickListener { onItemClicked(6) }
            spanSize(defaultSpanSize)
        }.addTo(this)
    }

    companion object {
        /**
         * Holds the class name as a constant string.
         */
        const val TAG = "DetailController"
    }

    fun hasBookData(): Boolean {
        return book != null
    }

    fun setRecommend(recommend: Recommend) {
        // The recommendation is stored even without a book and appears on the rebuild that setBook
        // triggers.
        this.recommend = recommend
        if (book == null) return
        requestModelBuild()
    }

    fun setBook(book: Book) {
        this.book = book
        // Combines the current user score and comment count with the new book's score.
        bookDetailScoreInfo = BookDetailScoreInfo(
            userScoreInfo,
            book.score,
            commentNum
        )
        requestModelBuild()
    }

    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        // Stores the data without a rebuild.
        mTopBooksInfo = bookDetailViewPagerInfo
    }

    fun setBookExtension(newBook: NewBook) {
        bookExtension = newBook
        requestModelBuild()
    }

    fun setComments(curComments: MutableList<Comment>?, commentNum: Int) {
        this.curComments = curComments
        this.commentNum = commentNum
        bookDetailScoreInfo = BookDetailScoreInfo(
            userScoreInfo,
            book?.score ?: return,
            commentNum
        )
        requestModelBuild()
    }

    fun updateExtension(ticketNum: String) {
        // Destructures the first six fields and builds a new NewBook with ticketNum as the
        // seventh. Example: the default with "12" keeps the first six values and ends with "12".
        val (isNewBook, newBookLimitTime, voteNumber, fuzzyVoteNumber, rewardNum, fuzzyRewardNum) = bookExtension
        bookExtension = NewBook(
            isNewBook,
            newBookLimitTime,
            voteNumber,
            fuzzyVoteNumber,
            rewardNum,
            fuzzyRewardNum,
            ticketNum
        )
        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: BookScore) {
        // Without a book the score is dropped entirely, not stored for later.
        val curBook = book ?: return
        userScoreInfo = scoreInfo
        bookDetailScoreInfo = BookDetailScoreInfo(
            userScoreInfo,
            curBook.score,
            commentNum
        )
        requestModelBuild()
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        // Stored even without a book; the rebuild is left to setBook.
        this.rewardTopThree = rewardTopThree
        if (book == null) return
        requestModelBuild()
    }

    /**
     * Rebuilds whether or not a book is set; without one, buildModels still returns before the
     * loading row.
     */
    fun showLoading(show: Boolean) {
        showLoading = show
        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks
        if (book == null) return
        requestModelBuild()
    }

    fun removeCommentAt(index: Int) {
        // The index must be within the list, otherwise removeAt throws IndexOutOfBoundsException.
        if (curComments.isNullOrEmpty()) return
        book ?: return
        curComments?.removeAt(index)
        requestModelBuild()
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    /**
     * These callbacks ignore their arguments and return fixed span sizes of 1 and 3.
     */
    private val spanSize2 = SpanSizeOverrideCallback { _, _, _ -> 1 }

    private val spanSize3 = SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * Returns 4 for every model. Property initializers run at construction, so this is set before
     * any buildModels call even though it is declared last.
     */
    private val defaultSpanSize = SpanSizeOverrideCallback { _, _, _ -> 4 }

}
