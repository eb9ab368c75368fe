/*
 * Binds activity center items into rows of the act_center_item layout.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

class ActivityCenterAdapter :
    BaseQuickAdapter<ActAllItem, BaseViewHolder>(R.layout.act_center_item) {

    override fun convert(helper: BaseViewHolder, item: ActAllItem) {
        // Each row shows only the item's url text.
        helper.setText(R.id.act_center_item_url, item.url)
    }
}
