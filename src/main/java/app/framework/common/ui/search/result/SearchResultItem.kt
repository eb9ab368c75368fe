/*
 * Shows one search-result book inside a FrameLayout, inflating item_search_list the first time
 * binding is read. A caller sets book, position and the callbacks, then calls bindBook, which
 * fills text, score, state badge, cover and tag chips and routes clicks to listener and
 * flItemClick. notifyVisibilityChanged passes codes 5 and 6 to visibleChangeListener as true and
 * false. Tag TextViews stay in recycledViews between binds so a rebind reuses them.
 */
package app.framework.common.ui.search.result

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.children
import androidx.core.view.isGone
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import app.model.Book
import java.util.Objects
import app.ui.binding.SearchBookItemBinding

class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Tag chips taken off the flexbox on a rebind wait here; removeFirstOrNull hands them out
     * before any new inflation.
     */
    private val recycledViews = ArrayDeque<View>()
    /**
     * Inflates with attachToRoot false and then adds the view itself, once, the first time binding
     * is read.
     */
    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_list, this, false)
        addView(view)
        SearchBookItemBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    var position = 0
    var listener: ((Book, Int) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    /**
     * Must be set before bindBook or codes 5 and 6 of notifyVisibilityChanged, since reading an
     * unset lateinit throws.
     */
    lateinit var book: Book
    var visibleChangeListener: ((boolean: Boolean, Book) -> Unit)? = null

    /**
     * Reading binding here inflates the layout if no earlier call did.
     */
    fun refresh() {
        // Only evaluates the bound root and the identity hash; the results are not used.
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Codes 1 to 6 read binding, which inflates the layout if needed; code 0 only reads rootView
     * and other codes do nothing.
     */
    fun notifyVisibilityChanged(changedView: Int) {
        when (changedView) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.root)
            }

            2 -> {
                Objects.toString(binding.root)
            }

            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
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
        binding.bookName.text = book.name
        binding.bookDesc.text = book.intro

        // Score shows one decimal, such as 7.46 becoming 7.5, and is hidden when zero or below.
        binding.bookScore.text = "%.1f".format(book.score)
        binding.bookScore.isGone = book.score <= 0f
        binding.bookState.text = if (book.state == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.bookState.setBackgroundResource(if (book.state == 2) {
            R.drawable.bg_btn_solid_4d000_6
        } else {
            android.R.color.transparent
        })
        ImageLoader.with(binding.bookCover)
            .loadFromString(book.cover?.vert)
            .apply(
                RequestOptions.placeholderOf(
                    R.drawable.place_holder_cover
                ).error(R.drawable.default_cover)
            )
            .transition(ImageOptions.defaultTransition())
            .into(binding.bookCover)
        setOnClickListener {
            listener?.invoke(book, position)
        }

        binding.bookTagLayout.also { flexboxLayout ->
            if (book.tags.isNotBlank()) {
                flexboxLayout.visibility = View.VISIBLE
                val tabs = book.tags.split(",")
                recycledViews.addAll(flexboxLayout.children)
                flexboxLayout.removeAllViews()
                tabs.forEachIndexed { _, tag ->
                    if (tag.isNotBlank() && flexboxLayout.childCount <= 4) {
                        val tv = (recycledViews.removeFirstOrNull() as TextView?) ?: LayoutInflater
                            .from(context).inflate(
                                R.layout.ranking_item_book_tab,
                                flexboxLayout,
                                false
                            ) as TextView
                        tv.text = tag
                        tv.setOnClickListener {
                            flItemClick?.invoke(book.sid.toString(), tag)
                        }
                        flexboxLayout.addView(tv)
                    }
                }
            } else {
                // Old chips are not removed here, only hidden with the layout.
                flexboxLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
