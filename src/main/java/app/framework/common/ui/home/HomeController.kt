/*
 * Turns a home page made of recommendation modules, plus an appended feed of extra books, into
 * Epoxy models on a grid where 12 spans is the widest size used. The host passes state in through
 * setHomePage, addMoreBooks, refreshData and the three showLoadMore calls. Each of these stores
 * its part in the controller's fields and then calls setData, which makes Epoxy run buildModels
 * with the module list and a (feed books, feed title) pair. buildModels walks the modules in
 * order, picks a layout from each module's numeric type, and keeps a running item count so that
 * each book's sensor data carries its place on the page. Clicks and visibility changes from the
 * models go through private relay methods to the listeners the host registered, and any of those
 * may be null.
 */
package app.framework.common.ui.home

import androidx.activity.Conversions
import app.framework.common.ui.home.epoxy_models.BookGridItemModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel
import app.framework.common.ui.home.epoxy_models.BookListItemModel
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.BookListSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookRankingItemModel
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItemModel
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnapModel
import app.framework.common.ui.home.epoxy_models.ChannelsItemModel
import app.framework.common.ui.home.epoxy_models.ChannelsWithTitleItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItemModel
import app.framework.common.ui.home.epoxy_models.HomeSpaceItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.framework.common.ui.home.epoxy_models.TitleItemModel_
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import app.framework.common.ui.home.epoxy_models.TopTagsItemModel
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import decoration.ItemSpacingDecoration
import app.model.Banner
import app.model.Book
import app.model.StoreRecommend

/**
 * pageName is appended to many of the model ids, so controllers built for different pages give
 * their models different ids. The first typed argument is the module list; the second is the feed
 * books paired with their section title.
 */
