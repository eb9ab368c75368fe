/*
 * Binds each CostDetail into an item_chapter_record row. The row shows the chapter title, the
 * unlock time to the second, the coin and premium cost, and a detail button whose clicks reach the
 * fragment's item-child listener.
 */
package app.framework.common.ui.subscribe.chaptersub

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.CostDetail
import com.opomah.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ChapterSubscribeAdapter: BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_chapter_record,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: CostDetail) {

        // A null coin or premium count is shown as 0, so the format call always gets two numbers.
        val countStr = mContext.getString(R.string.my_unlocked_record_cost).format(item.coin ?: 0,item.premium ?: 0)

        helper.apply {
            setText(R.id.item_chapter_record_title, item.chapterTitle)
            // costTime is in seconds, and the Long literal keeps the product in Long arithmetic,
            // so 1 becomes 1000 ms.
            setText(R.id.item_subscribe_unlocked_chapter_time,SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault()).format(Date(item.costTime * 1000L)))
            setText(R.id.item_chapter_record_count, countStr as CharSequence?)
            // The detail button is visible only when the record is a batch purchase and is set to
            // GONE otherwise.
            setGone(R.id.item_chapter_record_detail,item.batch).addOnClickListener(R.id.item_chapter_record_detail)
        }
    }
}
