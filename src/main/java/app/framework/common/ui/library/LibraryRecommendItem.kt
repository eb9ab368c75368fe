/*
 * Shows one recommended book as a frame layout. bindData fills the cover and name from book and
 * sets the click handler. book, recommend and sensorData are lateinit, so book must be assigned
 * before bindData or reading it throws. The listener properties are only held here for callers to
 * set.
 */
package app.framework.common.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookItemBinding4
import app.function.FullVisibleChangeListener
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.Book
import app.model.Recommend

class LibraryRecommendItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated without attaching, added once through addView and then bound, all on
     * first access, which is the first line of bindData.
     */
    private val binding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_library_recommend, this, false)
            .also(::addView)
            .let(BookItemBinding4::bind)
    }

    var listener: ((book: Book, recommend: Recommend) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: FullVisibleChangeListener<Boolean, String, String, Unit>? = null

    lateinit var book: Book
    lateinit var recommend: Recommend
    lateinit var sensorData: ItemSensorData

    fun bindData() {
        binding.tvBookName.text = book.name
        // A missing vertical cover becomes an empty string, so load always gets a non-null value.
        ImageLoader.with(binding.bookItemCover)
            .load(book.cover?.vert ?: "")
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookItemCover)
        // Each bind replaces any earlier click listener on this view.
        setOnClickListener(AuthorFollowClickListener(this, 9))
    }
}