class HomeController(private val pageName: String) :
    Typed2EpoxyController<List<StoreRecommend>?, Pair<List<Book>, String>>() {

    companion object {
        const val TAG = "HomeController"

        /**
         * Returns 12 for any arguments, the same width that defaultSpanSize gives.
         */
        fun singleSpan(totalSpanCount: Int, position: Int, itemCount: Int): Int = 12
    }

    // 是否显示出加载更多
    private var showLoadMore: Boolean = false

    /**
     * Set by showLoadMoreEnded and cleared only by resetLoadMoreState. buildModels reads it only
     * when the feed is non-empty, and there it wins over the other two flags.
     */
    private var showLoadMoreEnded: Boolean = false

    /**
     * Set by showLoadMoreFailed. In buildModels it outranks showLoadMore whether or not the feed
     * is empty, but it yields to showLoadMoreEnded when feed books exist.
     */
    private var showLoadMoreFailed: Boolean = false

    /**
     * Full-width span callback used by the full-row models, including titles, spacers, carousels
     * and footers.
     */
    val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }

    /**
     * Half of the 12-span row, so two models share a row. Used by the type 105/106 rows and the
     * type 128 tiles.
     */
    private val spanSize6 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }

    /**
     * A third of the row. Only the grid cells made by getModels use it, three per row.
     */
    private val spanSize4 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    /**
     * A quarter of the row. Used by the small grid cells of types 116 and 124.
     */
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * Copy of the last list passed to setHomePage. Every later setData call rebuilds from it, so
     * the modules survive feed and footer updates. It starts empty, so calls made before
     * setHomePage build only the feed part.
     */
    private val recommendList: MutableList<StoreRecommend> = mutableListOf()

    /**
     * Feed books collected across addMoreBooks calls, in arrival order, and emptied by
     * refreshData. The same list instance is handed to setData each time.
     */
    private val moreBooks: MutableList<Book> = mutableListOf()

    /**
     * Title for the feed section. Each addMoreBooks call replaces it, and refreshData keeps it.
     */
    private var moreTitle: String = ""

    /**
     * Receives every click relayed by onItemClicked; while it is null, clicks are dropped.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Counts only the feed books, not the books shown inside the modules.
     */
    fun getMoreBooksSize(): Int {
        return moreBooks.size
    }

    /**
     * True once any feed books are held; refreshData makes it false again.
     */
    fun hasMoreBooks(): Boolean {
        return moreBooks.isNotEmpty()
    }

    /**
     * Appends books rather than replacing them, so two calls with 10 books each leave 20 feed
     * rows. Clearing the footer flags here removes any loading or failed row on the rebuild that
     * follows. The title from the newest call replaces the old one. An empty books list still
     * resets the flags and rebuilds.
     */
    fun addMoreBooks(books: List<Book>, title: String) {
        moreBooks.addAll(books)
        moreTitle = title
        resetLoadMoreState()
        setData(recommendList, Pair(moreBooks, moreTitle))
    }

    /**
     * Drops the feed and the footer flags but keeps the modules and moreTitle, then rebuilds. With
     * the feed empty and no flag set, buildModels adds no feed title and no footer until a
     * showLoadMore call sets a flag again.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList, Pair(moreBooks, moreTitle))
    }

    /**
     * Clears all three flags without rebuilding. A caller that needs the change on screen must
     * call setData afterward, as the methods in this class do.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Copies the list into recommendList before rebuilding, so later rebuilds see the same modules
     * even if the caller changes its own list. The feed is kept; only the footer flags are reset.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        setData(list, Pair(moreBooks, moreTitle))
    }

    /**
     * Banner visibility callback. The relay passes module type, banner id, position, visibility,
     * event id and group id, in that order.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null

    fun setOnBannerVisibleChangeListener(bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    /**
     * Called with the module id, the visibility and the module position. Every caller passes the
     * sensor data's recommendId and recommendIndex here, not a book id.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    /**
     * Gets the full ItemSensorData of a book row, so the listener sees its page index, group index
     * and module.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /**
     * Replaces any earlier listener; passing null stops click delivery.
     */
    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    /**
     * Sets one flag and rebuilds without clearing the other flags. A failed flag set earlier
     * therefore still shows in place of the loading row until resetLoadMoreState runs.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(recommendList, Pair(moreBooks, moreTitle))
    }

    /**
     * With feed books present, the ended row replaces any loading or failed row. With an empty
     * feed, this flag shows nothing.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommendList, Pair(moreBooks, moreTitle))
    }

    /**
     * Rebuilds with the failed row. Unlike the ended row, it also appears when the feed is empty.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommendList, Pair(moreBooks, moreTitle))
    }

    /**
     * Forwards a click with its numeric type to the registered listener. The types sent in this
     * class are: 0 for a title, 1 for a book, 6 for a topic banner tile, 7 for a home banner, 8
     * for the feed more button, 9 for tags and 10 for channels. moreBtnType and sensorData stay
     * null unless the caller sets them.
     */
    private fun onItemClicked(
        type: Int,
        item: Any,
        moreBtnType: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, item, moreBtnType, sensorData)
    }

    /**
     * Only relays. The values come from the model callbacks, which pass the module id as bookId
     * and pass 0 when recommendIndex is null.
     */
    private fun onItemFullVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(bookId, visible, position)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, itemSensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, itemSensorData)
    }

    /**
     * Passes its six arguments through unchanged, in the listener's order.
     */
    private fun onBannerVisibleChangeListener(
        moduleType: String,
        platform: String,
        position: String,
        visible: Boolean,
        contentType: String,
        contentValue: String,
    ) {
        bannerItemVisibleChangeListener?.invoke(
            moduleType,
            platform,
            position,
            visible,
            contentType,
            contentValue
        )
    }

    /**
     * Adds one full-width title row for a module, and sends clicks as type 0 carrying whatever the
     * model reports. The id is built only from the module's type, name and id, so two modules must
     * differ in at least one of these for their titles to get distinct ids.
     */
    private fun getTitleModel(recommend: StoreRecommend, startIndex: Int) {
        add(TitleItemModel_().apply {
            id("titleItem ${recommend.type} ${recommend.name} ${recommend.id}")
            group(recommend)
            // Callers pass the module's position on the page, so only a title heading the very
            // first module gets the extra 16dp top margin.
            if (startIndex == 0) {
                topMarginDp(Conversions.dpToPx(16))
            }
            clickListener {
                onItemClicked(0, it)
            }
            spanSizeOverride(defaultSpanSize)
        })
    }

    /**
     * Builds a title row, then lays out the module's books. The first exclusiveCount books become
     * full-width list rows and the rest become grid cells, three per row. startIndex is the
     * running page count on entry. The return value is that count plus the module's book count, or
     * startIndex unchanged for an empty module, which also gets no title. Example: exclusiveCount
     * 2, five books and startIndex 7 give two list rows with indexInPage 7 and 8, then three grid
     * cells with 9 to 11, and the method returns 12.
     */
    private fun getModels(
        recommend: StoreRecommend,
        exclusiveCount: Int,
        startPosition: Int,
        startIndex: Int
    ): Int {
        var index = startIndex
        if (recommend.books.isNotEmpty()) {
            getTitleModel(recommend, startPosition)
            recommend.books.forEachIndexed { i, book ->
                val bookId = book.id
                val moduleId = recommend.id
                // An exclusiveCount of 0 sends every book to the grid branch. An exclusiveCount at
                // or above the book count makes every book a list row.
                if (i < exclusiveCount) {
                    // 一列列表
                    add(BookListItemModel().apply {
                        id("bookListItem $bookId $moduleId $pageName")
                        book(book)
                        recommend(recommend)
                        itemSensorData(
                            ItemSensorData(
                                bookId = bookId.toString(),
                                indexInGroup = i,
                                indexInPage = index + i,
                                recommendIndex = startPosition,
                                recommendId = moduleId.toString()
                            )
                        )
                        // position is the index within the module, so list rows count from 0.
                        position(i)
                        spanSizeOverride(defaultSpanSize)
                        // A book click sends type 1 with the book id as a string paired with the
                        // module, plus the model's moreBtnType and sensor data.
                        clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                            onItemClicked(
                                type = 1,
                                item = Pair(clickedBook.id.toString(), clickedRecommend),
                                moreBtnType = moreBtnType,
                                sensorData = itemSensorData
                            )
                        }
                        visibleChangeListener { visible, itemSensorData ->
                            onItemVisibleChangeListener(visible, itemSensorData)
                        }
                        // Full-visibility events pass the module id and the module position rather
                        // than the book's own values; a null recommendIndex becomes 0.
                        fullVisibleChangeListener { visible, itemSensorData ->
                            onItemFullVisibleChangeListener(
                                itemSensorData.recommendId.toString(),
                                visible,
                                itemSensorData.recommendIndex ?: 0
                            )
                        }
                    })

                } else {
                    // 三列列表
                    add(BookGridItemModel().apply {
                        id("bookGridItem $bookId  $moduleId $pageName")
                        book(book)
                        recommend(recommend)
                        itemSensorData(
                            ItemSensorData(
                                bookId = bookId.toString(),
                                indexInGroup = i,
                                indexInPage = index + i,
                                recommendIndex = startPosition,
                                recommendId = moduleId.toString()
                            )
                        )
                        // Passes the index among the grid cells only, so the first grid book gets
                        // 0 however many list rows come before it.
                        marginTop(i - exclusiveCount)
                        spanSizeOverride(spanSize4)
                        clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                            onItemClicked(
                                type = 1,
                                item = Pair(clickedBook.id.toString(), clickedRecommend),
                                moreBtnType = moreBtnType,
                                sensorData = itemSensorData
                            )
                        }
                        visibleChangeListener { visible, itemSensorData ->
                            onItemVisibleChangeListener(visible, itemSensorData)
                        }
                        fullVisibleChangeListener { visible, itemSensorData ->
                            onItemFullVisibleChangeListener(
                                itemSensorData.recommendId.toString(),
                                visible,
                                itemSensorData.recommendIndex ?: 0
                            )
                        }
                    })
                }
            }
            // Added once, after the loop, so every indexInPage above used the count from before
            // this module.
            index += recommend.books.size
        }

        return index
    }

    /**
     * Epoxy calls this after each setData, and every call rebuilds the full model list from
     * scratch. Module models come first, in list order, each usually followed by a spacer. Then,
     * when the feed is non-empty, come the feed title, the feed rows and one footer. For an empty
     * feed, at most a failed or loading footer is added.
     */
    override fun buildModels(
        list: List<StoreRecommend>?,
        data2: Pair<List<Book>, String>
    ) {
        // Running count of items placed on the page, used for indexInPage. Book modules add their
        // book count. Type 109 banner, tag and channel modules add their entry count even though
        // each adds a single model, so the count is of content items, not of models. Example: a
        // type 109 module with 3 banners, then a type 103 module with 4 books, gives those books
        // indexInPage 3 to 6.
        var index = 0

        // startPosition is the module's index in the list. It is used for the first-module margin,
        // for recommendIndex and for the spacer ids. The label lets a branch skip the rest of one
        // module, including its trailing spacer, and go on with the next module. A null list adds
        // no modules.
        list?.forEachIndexed modules@{ startPosition, recommend ->
            val type = recommend.type
            val books = recommend.books
            val moduleId = recommend.id

            when (type) {
                // Shows all books as half-width list rows, two per row, numbered by their position
                // within the module.
                105, 106 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(recommend, startPosition)
                        books.forEachIndexed { i, book ->
                            add(BookListLiteItemModel().apply {
                                id("bookListLiteItem ${book.id} $moduleId $type $pageName")
                                book(book)
                                recommend(recommend)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = moduleId.toString()
                                    )
                                )
                                position(i)
                                spanSizeOverride(spanSize6)
                                clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        moreBtnType = moreBtnType,
                                        sensorData = itemSensorData
                                    )
                                }
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }

                        index += books.size
                    }
                }
                // An empty banner module returns before adding anything, so it also gets no
                // trailing spacer.
                109 -> {
                    val banners = recommend.banners
                    if (banners.isEmpty()) {
                        return@modules
                    }
                    // 公告首页轮播
                    if (startPosition == 0) {
                        // A spacer goes above the banner only when the banner module heads the
                        // page.
                        add(HomeSpaceItemModel().apply {
                            id("homeSpaceItem $moduleId $type $pageName")
                            spanSizeOverride(defaultSpanSize)
                        })
                    }
                    add(HomeBannerItemModel().apply {
                        id("homeBannerItem $moduleId $type $pageName")
                        books(banners)
                        // Clicks send the banner alone as type 7; the first callback argument is
                        // ignored.
                        clickListener { _, banner ->
                            onItemClicked(7, banner)
                        }
                        // Visibility reports the banner's own id, popPosition, eventId and
                        // groupId. The first argument is the constant "2", the same value that the
                        // type 128 tiles send.
                        visibleChangeListener { banner, _, visible ->
                            onBannerVisibleChangeListener(
                                "2",
                                banner.id,
                                banner.popPosition.toString(),
                                visible,
                                banner.eventId,
                                banner.groupId.toString()
                            )
                        }
                        spanSizeOverride(defaultSpanSize)
                    })
                    index += banners.size
                }
                // An empty module returns early and skips its spacer. Otherwise the first book is
                // a full-width row and each later book is a small grid cell at the 3-span width.
                116 -> {
                    if (books.isEmpty()) {
                        return@modules
                    }
                    getTitleModel(recommend, startPosition)
                    // 第一本为列表样式，其余为三列宫格
                    books.forEachIndexed { i, book ->
                        if (i < 1) {
                            add(BookListSmallItemModel().apply {
                                id("bookListSmallItem ${book.id} $moduleId $type $pageName")
                                book(book)
                                recommend(recommend)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = moduleId.toString()
                                    )
                                )
                                // Only i == 0 reaches this branch, so the single list row always
                                // gets position 0.
                                position(i)
                                spanSizeOverride(defaultSpanSize)
                                clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        moreBtnType = moreBtnType,
                                        sensorData = itemSensorData
                                    )
                                }
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        } else {
                            add(BookGridSmallItemModel().apply {
                                id("bookGridSmallItem ${book.id} $moduleId $type $pageName")
                                book(book)
                                recommend(recommend)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = moduleId.toString()
                                    )
                                )
                                // Shifted by one so that grid cells count from 0 after the list
                                // row; for example, book 3 of the module gets grid position 2.
                                position(i - 1)
                                spanSizeOverride(spanSize3)
                                clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        moreBtnType = moreBtnType,
                                        sensorData = itemSensorData
                                    )
                                }
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }
                    }

                    index += books.size
                }
                // Unlike most branches, this one adds no title. An empty banner list still gets
                // the trailing spacer, because it does not return early.
                128 -> {
                    val banners = recommend.banners
                    if (banners.isNotEmpty()) {
                        // One half-width tile per banner. The banner's position in the module
                        // keeps each tile's id distinct.
                        banners.forEachIndexed { i, banner ->
                            add(TopicStreamerItemModel().apply {
                                id("topicStreamerItem $type ${recommend.name} $moduleId $i $pageName")
                                moduleTag(moduleId.toString())
                                position(i)
                                // The click rebuilds the Banner with the model's posId as its id,
                                // copies the other fields shown here from the clicked banner, and
                                // sends the result as type 6.
                                clickListener { posId, clickedBanner ->
                                    onItemClicked(
                                        6,
                                        Banner(
                                            id = posId,
                                            dataType = clickedBanner.dataType,
                                            title = clickedBanner.title,
                                            desc = clickedBanner.desc,
                                            appLink = clickedBanner.appLink,
                                            img = clickedBanner.img,
                                            popPosition = clickedBanner.popPosition,
                                            eventId = clickedBanner.eventId,
                                            groupId = clickedBanner.groupId
                                        )
                                    )
                                }
                                book(banner)
                                spanSizeOverride(spanSize6)
                                visibleChangeListener { visible, visibleBanner ->
                                    onBannerVisibleChangeListener(
                                        "2",
                                        visibleBanner.id,
                                        visibleBanner.popPosition.toString(),
                                        visible,
                                        visibleBanner.eventId,
                                        visibleBanner.groupId.toString()
                                    )
                                }
                            })
                        }
                        index += banners.size
                    }
                }
                // Adds a title row, then one full-width horizontal carousel holding a ranking
                // model per book, built through carouselNoSnapBuilder.
                130 -> {
                    if (books.isEmpty()) {
                        return@modules
                    }
                    // 多个物品大小不一致的轮播列表
                    getTitleModel(recommend, startPosition)

                    // The carousel is the full-width model; its children get no span override here
                    // because they live in the carousel's own list. The decoration sets 20 above
                    // and below each child, 12 after each child and 12 at the leading edge.
                    carouselNoSnapBuilder {
                        id("carouselNoSnapBuilder ${recommend.type} ${recommend.name} ${recommend.id}")
                        paddingDp(0)
                        scrollTo0(true)
                        itemDecoration(
                            ItemSpacingDecoration(
                                ItemSpacingDecoration.ItemSpacingBuilder().apply {
                                    top = 20
                                    bottom = 20
                                    end = 12
                                    start = 0
                                    edgeStart = 12
                                    edgeEnd = 0
                                }
                            )
                        )
                        // Child ids combine the module type, the book id and the module id, so the
                        // same book can appear in two different modules without an id clash.
                        recommend.books.forEachIndexed { i, book ->
                            add(BookRankingItemModel().apply {
                                id("bookRankingItem ${recommend.type} ${book.id} ${recommend.id}")
                                book(book)
                                recommend(recommend)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = recommend.id.toString()
                                    )
                                )
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                                clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        moreBtnType = moreBtnType,
                                        sensorData = itemSensorData
                                    )
                                }
                            })
                        }
                        spanSizeOverride(defaultSpanSize)
                    }

                    // Counted after the carousel, so the children's indexInPage used the count
                    // from before this module.
                    index += books.size
                }
                // Shows all books as full-width list rows, like getModels with an exclusiveCount
                // that covers every book.
                102 -> {
                    if (books.isNotEmpty()) {
                        getTitleModel(recommend, startPosition)
                        books.forEachIndexed { i, book ->
                            add(BookListItemModel().apply {
                                id("bookListItem ${book.id} $moduleId $type $pageName")
                                book(book)
                                recommend(recommend)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = moduleId.toString()
                                    )
                                )
                                // Every row here gets the module's page position, not the book's
                                // index within the module as the list rows in getModels do.
                                position(startPosition)
                                spanSizeOverride(defaultSpanSize)
                                clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        moreBtnType = moreBtnType,
                                        sensorData = itemSensorData
                                    )
                                }
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }

                        index += books.size
                    }
                }
                // One list row, then the rest in the three-per-row grid. getModels returns the
                // updated running count.
                103 -> {
                    index = getModels(recommend, 1, startPosition, index)
                }
                // Two list rows, then the rest in the grid.
                123 -> {
                    index = getModels(recommend, 2, startPosition, index)
                }
                // Shows every book as a small grid cell at the 3-span width, numbered from 0.
                124 -> {
                    if (books.isEmpty()) {
                        return@modules
                    }
                    getTitleModel(recommend, startPosition)
                    books.forEachIndexed { i, book ->
                        add(BookGridSmallItemModel().apply {
                            id("bookGridSmallItem ${book.id} $moduleId $type $pageName")
                            book(book)
                            recommend(recommend)
                            itemSensorData(
                                ItemSensorData(
                                    bookId = book.id.toString(),
                                    indexInGroup = i,
                                    indexInPage = index + i,
                                    recommendIndex = startPosition,
                                    recommendId = moduleId.toString()
                                )
                            )
                            position(i)
                            spanSizeOverride(spanSize3)
                            clickListener { clickedBook, clickedRecommend, moreBtnType, itemSensorData ->
                                onItemClicked(
                                    type = 1,
                                    item = Pair(clickedBook.id.toString(), clickedRecommend),
                                    moreBtnType = moreBtnType,
                                    sensorData = itemSensorData
                                )
                            }
                            visibleChangeListener { visible, itemSensorData ->
                                onItemVisibleChangeListener(visible, itemSensorData)
                            }
                            fullVisibleChangeListener { visible, itemSensorData ->
                                onItemFullVisibleChangeListener(
                                    itemSensorData.recommendId.toString(),
                                    visible,
                                    itemSensorData.recommendIndex ?: 0
                                )
                            }
                        })
                    }

                    index += books.size
                }
                // Adds a title and one full-width tags model; clicks go out as type 9. The count
                // grows by the number of tags.
                133 -> {
                    val tags = recommend.tags
                    if (tags.isNotEmpty()) {
                        getTitleModel(recommend, startPosition)

                        add(TopTagsItemModel().apply {
                            id("topTagsItem $type ${recommend.name} $moduleId $pageName")
                            recommend(recommend)
                            clickListener {
                                onItemClicked(9, it)
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                        index += tags.size
                    }
                }
                // Adds one full-width channels model with no title. Clicks send both callback
                // values as a Pair under type 10.
                134 -> {
                    val channels = recommend.channels
                    if (channels.isNotEmpty()) {
                        add(ChannelsItemModel().apply {
                            id("channelsItem $moduleId $type $pageName")
                            recommend(recommend)
                            clickListener { a, b ->
                                onItemClicked(10, Pair(a, b))
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                        index += channels.size
                    }
                }
                // Adds a title, then one full-width pager carousel holding a small ranking model
                // per book. The child click callback has no moreBtnType, so that argument stays
                // null.
                135 -> {
                    if (books.isEmpty()) {
                        return@modules
                    }
                    getTitleModel(recommend, startPosition)
                    // 多个物品大小不一致的轮播列表
                    add(CarouselPagerSnapModel().apply {
                        // This id uses the module's type, name and id but not pageName. The child
                        // ids below use the module position in place of the module id.
                        id("carouselPagerSnap $type ${recommend.name} $moduleId")
                        numColumns()
                        numRows()
                        itemDecoration(
                            ItemSpacingDecoration(
                                ItemSpacingDecoration.ItemSpacingBuilder().apply {
                                    top = 20
                                    bottom = 20
                                    end = 12
                                    start = 0
                                    edgeStart = 20
                                    edgeEnd = 16
                                }
                            )
                        )
                        // The child models are built up front and handed to the carousel as a
                        // list, rather than added to the controller.
                        models(books.mapIndexed { i, book ->
                            BookRankingSmallItemModel().apply {
                                id("BookRankingSmallItemModel $type $startPosition ${book.id}")
                                book(book)
                                recommend(recommend)
                                position(i)
                                itemSensorData(
                                    ItemSensorData(
                                        bookId = book.id.toString(),
                                        indexInGroup = i,
                                        indexInPage = index + i,
                                        recommendIndex = startPosition,
                                        recommendId = moduleId.toString()
                                    )
                                )
                                clickListener { clickedBook, clickedRecommend, itemSensorData ->
                                    onItemClicked(
                                        type = 1,
                                        item = Pair(clickedBook.id.toString(), clickedRecommend),
                                        sensorData = itemSensorData
                                    )
                                }
                                visibleChangeListener { visible, itemSensorData ->
                                    onItemVisibleChangeListener(visible, itemSensorData)
                                }
                                fullVisibleChangeListener { visible, itemSensorData ->
                                    onItemFullVisibleChangeListener(
                                        itemSensorData.recommendId.toString(),
                                        visible,
                                        itemSensorData.recommendIndex ?: 0
                                    )
                                }
                                spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 })
                            }
                        })
                        spanSizeOverride(defaultSpanSize)
                    })

                    index += books.size
                }
                // Same click handling as type 134, but it shows only when banners is non-empty and
                // it counts banners rather than channels.
                136 -> {
                    val banners = recommend.banners
                    if (banners.isNotEmpty()) {
                        add(ChannelsWithTitleItemModel().apply {
                            id("channelsWithTitleItem $moduleId $type $pageName")
                            recommend(recommend)
                            clickListener { a, b ->
                                onItemClicked(10, Pair(a, b))
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                        index += banners.size
                    }
                }
                // These types, and any type not matched above, build an all-grid module through
                // getModels with no list rows.
                101, 113, 114 -> {
                    index = getModels(recommend, 0, startPosition, index)
                }
                else -> {
                    index = getModels(recommend, 0, startPosition, index)
                }
            }
            // One spacer row follows every module that did not return early, including modules
            // that added nothing because their list was empty. Each spacer's id carries the
            // module position, so the ids stay distinct.
            add(HomeSpaceItemModel().apply {
                id("homeSpaceItemAfter $startPosition $pageName")
                spanSizeOverride(defaultSpanSize)
            })
        }

        // data2.first is the feed list. Every setData call in this class passes moreBooks here, so
        // it stays empty until addMoreBooks adds books.
        val first = data2.first
        // With no feed books, only a failed or loading footer can appear, and failed is checked
        // first. The ended flag is ignored here, and with no flag set nothing follows the modules.
        if (first.isEmpty()) {
            when {
                showLoadMoreFailed -> {
                    add(LoadMoreFailedItemModel().apply {
                        id("loadMoreFailed")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
                showLoadMore -> {
                    add(LoadMoreViewItemModel().apply {
                        id("loadMoreView")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
            }
        }

        // Feed section: a title row built from data2.second, then one full-width row per book,
        // then at most one footer.
        if (first.isNotEmpty()) {
            add(
                TitleLikeItem_()
                    .withMoreBooks()
                    .withTitle(data2.second)
                    .withSpanSizeOverride(defaultSpanSize)
            )

            first.forEachIndexed { i, book ->
                add(BookLikeItemModel().apply {
                    id("bookLikeItem ${book.id} $pageName")
                    book(book)
                    // Feed rows continue indexInPage from the module count. recommendIndex is the
                    // book's index in the feed, and recommendId is the fixed "10000".
                    itemSensorData(
                        ItemSensorData(
                            bookId = book.id.toString(),
                            indexInGroup = i,
                            indexInPage = index + i,
                            recommendIndex = i,
                            recommendId = "10000"
                        )
                    )
                    // The more button sends both callback values as a Pair under type 8.
                    moreBtnClick { a, b ->
                        onItemClicked(8, Pair(a, b))
                    }
                    // Feed clicks send "0" in place of a StoreRecommend and tag the click as "guess".
                    clickListener { clickedBook, itemSensorData ->
                        onItemClicked(
                            type = 1,
                            item = Pair(clickedBook.id.toString(), "0"),
                            moreBtnType = "guess",
                            sensorData = itemSensorData
                        )
                    }
                    // Feed rows report only plain visibility; no full-visibility listener is set
                    // on them.
                    visibleChangeListener { visible, sensorData ->
                        onItemVisibleChangeListener(visible, sensorData)
                    }
                    spanSizeOverride(defaultSpanSize)
                })
            }

            when {
                // Footer order with feed books present is ended, then failed, then loading, and
                // only the first true flag adds a row. Example: after showLoadMore and then
                // showLoadMoreEnded, only the ended row appears.
                showLoadMoreEnded -> {
                    add(LoadMoreEndedItemModel().apply {
                        id("loadMoreEnded")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
                showLoadMoreFailed -> {
                    add(LoadMoreFailedItemModel().apply {
                        id("loadMoreFailed")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
                showLoadMore -> {
                    add(LoadMoreViewItemModel().apply {
                        id("loadMoreView")
                        spanSizeOverride(defaultSpanSize)
                    })
                }
            }
        }
    }

}
