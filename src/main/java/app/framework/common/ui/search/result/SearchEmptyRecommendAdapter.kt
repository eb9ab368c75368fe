/*
 * Binds each recommended Book to an item row: title text, a cover loaded through CoverLoads and
 * ImageLoader with default options, and a tag label.
 */
package app.framework.common.ui.search.result

import android.widget.ImageView

import androidx.activity.CoverLoads

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

import app.model.Book

import app.glide.ImageLoader

import options.ImageOptions

class SearchEmptyRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.title, item.title)
        // A null cover or null vertical URL is passed on as an empty string, and the two drawables
        // are handed over with it.
        CoverLoads.load(
            ImageLoader.with(mContext),
            item.cover?.vert ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        )
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.cover))
        // The tag label's visibility follows whether the tag text is non-empty.
        holder.setText(R.id.book_tag, item.tag)
            .setGone(R.id.book_tag, item.tag.isNotEmpty())
    }
}
