/*
 * A row that shows the book's latest chapter title, and a tap anywhere on it calls listener. book
 * must be set before bind is called.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.BookDetailChapterBinding
import com.opomah.app.R
import app.model.Book

class DetailCatalogItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(
    context,
    null,
    0,
) {
    /**
     * The layout is inflated and attached on first use of binding.
     */
    private val binding: BookDetailChapterBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.book_detail_catalog_item,
            this,
            false)
        addView(view)
        BookDetailChapterBinding.bind(view)
    }
    lateinit var book:Book
    var listener: (() -> Unit)? = null

    fun bind() {
        binding.latestChapterView.text = book.lastChapterTitle
        // listener is read when the click happens, so a listener assigned after bind still fires.
        binding.root.setOnClickListener{
            listener?.invoke()
        }
    }
    companion object {
        const val VIEW_TYPE = 0
    }
}
