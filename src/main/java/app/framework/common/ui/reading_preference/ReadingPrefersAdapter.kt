/*
 * Binds each reading preference row, showing its name and an icon chosen from its status: 1 means
 * selected and any other value unselected.
 */
package app.framework.common.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.model.ReadingPrefer

class ReadingPrefersAdapter() : BaseQuickAdapter<ReadingPrefer, BaseViewHolder>(R.layout.item_reading_prefer_layout) {


    override fun convert(helper: BaseViewHolder, item: ReadingPrefer) {
        // Registering the icon as a child click target is what sends taps to the fragment's item
        // child click listener.
        helper.addOnClickListener(R.id.iv_preferred)
            .setImageResource(
                R.id.iv_preferred,
                if (item.status == 1) R.drawable.ic_reading_preferred_selected
                else R.drawable.ic_reading_preferred_unselected
            )
            .setText(R.id.tv_class_name, item.name)
    }
}
