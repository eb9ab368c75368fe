/*
 * Adapter for the top pager's items. Each row's ImageView gets the book cover loaded by Glide,
 * which ties the request to the view and replaces any earlier load into the same view when a row
 * is reused.
 */
package app.framework.common.ui.bookdetail.topfans

import android.widget.ImageView
import app.model.ExclusiveBookItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

/** Covers of the books in the detail page's top pager. */
class BookDetailTopAdapter :
    BaseQuickAdapter<ExclusiveBookItem, BaseViewHolder>(R.layout.book_detail_top_item) {

    override fun convert(helper: BaseViewHolder, item: ExclusiveBookItem) {
        val cover = helper.getView<ImageView>(R.id.book_detail_top_cover)
        Glide.with(cover).load(item.cover).into(cover)
    }
}
