/*
 * Shows a mid-sized book row with its cover, name, description, category, tag and score. A tap on
 * the whole row is reported through a BookActionCallback with the store-recommend location
 * constant. bind reads book, recommend and sensorData, so all three must be set first. The lazy
 * binding inflates the layout on the first bind.
 */
package app.framework.common.ui.home.epoxy_models

import app.function.BookActionCallback
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.CoverLoads
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import app.ui.binding.StoreBookItemBinding4

class BookListSmallItem(
    context: Context
) : FrameLayout(context, null, INITIAL_VALUE) {

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var realPos = 0
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var listener: BookActionCallback<Book, StoreRecommend, String, ItemSensorData, Unit>? = null

    private val binding: StoreBookItemBinding4 by lazy {
        StoreBookItemBinding4.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_list_small, this, false).also {
                addView(it)
            }
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun bind() = binding.run {
        CoverLoads.load(
            ImageLoader.with(storeItemBookCover),
            book.cover?.vert.orEmpty(), R.drawable.default_cover, R.drawable.place_holder_cover
        )
            .transition(ImageOptions.defaultOptions())
            .into(storeItemBookCover)
        storeItemBookName.text = book.name
        storeItemBookDesc.text = book.description
        storeItemBookCategoryName.text = book.categoryName
        bookTag.text = book.tag
        // A score of zero or less hides the view, but its text is still set. For example, 4.56
        // shows as 4.6 in an English locale.
        bookScore.isVisible = book.score > 0
        bookScore.text = "%.1f".format(book.score)
        bookTag.isVisible = book.tag.isNotEmpty()

        // The handler reads book, recommend and sensorData when the row is tapped, so rebinding
        // this view for another book changes what the listener receives.
        this@BookListSmallItem.setOnClickListener {
            listener?.invoke(book, recommend, Book.BOOK_INFO_LOCATION_STORE_RECOMMEND_MAIN, sensorData)
        }
    }
}
