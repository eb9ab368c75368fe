/*
 * Consumes a chapter state paired with the book's download list and turns it into one chapter-load
 * event for the reader. An unlocked state builds a content page with bookmark ids, clears the page
 * state and then requests subscribe info. A locked state picks a page by error code: an unlock or
 * payment page, a FreeChapterModel page, or a placeholder. Both paths set mCurrentChapter, and
 * they set firstChapterId when initChapterIdFirst is true. Any other state type is ignored and
 * emits nothing.
 */
package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider
import app.model.ChapterDownloadItem
import app.model.DownloadList
import com.welvano.app.model.ChapterItem
import com.welvano.app.model.FreeChapterModel
import com.welvano.app.model.PlaceholderChapterModel
import listutil.indexOfChapter
import readerstate.ChapterState
import readerstate.ChapterUnlockedEvent
import readerstate.LockedChapterState
import display.DensityUtil
import readerevent.ChapterLoadEvent
import resource.ResourceState

/**
 * Builds the reader page for a loaded chapter: its content when unlocked,
 * or an unlock, free-limit or placeholder page when locked.
 */
internal class BookReaderViewModelRequestChapter2(private val viewModel: BookReaderViewModel, private val chapterId: Int, private val initChapterIdFirst: Boolean, private val position: Int, private val direction: Int, private val unlockSelected: Int) : Function1<Pair<ChapterState, DownloadList>, Unit> {
    /**
     * The pair's second value is the download list; the locked path may change its selectedCount
     * in place before building a new list from it.
     */
    override fun invoke(it: Pair<ChapterState, DownloadList>) {
        val state = it.first
        if (state is ChapterUnlockedEvent) {
            // Bookmarks are fetched for this chapter, this book and the current user.
            val bookmarks = viewModel.bookmarkRepository.getBookmarks(
                chapterId,
                viewModel.bookId,
                RepositoryProvider.getUserId()
            )

            // Only the bookmarks' chapter ids are kept, and the set collapses duplicates so each
            // distinct id appears once.
            val bookmarkMarkTypes = bookmarks
                .map { it.chapterId }
                .toSet()
                .toMutableList()
            val chapterDetail = state.detail
            val detailChapterId = chapterDetail.id
            // Current chapter, current detail and the loaded-id set are all updated before the
            // page event goes out.
            viewModel.mCurrentChapter = state
            viewModel.currentDetail = chapterDetail
            viewModel.loadedChapterIds.add(detailChapterId)
            if (initChapterIdFirst) {
                viewModel.firstChapterId = detailChapterId
            }
            chapterDetail.prevChapter
            // Top margin is 60 dp converted to pixels when showMargin is on, otherwise 0; the
            // left/right margin is always 0.
            val chapterModel = ChapterItem(
                currentId = detailChapterId,
                bookName = chapterDetail.name,
                content = chapterDetail.content,
                prevId = state.prevId,
                nextId = state.nextId,
                bookmarkId = bookmarkMarkTypes,
                fontSize = viewModel.fontSize,
                marginLR = 0f,
                marginTop = DensityUtil.dpToPx(if (viewModel.showMargin) 60f else 0f)
            )
            viewModel.chapterLoadSubject.onNext(
                ChapterLoadEvent(
                    toId = detailChapterId,
                    page = position,
                    direction = direction,
                    isSuccess = true,
                    item = chapterModel
                )
            )
            viewModel.stateSubject.onNext(ResourceState.EmptyState)

            // Subscribe info is requested only after the page event and the empty state have been
            // pushed, using the detail's id.
            viewModel.requestSubscribeInfo(chapterDetail.id)

        } else if (state is LockedChapterState) {
            // The loading indicator is switched off here for locked chapters only.
            viewModel.loadingSubject.onNext(false)

            val chapterDetail = state.detail
            // The locked path updates mCurrentChapter but leaves currentDetail and
            // loadedChapterIds untouched.
            viewModel.mCurrentChapter = state
            val detailChapterId = chapterDetail.id
            if (initChapterIdFirst) {
                viewModel.firstChapterId = detailChapterId
            }
            // Blank detail content falls back to the state's fallback text. Non-breaking spaces
            // then become plain spaces, and text over 200 characters is cut to 200 plus "...". For
            // example, a 250-character text becomes 203 characters.
            val rawContent = chapterDetail.content.ifBlank { state.fallbackContent }
            var fallbackContent = rawContent.replace("\u00A0", " ") // non-breaking space (U+00A0)
            if (fallbackContent.length > 200) {
                fallbackContent = fallbackContent.substring(0, 200) + "..."
            }

            val unlockInfo = state.unlockHint

            // Every branch below yields an event with isSuccess true; only the page item differs.
            val event = when (state.errorCode) {
                // Codes 9006 and 9008 show the unlock page
                9006, 9008 -> {
                    val item: Any?
                    if (unlockInfo != null) {
                        val selected = unlockSelected
                        val balance = state.balance
                        // Spendable assets are premium plus coin, each taken as 0 when the balance
                        // or the field is null.
                        val totalAssets = (balance?.premium ?: 0) + (balance?.coin ?: 0)

                        // Example: premium 30, coin 20 and dedicatedPremium 10 against realPrice
                        // 60 gives 60 >= 60, so the download-list page is built; with realPrice 61
                        // the payment page is built instead.
                        if (totalAssets + unlockInfo.dedicatedPremium >= unlockInfo.realPrice) {
                            // A positive unlockSelected is written into the incoming download list
                            // object itself.
                            if (selected > 0) {
                                it.second.selectedCount = selected
                            }

                            val downloadItems = mutableListOf<ChapterDownloadItem>()
                            var downloadListFirst: ChapterDownloadItem? = null

                            // Items are kept in their order, except those with chapterNum -1. Each
                            // of those may produce a new item with a computed chapterNum. If
                            // several qualify, only the last one produced is kept.
                            for (item in it.second.items) {
                                if (item.chapterNum == -1) {
                                    // Chapter count prefers the loaded chapter list size, then the
                                    // book's chapterCount, then 0.
                                    val arrCount = viewModel.chaptersSubject.value?.data?.size
                                        ?: viewModel.bookDetailSubject.value?.book?.chapterCount
                                        ?: 0

                                    val location = viewModel.chaptersSubject.value?.data?.let { chapters ->
                                        chapters.indexOfChapter { chapter -> chapter.id == chapterDetail.id }
                                    } ?: -1

                                    // When the chapter is not found in the loaded list, its
                                    // position falls back to chapterCode - 1.
                                    val pos = location.takeIf { loc -> loc >= 0 } ?: (chapterDetail.chapterCode - 1)

                                    // chapterNum counts from the end of the book: with 100
                                    // chapters and this chapter at index 30, chapterNum is 70.
                                    val chapterNum = arrCount - pos
                                    // A new item is made only when no existing item already has
                                    // that chapterNum; it takes the unlock type as its sortIndex.
                                    val chapter = it.second.items.firstOrNull { download -> download.chapterNum == chapterNum }
                                    if (chapter == null) {
                                        val newItem = ChapterDownloadItem.withChapterNum(item, chapterNum)
                                        newItem.sortIndex = unlockInfo.type
                                        downloadListFirst = newItem
                                    }
                                } else {
                                    downloadItems.add(item)
                                }
                            }

                            // The computed item, if any, goes after all kept items.
                            if (downloadListFirst != null) {
                                downloadItems.add(downloadListFirst!!)
                            }

                            // When no item has chapterNum 1 and the unlock type is not 4, a
                            // one-chapter item priced from unlockInfo is inserted at the front.
                            // Its discountStatus is 1 only when the original and real prices
                            // differ.
                            val chapter = downloadItems.firstOrNull { download -> download.chapterNum == 1 }
                            if (chapter == null && unlockInfo.type != 4) {
                                val downloadItem = ChapterDownloadItem(
                                    chapterNum = 1,
                                    name = chapterDetail.name,
                                    title = chapterDetail.name,
                                    count = 1,
                                    discount = unlockInfo.discount,
                                    promotionDesc = unlockInfo.discountText,
                                    discountStatus = if (unlockInfo.originalPrice != unlockInfo.realPrice) 1 else 0,
                                    originalPrice = unlockInfo.originalPrice,
                                    realPrice = unlockInfo.realPrice,
                                    discountText = unlockInfo.discountText,
                                    chapterId = chapterDetail.id
                                )
                                downloadItems.add(0, downloadItem)
                            }

                            val fromId = state.prevId
                            val toId = state.nextId
                            val selectedBalance = state.balance
                            // The list handed to the page combines the incoming list with the
                            // rebuilt items.
                            val downloadList = DownloadList.copyWithItems(it.second, downloadItems)

                            val bookName = chapterDetail.name
                            val fontSize = viewModel.fontSize

                            // This page carries the rebuilt download list, with unlockInfo passed
                            // as bookSelected.
                            item = BookShelfUpdateTask(
                                currentId = detailChapterId,
                                prevId = fromId,
                                nextId = toId,
                                balance = selectedBalance,
                                bookSelected = unlockInfo,
                                downloadList = downloadList,
                                bookName = bookName,
                                message = fallbackContent,
                                fontSize = fontSize
                            )
                        } else {
                            val fromId = state.prevId
                            val toId = state.nextId
                            val selectedBalance = state.balance
                            val bookName = chapterDetail.name
                            val fontSize = viewModel.fontSize

                            // When assets fall short, the payment page carries unlockInfo as
                            // product and no download list.
                            item = PaymentItem(
                                currentId = detailChapterId,
                                prevId = fromId,
                                nextId = toId,
                                balance = selectedBalance,
                                product = unlockInfo,
                                bookName = bookName,
                                message = fallbackContent,
                                fontSize = fontSize
                            )
                        }
                    } else {
                        // Without unlock info the event is still sent, with a null item.
                        item = null
                    }

                    ChapterLoadEvent(
                        toId = detailChapterId,
                        page = position,
                        direction = direction,
                        isSuccess = true,
                        item = item
                    )
                }
                // For code 5002 a FreeChapterModel is built only when unlockHint is present;
                // otherwise the item is null.
                5002 -> {
                    val freeChapterModel = unlockInfo?.let {
                        FreeChapterModel(
                            currentId = detailChapterId,
                            prevId = state.prevId,
                            nextId = state.nextId,
                            bookName = chapterDetail.name,
                            message = fallbackContent,
                            fontSize = viewModel.fontSize
                        )
                    }

                    ChapterLoadEvent(
                        toId = detailChapterId,
                        page = position,
                        direction = direction,
                        isSuccess = true,
                        item = freeChapterModel  // FreeChapterModel or null
                    )
                }
                else -> {
                    // Any code not listed above shows a placeholder page holding the trimmed text.
                    val placeholderModel = PlaceholderChapterModel(
                        currentId = detailChapterId,
                        prevId = state.prevId,
                        nextId = state.nextId,
                        bookName = chapterDetail.name,
                        message = fallbackContent,
                        fontSize = viewModel.fontSize
                    )

                    ChapterLoadEvent(
                        toId = detailChapterId,
                        page = position,
                        direction = direction,
                        isSuccess = true,
                        item = placeholderModel
                    )
                }
            }

            // The locked path sends only this event; unlike the unlocked path, it does not push to
            // stateSubject.
            viewModel.chapterLoadSubject.onNext(event)
        }
    }
}
