/*
 * Binds Book items into rows of the author_other_item_book layout. Each row gets name, score and
 * category text and a vertical cover image, with a placeholder while loading and a default cover
 * if loading fails.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import app.model.Book

class SameAuthorAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.author_other_item_book) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        val score = item.score
        helper.setText(R.id.store_item_book_name, item.name)
            .setText(R.id.store_item_book_score, score.toString())
            .setText(R.id.store_item_book_category, item.category)
            .setGone(R.id.store_item_book_score, score > 0)

        val imgView = helper.getView<AppCompatImageView>(R.id.store_item_book_cover)
        ImageLoader.with(imgView.context).loadFromString(item.cover?.vert)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            ).transition(ImageOptions.defaultTransition()).into(imgView)
    }

    override fun getItemId(position: Int): Long {
        // The book id serves as the item id; a missing item or id gives 0.
        return getItem(position)?.id?.toLong() ?: 0
    }
}
