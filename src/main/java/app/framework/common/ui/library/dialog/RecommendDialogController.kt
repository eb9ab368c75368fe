/*
 * Epoxy controller that turns one Recommend into rows of DialogSixItemModel, one per book, and
 * marks the books whose id is in the stored library id list. setData and setBookIds store their
 * input and request a rebuild, and buildModels reads both. Row clicks and visibility changes pass
 * through private helpers to callbacks the owner sets. An item-type code tells the kinds of click
 * apart.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.EpoxyController
import com.opomah.app.R
import app.model.Book
import app.model.Recommend

class RecommendDialogController : EpoxyController() {
    /**
     * Library book ids. A row's inLib flag is true when its book id is in this list.
     */
    private val bookIds = ArrayList<Int>()
    private var data: Recommend? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? =
        null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    override fun buildModels() {
        // Builds no rows while data or its book list is null.
        data?.books?.forEachIndexed { index, content ->
            add(DialogSixItemModel().apply {
                // The index keeps ids distinct when a book id repeats. For example, book 7 at
                // index 0 and at index 2 gives "dialogSixItem 7 0" and "dialogSixItem 7 2".
                id("dialogSixItem ${content.id} $index")
                book(content)
                recommend(data!!)
                inLib(bookIds.contains(content.id))
                title(data!!.title)
                sensorData(
                    ItemSensorData(
                        "${content.id}",
                        index,
                        index,
                        0,
                        "${data!!.id}"
                    )
                )
                // A click on btn_add_library sends type 12 with the book alone. A click on any
                // other view sends type 1 with a (book, recommend) pair and the row's sensor data.
                listener { view: View, book: Book, recommend: Recommend, itemSensorData: ItemSensorData ->
                    if (view.id == R.id.btn_add_library) {
                        onItemClicked(itemType = 12, value1 = book)
                    } else {
                        onItemClicked(
                            itemType = 1,
                            value1 = Pair<Book, Recommend>(book, recommend),
                            itemSensorData = itemSensorData
                        )
                    }
                }
                visibleChangeListener { visible, sensorData -> onItemVisibleChangeListener(visible, sensorData) }
                // The book id is dropped; only the recommend id and the visibility flag are passed
                // on.
                fullVisibleChangeListener { visible, bookId, recommendId ->
                    onItemFullVisibleChangeListener(
                        recommendId,
                        visible
                    )
                }
            })
        }
    }

    private fun onItemFullVisibleChangeListener(itemId: String, view: Boolean) {
        // This controller always passes 0 as the third argument.
        bookItemFullVisibleChangeListener?.invoke(itemId, view, 0)
    }

    private fun onItemVisibleChangeListener(visibleChange: Boolean, item: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visibleChange, item)
    }

    private fun onItemClicked(
        itemType: Int,
        value1: Any? = null,
        targetGroupId: String? = null,
        itemSensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(itemType, value1, targetGroupId, itemSensorData)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnBookItemFullVisibleChangeListener(
        bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?
    ) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(
        bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?
    ) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setData(recommend: Recommend) {
        this.data = recommend
        this.requestModelBuild()
    }

    fun setBookIds(bookIds: List<Int>) {
        this.bookIds.clear()
        this.bookIds.addAll(bookIds)
        // Rebuilds only when data exists, because without data buildModels adds no rows.
        if (this.data != null) this.requestModelBuild()
    }
}
