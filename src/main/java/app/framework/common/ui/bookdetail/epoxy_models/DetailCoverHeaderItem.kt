/*
 * Shows the cover header of a book detail page, filling the title, trimmed intro, score, serial
 * status and age-class icon from one Book. The layout is inflated and attached only the first time
 * binding is read. Callers must assign book before calling bindBook, because reading an unset
 * lateinit property throws.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.BookDetailBinding2
import com.opomah.app.R
import app.model.Book
import app.framework.common.ui.reader_group.extra.ReaderAdvertisingManagement

class DetailCoverHeaderItem@JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so it is attached
     * exactly once, on first access.
     */
    private val binding by lazy {
        BookDetailBinding2.bind(
            LayoutInflater.from(context).inflate(
                R.layout.book_detail_item_book_cover_header,
                this,
                false
            ).also { addView(it) }
        )
    }

    var listener: (() -> Unit)? = null
    lateinit var book: Book

    fun bindBook() {
        binding.title.text = book.title
        val intro = book.intro
        binding.category.text = intro.trim()
        binding.rating.rating = book.score
        // These visibilities are reset on every bind, so a reused view never keeps state from an
        // earlier book.
        binding.serialStatus.isVisible = true
        binding.line1.isVisible = true
        binding.serialStatus2.isVisible = false
        // Only status 2 selects the finished label and its fixed color; every other value,
        // including unexpected ones, falls through to the publishing label in colorAccent.
        if (book.status == 2) {
            binding.serialStatus.text = context.getString(R.string.book_finished_briefness)
            binding.serialStatus.setTextColor(Color.parseColor("#FFAA00"))
        } else {
            binding.serialStatus.text = context.getString(R.string.book_publishing_briefness)
            binding.serialStatus.setTextColor(resources.getColor(R.color.colorAccent))
        }
        // The icon and its separator line2 are shown or hidden together, so an empty ageClass
        // leaves no stray divider.
        if (book.ageClass.isNotEmpty()) {
            binding.ageClass.isVisible = true
            binding.line2.isVisible = true
            binding.ageClass.setImageResource(ReaderAdvertisingManagement.getAgeClassIcon(book.ageClass, false))
        } else {
            binding.line2.isVisible = false
            binding.ageClass.isVisible = false
        }
    }
}
