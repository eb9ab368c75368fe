/*
 * Builds one search-result book row as a FrameLayout and fills it from its book property: title,
 * intro, score, completion badge, cover and up to five comma-separated tags. book must be set
 * before bindBook or before handleAction 5 or 6 runs, or the lateinit access throws. A row click
 * reports the book through listener, a tag click reports the tag name through flItemClick, and
 * visibility events go out through visibleChangeListener. Tag TextViews are kept in a deque
 * between binds, so a rebind reuses them instead of inflating new ones.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.request.RequestOptions
import com.opomah.app.R
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book
import java.util.Objects
import app.ui.binding.SearchItemBookBinding

class TagListItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, DEFAULT_TYPE) {


    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Inflated and attached to this view on first access, so the row's children exist only after
     * something reads binding.
     */
    private val binding by lazy {
        SearchItemBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reading binding here forces the lazy inflation, and the computed strings are thrown away.
     */
    fun logBinding() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }


    var listener: ((Book) -> Unit)? = null
    var visibleChangeListener: ((Boolean, Book) -> Unit)? = null

    var flItemClick: ((String, String) -> Unit)? = null

    // Tag views taken out of the flow layout, reused on the next bind
    private val recycledViews = ArrayDeque<View>()

    lateinit var book: Book

    /**
     * Only events 5 and 6 have effects beyond touching views: they report the row as shown (true)
     * or hidden (false) with the current book. Values outside 0 to 6 do nothing.
     */
    fun handleAction(event: Int) {
        when (event) {
            0 -> Objects.toString(rootView)
            1,
            2,
            3,
            4 -> Objects.toString(binding.root)
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
        }
    }

    fun bindBook() {
        binding.apply {
            bookName.text = book.title
            bookIntro.text = book.intro
            bookScore.apply {
                // The score is hidden when it is zero or negative. The text is still formatted in
                // the default locale, so 4.26 shows as "4.3", or "4,3" where a comma is the
                // decimal mark.
                visibility = if (book.score > 0) View.VISIBLE else View.GONE
                text = String.format("%.1f", book.score)
            }
            bookState.apply {
                // State 2 shows the completed label on a filled background, and any other state
                // clears both.
                text =
                    if (book.state == 2) context.resources.getString(R.string.ranking_compelete) else ""
                setBackgroundResource(if (book.state == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
            }
            ImageLoader.with(bookCover).load(book.cover?.vert).apply(
                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
            ).transition(ImageOptions.defaultOptions()).into(bookCover)
            this@TagListItem.setOnClickListener {
                // book is read when the click happens, so the handler reports whichever book was
                // bound last.
                listener?.invoke(book)
            }
            if (book.tags.isNotBlank()) {
                tagLayout.visibility = VISIBLE
                val tags = book?.tags?.split(",")
                // The current tag views go into the deque before removal so the loop can reuse
                // them. Any left unused stay queued for later binds.
                recycledViews.addAll(tagLayout.children)
                tagLayout.removeAllViews()
                tags?.forEachIndexed { index, tagName ->
                    if (tagName.isNotBlank()) {
                        // Checked before each add, so at most five tags show. For example, "a,,b"
                        // gives two tags, because a blank entry is skipped without using a slot.
                        if (tagLayout.childCount <= 4) {
                            val tagView: TextView =
                                    (recycledViews.removeFirstOrNull()
                                            ?: LayoutInflater.from(context).inflate(
                                                    R.layout.ranking_item_book_tab, tagLayout, false
                                            )) as TextView
                            tagView.text = tagName
                            tagView.setOnClickListener {
                                flItemClick?.invoke(tagName, "")
                            }
                            tagLayout.addView(tagView)
                        }
                    }
                }
            } else {
                // The old tag children stay in the hidden layout until the next bind that has
                // tags.
                tagLayout.visibility = GONE
            }
        }
    }
}
