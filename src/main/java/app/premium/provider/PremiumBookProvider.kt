/*
 * Binds a PremiumDetail entry to the book-voucher row layout under view type 2. convert fills the
 * title, the formatted end and creation times and the coin amount. It then derives one validity
 * flag from remain and status. That flag drives the status label, text colours, gem icon, action
 * button and row background.
 */
package app.premium.provider

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.model.PremiumDetail
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.opomah.app.R

/**
 * @description 图书礼券
 */
class PremiumBookProvider : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    /**
     * Type 2 keeps these rows apart from the type 1 rows bound by PremiumVouchersProvider.
     */
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_premium_book
    }

    /**
     * Each state below sets every view it touches, since a recycled holder keeps whatever the
     * previous item left there.
     */
    override fun convert(helper: BaseViewHolder, item: PremiumDetail, position: Int) {
        // The end and creation times are multiplied by 1000L as a Long before formatting, so 1000
        // becomes 1000000. The coin value gets a leading plus sign, so 50 gives "+50".
        helper.setText(R.id.item_premium_title, item.type)
                .setText(R.id.item_premium_period, String.format(mContext.getString(R.string.premium_list_deadline_hint), AppUtils.formatDateTime(mContext, item.endTime * 1000L)))
                .setText(R.id.item_premium_create_time, String.format(mContext.getString(R.string.premium_list_giving_time_hint), AppUtils.formatDateTime(mContext, item.createTime * 1000L)))
                .setText(R.id.item_premium_num, String.format("+%s", item.coin))

        val status = item.status
        val remain = item.remain

        // remain is checked first: zero or less shows the used label whatever the status is. Only
        // with remain above zero does status 1 give the valid label, and any other status the
        // invalid one; remain 3 with status 2 shows invalid.
        if (remain > 0) {
            if (status == 1) {
                helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_valid))
                        .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_underway)
            } else {
                helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_invalid))
                        .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
            }
        } else {
            helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_used))
                    .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
        }

        // True only when both hold, so remain 0 with status 1 is not valid. It also hides the
        // button for inactive rows.
        val isValidPremium = remain > 0 && status == 1

        helper.setTextColor(R.id.item_premium_title, if (isValidPremium) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC"))
                .setTextColor(R.id.item_premium_num, if (isValidPremium) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC"))
                .setTextColor(R.id.item_premium_create_time, if (isValidPremium) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC"))
                .setTextColor(R.id.item_premium_period, if (isValidPremium) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC"))
                .setTextColor(R.id.tv_dedicated_premium_desc, ContextCompat.getColor(mContext,R.color.white))
                .setImageResource(R.id.item_premium_unit, if (isValidPremium) R.drawable.ic_mine_gems else R.drawable.ic_mine_gems_invalid)

        // 设置描述和按钮文案
        helper.setText(R.id.tv_dedicated_premium_desc, item.desc)
              .setText(R.id.btn_dedicated_premium, item.buttonText)
              .setVisible(R.id.btn_dedicated_premium, isValidPremium)
              .addOnClickListener(R.id.btn_dedicated_premium)

        // 设置背景
        helper.itemView.setBackgroundResource(
            if (isValidPremium)
                R.drawable.bg_premium_valid
            else
                R.drawable.bg_premium_invalid
        )
    }
}
