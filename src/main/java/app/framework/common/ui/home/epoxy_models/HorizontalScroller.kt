/*
 * Holds a horizontal row of books from one StoreRecommend and turns a tap on a row into a callback
 * carrying the book id and the whole recommend. ItemTouchListener finds the tapped book in
 * recommend.books by adapter position. Adapter binds each Book's cover, title and add-on label.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import app.model.Book
import app.model.StoreRecommend
import app.glide.ImageLoader
import transition.ImageOptions
import elritix.io.component.widget.NestedScrollableHost

class HorizontalScroller protected constructor() : NestedScrollableHost(null, null) {

    private val itemTouchListener: ItemTouchListener by lazy { ItemTouchListener(this) }

    lateinit var recommend: StoreRecommend
    var listener: ((bookId: String, recommend: StoreRecommend) -> Unit)? = null

    class ItemTouchListener(private val scroller: HorizontalScroller) : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The position indexes recommend.books directly, so the adapter's data must be that
            // same list in the same order; the id is passed on as a String.
            scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
        }
    }

    /**
     * Rows are inflated from item_channel_free_book, which carries the ranking cover, title and
     * add-on ids used below.
     */
    class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_channel_free_book) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            val coverView = holder.getView<ImageView>(R.id.item_ranking_book_cover)
            ImageLoader.with(coverView)
                .load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(ImageOptions.defaultOptions())
                .into(coverView)
            // The add-on label is hidden when addOnText is blank, but its text is still set.
            holder.setText(R.id.item_ranking_book_title, item.title)
                .setVisible(R.id.add_on_icon, item.addOnText.isNotBlank())
                .setText(R.id.add_on_icon, item.addOnText)
        }
    }
}
