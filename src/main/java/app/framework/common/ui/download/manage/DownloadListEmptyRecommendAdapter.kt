/*
 * Binds a recommended book into an empty-list recommendation row. The row shows the title, the
 * vertical cover with default and placeholder images, and an optional tag.
 */
package app.framework.common.ui.download.manage

import android.widget.ImageView
import androidx.activity.CoverLoads
import app.glide.ImageLoader
import app.model.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import options.ImageOptions

class DownloadListEmptyRecommendAdapter :
    BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {

    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.bookName)
        CoverLoads.load(
            ImageLoader.getManager(mContext),
            item.cover?.vert ?: "",
            R.drawable.default_cover,
            R.drawable.place_holder_cover
        ).transition(ImageOptions.defaultTransition()).into(helper.getView<ImageView>(R.id.cover))
        val tag = item.bookTag
        // setGone here takes a visibility flag, so the tag view shows only when the tag is
        // non-empty.
        helper.setText(R.id.book_tag, tag).setGone(R.id.book_tag, tag.isNotEmpty())
    }
}
