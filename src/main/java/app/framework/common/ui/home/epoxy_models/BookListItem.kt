/*
 * Shows one recommended book as a list row with its cover, name, description, category, tag and
 * score, and reports a tap on the row through a BookActionCallback. bind reads book, recommend and
 * sensorData, so all three must be set before it is called. The first bind also inflates the
 * layout into this frame through the lazy binding.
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
import app.ui.binding.StoreBookItemBinding2

class BookListItem(
    context: Context
) : FrameLayout(context, null, INITIAL_VALUE) {

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Receives the book, the recommend entry, the store-recommend location constant and sensorData
     * on each tap.
     */
    var listener: BookActionCallback<Book, StoreRecommend, String, ItemSensorData, Unit>? = null

    private val binding: StoreBookItemBinding2 by lazy {
        StoreBookItemBinding2.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_list, this, false).also {
                addView(it)
            })
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    fun bind() = binding.run {
        CoverLoads.load(
            ImageLoader.with(cover),
            book.cover?.vert.orEmpty(), R.drawable.default_cover, R.drawable.place_holder_cover
        )
            .transition(ImageOptions.defaultOptions())
            .into(cover)
        name.text = book.name
        description.text = book.description
        categoryName.text = book.categoryName
        tag.text = book.tag
        // A score of zero or less hides the view, but its text is still set. For example, 4.56
        // shows as 4.6 in an English locale.
        score.isVisible = book.score > 0
        score.text = "%.1f".format(book.score)
        tag.isVisible = book.tag.isNotEmpty()

        // The listener sits on this frame rather than on the inflated root. It reads book,
        // recommend and sensorData at tap time, so a later bind changes what a tap reports.
        this@BookListItem.setOnClickListener {
            listener?.invoke(
                book,
                recommend,
                Book.BOOK_INFO_LOCATION_STORE_RECOMMEND_MAIN,
                sensorData
            )
        }
    }
}
