/*
 * Binds bulk-unlock chapter options into rows styled from the reader's current theme, read from
 * the TextLayout config. Each row shows a title, a singular or plural chapter label and a discount
 * text. The row at selectedPosition gets its view's selected flag and highlight text colours.
 * Nothing here notifies the adapter, so a change to selectedPosition shows only once the affected
 * rows are bound again.
 */
package app.framework.common.ui.reader_group.unlock

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.model.ChapterDownloadItem
import text.layout.TextLayout

class ReaderUnlockBulkAdapter(var mLayout: TextLayout) :
    BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(R.layout.reader_unlock_bulk_item) {

    /**
     * Starts at 0, so the first row is treated as selected until a caller changes it.
     */
    var selectedPosition = 0

    public override fun convert(helper: BaseViewHolder, item: ChapterDownloadItem) {
        val chapterNum = item.chapterNum
        helper.setText(
            R.id.download_title,
            if (item.sortIndex == 4) {
                // An item with sortIndex 4 shows the all-filter label instead of a chapter count.
                mContext.getString(R.string.search_filter_all)
            } else {
                mContext.getString(R.string.reader_unlock_bulk_list_title, chapterNum)
            }
        ).setText(
            R.id.chapter,
            mContext.getString(if (chapterNum == 1) R.string.reader_unlock_bulk_chapter else R.string.reader_unlock_bulk_chapters)
        ).setText(
            R.id.download_discount,
            item.discountReliefZH
        ).setGone(
            R.id.download_discount,
            item.originPrice != item.realPrice
        ).setBackgroundRes(
            R.id.download_item,
            when(mLayout.config.themeName) {
                "theme.4" -> R.drawable.bg_unlock_bulk_item_8dp
                "night_theme" -> R.drawable.bg_unlock_bulk_black_item
                else -> R.drawable.bg_unlock_bulk_other_item
            }
        ).setTextColor(
            R.id.download_title,
            if (selectedPosition == helper.bindingAdapterPosition && mLayout.config.themeName == "night_theme") {
                // The selected title turns fixed dark grey only in night_theme; in every other
                // theme it keeps the theme text colour whether selected or not.
                Color.parseColor("#FF333333")
            } else {
                mLayout.config.textColor()
            }
        ).setTextColor(
            R.id.chapter,
            if (selectedPosition == helper.bindingAdapterPosition) {
                if (mLayout.config.themeName == "night_theme") {
                    Color.parseColor("#FF333333")
                } else {
                    mLayout.config.textColor()
                }
            } else {
                // Unselected rows show the chapter label in the theme's info colour.
                mLayout.config.infoTextColor()
            }
        )
        // Uses the same bindingAdapterPosition test as the colours above, so the view's selected
        // flag and the text highlight stay on the same row.
        helper.getView<View>(R.id.download_item).isSelected = selectedPosition == helper.bindingAdapterPosition
    }
}
