/*
 * Binds one Book to a row of the item_home_more_book layout. The name, category and trimmed intro
 * go into text views, and the vertical cover is loaded into the image view through ImageLoader.
 */
package app.framework.common.ui.home.discount

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book

class DiscountAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.home_item_book_desc, item.intro.trim())
            .setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_category, item.category)
        val ivCover: AppCompatImageView = holder.getView(R.id.home_item_book_cover)
        // While the request runs, the placeholder cover is shown. The default cover replaces it if
        // the load fails.
        ImageLoader.with(ivCover.context)
            .load(item.cover?.vert)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(ImageOptions.defaultOptions())
            .into(ivCover)
    }

    /**
     * The item id is the book's id. It is 0 when there is no item at that position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
