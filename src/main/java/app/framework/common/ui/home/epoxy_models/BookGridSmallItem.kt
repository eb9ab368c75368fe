/*
 * Uses the same store_item_book_grid layout and StoreItemBookBinding as BookGridItem to show
 * cover, name and tag. The difference is that a tap passes recommend.link, not an id, as the
 * string argument to the BookActionCallback. book, recommend and sensorData must be assigned
 * before bindData.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.CoverLoads
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.ui.binding.StoreItemBookBinding
import app.function.BookActionCallback
import app.glide.ImageLoader
import app.model.Book
import app.model.StoreRecommend
import transition.ImageOptions

class BookGridSmallItem(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var listener: BookActionCallback<Book, StoreRecommend, String, ItemSensorData, Unit>? = null

    /**
     * Lazy: the first bindData inflates the layout and adds it to this FrameLayout, and later
     * binds reuse the same child views.
     */
    private val binding: StoreItemBookBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false)
        addView(view)
        StoreItemBookBinding.bind(view)
    }

    fun bindData() {
        with(binding) {
            CoverLoads.load(
                ImageLoader.with(bookCover),
                book.cover?.vert ?: "",
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            ).transition(ImageOptions.defaultOptions()).into(bookCover)
            bookName.text = book.name
            bookTag.text = book.tag
            // An empty tag collapses the label with GONE; any non-empty tag, including whitespace,
            // stays visible.
            bookTag.visibility = if (book.tag.isNotEmpty()) VISIBLE else GONE

            // Replaced on every bind; the recommend's link goes with the book.
            setOnClickListener {
                // book, recommend and link are read when the tap happens, not when bindData ran.
                listener?.invoke(book, recommend, recommend.link, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
