/*
 * Renders each BatchSubscribeDetail as one item_batch_record row showing only its title. The list
 * starts empty and the fragment fills it page by page.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

import app.model.BatchSubscribeDetail

class BatchSubscribeLogAdapter :
    BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_batch_record, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
        helper.setText(R.id.item_batch_record_title, item.title)
    }
}
