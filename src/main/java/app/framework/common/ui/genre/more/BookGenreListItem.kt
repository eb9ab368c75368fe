/*
 * Renders one book as an Epoxy row. Once all props are set, bind fills the cover, title, trimmed
 * intro, score, completion badge and a row of tag chips from the Book, and wires clicks back to
 * the callback props. The item layout is inflated lazily on first use of binding and added to this
 * frame. Tag chip views are pooled in recycledViews between binds, so a rebind reuses earlier
 * TextViews. Epoxy visibility events report entering and leaving partial impression through
 * visibleChangeListener.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.CoverLoads
import androidx.core.view.children
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.airbnb.epoxy.VisibilityState
import com.opomah.app.R
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book
import app.ui.binding.BookItemBinding2 as ItemGenreBookBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookGenreListItem constructor(context: Context) : FrameLayout(context) {

    /**
     * Called with the bound book when the row is clicked.
     */
    @set:CallbackProp
    var listener: ((Book) -> Unit)? = null
    /**
     * Receives the tapped tag's text; this view always passes an empty string as the second
     * argument.
     */
    @set:CallbackProp
    var flItemClick: ((tagName: String, type: String) -> Unit)? = null

    /**
     * Read by bind and by the partial impression callbacks, so it must be set before either runs,
     * or lateinit access throws.
     */
    @set:ModelProp
    lateinit var book: Book

    /**
     * Holds tag TextViews taken off the tag container, reused first in, first out before any new
     * chip is inflated.
     */
    private val recycledViews = ArrayDeque<View>()

    /**
     * Inflated with attachToRoot false and then added explicitly, so the binding root becomes a
     * child of this frame.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_genre_book, this, false).also(::addView).let(ItemGenreBookBinding::bind)
    }

    // Reading the binding makes sure the item layout has been inflated.
    fun checkIsDataBinding() {
        binding.root.toString()
        System.identityHashCode(this)
    }

    @OnVisibilityStateChanged
    fun visibleChanged(@VisibilityState.Visibility visibleState: Int) {
        when (visibleState) {
            VisibilityState.VISIBLE -> {
                rootView.toString()
            }
            VisibilityState.INVISIBLE -> {
                binding.root.toString()
            }
            VisibilityState.FOCUSED_VISIBLE -> {
                binding.root.toString()
            }
            VisibilityState.UNFOCUSED_VISIBLE -> {
                binding.root.toString()
            }
            VisibilityState.FULL_IMPRESSION_VISIBLE -> {
                binding.root.toString()
            }
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                // Entering partial impression reports true with the current book.
                visibleChangeListener?.invoke(true, book)
                binding.root.toString()
            }
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> {
                // Leaving partial impression reports false with the same book.
                visibleChangeListener?.invoke(false, book)
                binding.root.toString()
            }
        }
    }

    /**
     * Not an Epoxy prop, so nothing here resets it between binds.
     */
    var visibleChangeListener: ((Boolean, Book) -> Unit)? = null

    @AfterPropsSet
    fun bind() {
        // A null cover or vert URL is replaced by an empty string before loading.
        CoverLoads.load(
            ImageLoader.with(binding.bookCover),
            book.cover?.vert ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        ).transition(ImageOptions.defaultOptions()).into(binding.bookCover)
        binding.genreItemName.text = book.title
        binding.genreItemDesc.text = book.intro.trim()
        // The score is hidden at zero or below, but its text is still set; for example, 7.86 shows
        // as 7.9, using the default locale's decimal mark.
        binding.bookScore.visibility = if (book.score > 0f) VISIBLE else GONE
        binding.bookScore.text = String.format("%.1f", book.score)
        // Status 2 shows the completed text on a filled background. Any other status clears both,
        // which keeps a reused view from showing an earlier book's badge.
        binding.searchItemState.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.searchItemState.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        binding.searchItemBookFl.apply {
            if (book.tags.isBlank()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                // Existing chips go to the pool before the container is cleared, so the loop below
                // can reuse them.
                recycledViews.addAll(children)
                removeAllViews()
                // Tags are one comma-separated string, and pieces are not trimmed. Blank pieces
                // are skipped, and the childCount check allows at most five chips, since counts 0
                // to 4 pass. For example, "a,,b" gives chips a and b.
                book.tags.split(",").forEachIndexed { _, s ->
                    if (s.isNotBlank() && childCount <= 4) {
                        // Takes a pooled view first; a new chip is inflated only when the pool is
                        // empty.
                        val v = recycledViews.removeFirstOrNull() as TextView?
                            ?: LayoutInflater.from(context)
                                .inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                        v.text = s
                        v.setOnClickListener {
                            flItemClick?.invoke(s, "")
                        }
                        addView(v)
                    }
                }
            }
        }
        // A click anywhere on the row reports the book set at this bind.
        setOnClickListener {
            listener?.invoke(book)
        }
    }

}
