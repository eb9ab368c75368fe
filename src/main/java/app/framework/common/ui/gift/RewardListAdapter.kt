/*
 * Binds reward items into a single-choice list. Each row shows its value, coin name and image, and
 * only the row at selectedPosition shows the selected marker and an enabled coin label.
 */
package app.framework.common.ui.gift

import app.model.RewardItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

class RewardListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reward) {
  var selectedPosition = 0  // 选中项
  override fun convert(
    holder: BaseViewHolder,
    item: Any
  ) {
    // This cast throws ClassCastException if anything other than a RewardItem is added to the
    // adapter.
    item as RewardItem

    holder.setText(R.id.item_reward_coin, "${item.value} ${item.coin_name}")
      .setVisible(R.id.item_reward_selected, selectedPosition == holder.bindingAdapterPosition)
      .setEnabled(R.id.item_reward_coin, selectedPosition == holder.bindingAdapterPosition)
      .addOnClickListener(R.id.item_reward_view)
      .setTag(R.id.item_reward_view, item)
      .setImageResource(R.id.item_reward_image, item.img)
    }

}
