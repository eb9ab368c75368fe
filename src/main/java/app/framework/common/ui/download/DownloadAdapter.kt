/*
 * Binds chapter download options to list rows, setting the title, original price, a description
 * that depends on price and selection, and a discount badge. The row at selectedPosition is
 * highlighted. Changing selectedPosition does not redraw anything, so callers must refresh the
 * rows for the highlight to move.
 */
package app.framework.common.ui.download

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.model.ChapterDownloadItem

class DownloadAdapter : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.chapter_download_item) {
    /**
     * Compared with each holder's bindingAdapterPosition, so both the row and its selection marker
     * follow this index.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        val chapterNum = item.chapterNum
        val title =
            if (chapterNum == -1) {
                mContext.getString(R.string.download_chapter_num_all)
            } else {
                String.format(mContext.getString(R.string.download_chapter_num_next), chapterNum)
            }
        val originPrice = item.originPrice
        helper.setText(R.id.download_title, title)
                .setText(R.id.original_price, originPrice.toString())
                .setText(
                        R.id.download_desc,
                        String.format(
                                mContext.getString(
                                        if (originPrice == 0) {
                                            if (item.selected) {
                                                R.string.download_list_downloaded_desc
                                            } else {
                                                R.string.download_list_download_desc
                                            }
                                        } else {
                                            R.string.download_list_desc
                                        }
                                ),
                                item.chapterTitle
                        )
                )
                .setText(R.id.download_discount, mContext.getString(R.string.download_chapter_discount, item.discountRelief.replace("-", "")))
                .setGone(R.id.download_discount, item.discount < 1f)
        val tvOriginPrice = helper.getView<TextView>(R.id.original_price)
        // A discount below 1 counts as discounted: the original price is struck through and
        // greyed, and the badge shows discountRelief without its minus signs.
        if (item.discount < 1f) {
            // Assigning flags replaces every paint flag, so the else branch sets 0 to clear the
            // strike-through left on recycled rows.
            tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tvOriginPrice.setTextColor(mContext.resources.getColor(R.color.color_A3A1A6))
        } else {
            tvOriginPrice.paint.flags = 0
            tvOriginPrice.setTextColor(mContext.resources.getColor(R.color.color_333333))
        }
        helper.getView<View>(R.id.download_item).isSelected = selectedPosition == helper.bindingAdapterPosition
        helper.getView<View>(R.id.selected_view).isSelected = selectedPosition == helper.bindingAdapterPosition
    }
}
