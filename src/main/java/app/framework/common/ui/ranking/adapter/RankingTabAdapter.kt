/*
 * Binds each entry of a vertical ranking tab list: the title, text color, row background and icon
 * all switch between a selected and an unselected look, based on whether the row's adapter
 * position equals selectedPosition. The first row also gets extra top padding. Nothing in this
 * class redraws rows when selectedPosition changes, so rows show a new value only when convert
 * runs again for them.
 */
package app.framework.common.ui.ranking.adapter

import android.widget.ImageView
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import com.elritix.domain.model.RankingTab
import app.glide.ImageLoader
import transition.ImageOptions

class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_item_left_tab, ArrayList()) {

    /**
     * Adapter position of the highlighted tab, compared with bindingAdapterPosition in convert; it
     * starts at 0, so the first tab is drawn as selected until a caller changes it.
     */
    @JvmField
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: RankingTab) {
        // set padding top or bottom
        if (holder.bindingAdapterPosition == 0) {
            // Only position 0 gets 2 dp of top padding. The else branch must set zero padding
            // explicitly, because a recycled holder would otherwise keep the first row's padding.
            holder.itemView.setPadding(Conversions.dpToPx(4), Conversions.dpToPx(2), Conversions.dpToPx(4), Conversions.dpToPx(0))
        } else {
            holder.itemView.setPadding(Conversions.dpToPx(4), Conversions.dpToPx(0), Conversions.dpToPx(4), Conversions.dpToPx(0))
        }

        holder.setText(R.id.ranking_item_tab_tv, item.rankTypeTitle)
            .setTextColor(
                R.id.ranking_item_tab_tv,
                if (selectedPosition == holder.bindingAdapterPosition)
                    ContextCompat.getColor(mContext, R.color.colorAccent)
                else ContextCompat.getColor(mContext, R.color.color_A3A1A6)
            ).itemView.setBackgroundResource(
                if (selectedPosition == holder.bindingAdapterPosition)
                    R.drawable.bg_solid_fff_left30
                else R.color.color_F7F7FB
            )
        // The selected row loads iconUrlActive with a color_F7F7FB placeholder, and other rows
        // load iconUrl with white. In each state the placeholder and the error color are the same,
        // so a missing icon looks the same as one that is still loading.
        ImageLoader.getManager(mContext).loadFromString(
            if (selectedPosition == holder.bindingAdapterPosition)
                item.iconUrlActive
            else item.iconUrl
        )
            .placeholder(if (selectedPosition == holder.bindingAdapterPosition) R.color.color_F7F7FB else R.color.white)
            .error(if (selectedPosition == holder.bindingAdapterPosition) R.color.color_F7F7FB else R.color.white)
            .transition(ImageOptions.defaultOptions())
            .into(holder.getView<ImageView>(R.id.ranking_item_tab_iv))
    }
}
