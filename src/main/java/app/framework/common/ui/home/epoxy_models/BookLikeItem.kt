/*
 * Shows one book as a card with its cover, name, description, score and up to three clickable
 * tags, and passes taps on the card or on a tag to callbacks the caller supplies. The caller sets
 * book and sensorData and then calls bind. The first bind inflates the layout into this frame. Tag
 * views taken off the row on one bind are kept and reused on the next, so rebinding for another
 * book does not inflate new tags each time.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.CoverLoads
import androidx.core.view.children
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book
import app.ui.binding.StoreBookItemBinding

class BookLikeItem(
    context: Context
) : FrameLayout(context, null, INITIAL_VALUE) {

    /**
     * Called with the current book and sensorData when the card is tapped; while it is null, taps
     * do nothing.
     */
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    /**
     * Receives the tapped tag's text and the book id as a string.
     */
    var tagListener: ((String, String) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    /**
     * Lazy, so the layout is inflated and added as a child only once per view, on the first bind.
     */
    private val binding: StoreBookItemBinding by lazy {
        StoreBookItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.store_item_book_like, this, false).also {
                addView(it)
            }
        )
    }
    private val recycledTagViews = ArrayDeque<View>()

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

        bookScore.isVisible = book.score > 0
        bookScore.text = "%.1f".format(book.score)

        // Tags arrive as one comma-separated string, and a blank string hides the whole tag row.
        if (book.tags.isNotBlank()) {
            rankingItemBookFl.isVisible = true
            val tags = book.tags.split(",")
            rankingItemBookFl.apply {
                // Keep the current tag views for reuse before rebuilding the row
                val activeViews = children
                recycledTagViews.addAll(activeViews)
                removeAllViews()
                tags.forEachIndexed { _, tag ->
                    if (tag.isNotBlank() && childCount <= 2) {
                        val tagView =
                            recycledTagViews.removeLastOrNull() as TextView? ?: LayoutInflater.from(this@BookLikeItem.context)
                                .inflate(R.layout.ranking_item_book_tab, this, false) as TextView

                        tagView.text = tag

                        tagView.setOnClickListener {
                            tagListener?.invoke(tag, book.bookId.toString())
                        }

                        addView(tagView)
                    }
                }
            }
        } else {
            rankingItemBookFl.isVisible = false
        }

        root.setOnClickListener { listener?.invoke(book, sensorData) }
    }
}
