/*
 * Shows one book's cover, title and tag in a channel free-book row and forwards taps to a
 * BookActionCallback. The caller must assign book, recommend and sensorData before calling
 * bindData, because bindData reads these lateinit fields and so does the click handler. The
 * item_channel_free_book layout is inflated and attached the first time binding is used.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.CoverLoads
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.ui.binding.RankingItemBinding
import app.function.BookActionCallback
import app.glide.ImageLoader
import app.model.Book
import app.model.StoreRecommend
import transition.ImageOptions

class BookChannelFreeItem(context: Context) : FrameLayout(context) {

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
     * Lazy, so the first bindData does the inflation; inflating with attachToRoot false and then
     * calling addView gives the child layout params from this FrameLayout, and later binds reuse
     * the same views.
     */
    private val binding: RankingItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, this, false)
        addView(view)
        RankingItemBinding.bind(view)
    }

    fun bindData() {
        with(binding) {
            // book.cover?.vert can be null here and is passed as is, while the grid items replace
            // null with an empty string.
            CoverLoads.load(
                ImageLoader.with(itemRankingBookCover),
                book.cover?.vert,
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            ).transition(ImageOptions.defaultOptions()).into(itemRankingBookCover)
            itemRankingBookTitle.text = book.name
            // INVISIBLE keeps the tag's space, so rows with and without a tag stay the same size;
            // a whitespace-only tag counts as absent, but its text is still set.
            addOnIcon.visibility = if (book.tag.isNotBlank()) View.VISIBLE else View.INVISIBLE
            addOnIcon.text = book.tag

            // The click handler is replaced on every bind; the recommend's position goes with the
            // book.
            setOnClickListener {
                // The handler reads book and recommend when the tap happens, so it uses the values
                // assigned last, even if they changed after bindData.
                listener?.invoke(book, recommend, recommend.position.toString(), sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
