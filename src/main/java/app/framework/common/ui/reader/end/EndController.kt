/*
 * Builds the end-of-book page as an Epoxy list from data that callers push in through setters, and
 * forwards each tap to one listener as an integer type code with optional data and description.
 * Each setter stores its value, but buildModels builds nothing until setBook has been called, so
 * data set earlier waits and shows on that first build. Rows come out in a fixed order: status and
 * coupon only when their data is set, the gift/vote/share row always, then the recommendation
 * carousel and the recommended book. prizeSuccess and updateFollow swap cached values for modified
 * copies and rebuild.
 */
package app.framework.common.ui.reader.end

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItemModel
import app.framework.common.ui.reader.end.epoxy_model.endBookCouponItem
import app.framework.common.ui.reader.end.epoxy_model.endBookGiftShareItem
import app.framework.common.ui.reader.end.epoxy_model.endBookRecommendItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem_
import app.framework.common.ui.reader.end.epoxy_model.endBookTitleItem

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.group
import com.opomah.app.R

import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo

class EndController : EpoxyController() {

    /**
     * Gates the whole page: while null, buildModels adds no models and the list is empty.
     */
    private var book: Book? = null

    private var endPageBook: EndPageBook? = null
    private var recommends: List<EndPageBook>? = null
    private var lastPageBookInfo: LastPageBookInfo? = null
    private var dedicatedData: DedicatedData? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * The type codes in use are 1 for a carousel tap, 18 to 20 for the gift row, 21 for the status
     * row and 22 for a coupon claim.
     */
    private fun onItemClick(type: Int, data: Any? = null, description: String? = null) {
        epoxyOnItemClickListener?.onClick(type, data, description)
    }

    override fun buildModels() {
        if (book == null) return

        lastPageBookInfo?.let {
            val statusItem = EndBookStatusItemModel()
            statusItem.id("endBookStatus")
            statusItem.setLastPageBookInfo(it)
            statusItem.setBook(book!!)
            // The lambda reads the field when clicked, so after updateFollow it sends the updated
            // copy.
            statusItem.setListener { onItemClick(21, lastPageBookInfo) }
            add(statusItem)
        }

        dedicatedData?.let {
            endBookCouponItem {
                id("endBookCoupon")
                setDedicatedData(it)
                setOnActionListener {
                    onItemClick(22, it, "claim")
                }
            }
        }
        endBookGiftShareItem {
            id("endBookGiftShare")
            // The row's 0/1/2 (gift, vote, share) are the page's click types 18/19/20.
            setOnVoteListener { itemPosition ->
                onItemClick(18 + itemPosition)
            }
        }

        recommends?.let { list ->
            endBookTitleItem {
                id("endBookTitle")
            }
            group {
                id("nestedScrollableGroup endBook")
                layout(R.layout.nested_scroll_host_group)
                carouselNoSnapBuilder {
                    id("carouselNoSnap")
                    paddingDp(0)
                    itemDecoration(CarouselItemDecoration())
                    // Both the book id and the position go into the model id, so a book appearing
                    // twice stays unique: id 7 at positions 0 and 3 gives ids ending "7 0" and "7
                    // 3".
                    list.forEachIndexed { position, data ->
                        add(EndBookRecommendTopItem_().apply {
                            id("endBookRecommendTopItem ${data.id} $position")
                            setEndPageBook(data)
                            setOnActionListener {
                                // The qualifier picks the controller's onItemClick from inside the
                                // model's apply block; the third item sends description "2".
                                this@EndController.onItemClick(1, data, position.toString())
                            }
                        })
                    }
                }
            }
        }
        endPageBook?.let {
            endBookRecommendItem {
                id("endBookRecommend")
                setBook(it)
            }
        }
    }

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    fun setEndPageBook(endPageBook: EndPageBook) {
        this.endPageBook = endPageBook
        // While book is null the value is only stored; setBook's rebuild picks it up later.
        if (book == null) return
        requestModelBuild()
    }

    fun setRecommend(recommends: List<EndPageBook>) {
        this.recommends = recommends
        if (book == null) return
        requestModelBuild()
    }

    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
        this.lastPageBookInfo = lastPageBookInfo
        if (book == null) return
        requestModelBuild()
    }

    fun setDedicatedData(dedicatedData: DedicatedData) {
        this.dedicatedData = dedicatedData
        if (book == null) return
        requestModelBuild()
    }

    /**
     * Unlike the setters, this rebuilds even with book null, which then builds nothing; with no
     * coupon data it stays null and no coupon row appears.
     */
    fun prizeSuccess() {
        // This marks a copy as claimed, so the coupon model gets a new value and is rebound on
        // the next build.
        dedicatedData = dedicatedData?.copy(claimed = true)
        requestModelBuild()
    }

    /**
     * opCode is stored unchanged as followerState; with no LastPageBookInfo yet, nothing changes.
     */
    fun updateFollow(opCode: Int) {
        // LastPageBookInfo is copied here, like dedicatedData, so the status model gets a new
        // value and is rebound.
        lastPageBookInfo = lastPageBookInfo?.copy(followerState = opCode)
        requestModelBuild()
    }

    /**
     * Null until setEndPageBook has been called.
     */
    fun getEndPageBookId(): Int? {
        return endPageBook?.id
    }

    fun getContinueChapterId(): Int? {
        return endPageBook?.chapterId
    }

    /**
     * Returns the list last given to setRecommend, or null before that.
     */
    fun getRecommend(): List<EndPageBook>? {
        return recommends
    }

    /**
     * Passing null stops forwarding, so onItemClick then does nothing.
     */
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }


}
