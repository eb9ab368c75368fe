/*
 * Shows one book as a list card with its cover, name, trimmed description, score, extra text, a
 * completion badge and up to four category tags. Callers must assign book and sensorData before
 * calling bindBook, since both are lateinit and read there. Each bind moves the previous tag views
 * into a queue and reuses them before inflating new ones. Tapping the card passes book and
 * sensorData to listener, and tapping a tag passes its text to mFlItemClick.
 */
package app.framework.common.ui.home.more

import app.function.FullVisibleChangeListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.model.Book
import app.glide.ImageLoader
import transition.ImageOptions
import app.ui.binding.BookItemBinding3 as ItemHomeMoreBookBinding

class BookMoreListItem @JvmOverloads constructor(
    context: Context
) :
    FrameLayout(context, null, 0) {

    /**
     * Inflated and attached to this view on first access, which is normally the first bindBook
     * call.
     */
    private val binding by lazy {
        ItemHomeMoreBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: FullVisibleChangeListener<Boolean, Book, ItemSensorData, Unit>? = null
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var mFlItemClick: ((String) -> Unit)? = null

    // Category tag views kept between binds so they can be reused
    private val recycledViews: ArrayDeque<View> = ArrayDeque()

    fun bindBook() {
        androidx.activity.CoverLoads.load(
            ImageLoader.with(binding.homeItemBookCover),
            book.cover?.vert ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .transition(ImageOptions.defaultOptions())
            .into(binding.homeItemBookCover)

        binding.homeItemBookName.text = book.name
        binding.homeItemBookDesc.text = book.desc.trim()
        // One decimal in the default locale, so 7.46 shows as "7.5"; a score of zero or below
        // hides the view.
        binding.homeItemBookScore.text = String.format("%.1f", book.score)
        binding.homeItemBookScore.isGone = book.score <= 0

        binding.bookAddText.text = book.addText
        binding.bookAddText.isGone = book.addText.isEmpty()

        // Only state 2 gets the completed label and background; any other state clears both, so a
        // reused card shows no stale badge.
        binding.searchItemBookState.text =
            if (book.state == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemBookState.setBackgroundResource(if (book.state == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        if (book.category.isNotBlank()) {
            binding.homeItemBookCategory.visibility = VISIBLE
            val cs = book.category.split(",")
            binding.homeItemBookCategory.apply {
                // Old tags are queued before removal so this bind and later binds can reuse them
                // instead of inflating.
                recycledViews.addAll(children)
                removeAllViews()
            }
            for ((_, category) in cs.withIndex()) {
                // The check runs before each add, so at most four tags appear: for "a,b,c,d,e" the
                // counts 0 to 3 admit a to d, and e sees 4 and is skipped; blank entries such as
                // the middle of "a,,b" are dropped.
                if (category.isNotBlank() && binding.homeItemBookCategory.childCount <= 3) {
                    val tv: TextView =
                        recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater
                            .from(
                                context
                            )
                            .inflate(
                                R.layout.ranking_item_book_tab,
                                binding.homeItemBookCategory,
                                false
                            ) as TextView
                    tv.text = category
                    tv.setOnClickListener {
                        mFlItemClick?.invoke(category)
                    }
                    binding.homeItemBookCategory.addView(tv)

                }
            }
        } else {
            binding.homeItemBookCategory.visibility = GONE
        }
        // Set on each bind; the lambda reads the book and sensorData properties when tapped, so a
        // rebound card reports its current values.
        binding.root.setOnClickListener {
            listener?.invoke(book, sensorData)
        }
    }

    companion object {
        const val ZERO = 0
    }

}
