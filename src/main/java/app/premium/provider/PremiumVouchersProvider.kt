/*
 * Binds a PremiumDetail entry to the small-voucher row layout under view type 1. It uses the same
 * label and validity rules as PremiumBookProvider, but shows a voucher icon and sets no
 * description, button or row background.
 */
package app.premium.provider

import android.graphics.Color
import app.model.PremiumDetail
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.opomah.app.R

/**
 * @description  小金券
 */
class PremiumVouchersProvider : BaseItemProvider<PremiumDetail, BaseViewHolder>() {

    /**
     * Type 1 keeps these rows apart from the type 2 book rows.
     */
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_premium_vouchers
    }

    /**
     * The times are multiplied by 1000L before formatting, and the coin amount gets a plus prefix,
     * so 20 becomes "+20".
     */
    override fun convert(helper: BaseViewHolder, item: PremiumDetail, position: Int) {
        helper.setText(R.id.item_premium_title, item.type)
                .setText(R.id.item_premium_period, String.format(mContext.getString(R.string.premium_list_deadline_hint), AppUtils.formatDateTime(mContext, item.endTime * 1000L)))
                .setText(R.id.item_premium_create_time, String.format(mContext.getString(R.string.premium_list_giving_time_hint), AppUtils.formatDateTime(mContext, item.createTime * 1000L)))
                .setText(R.id.item_premium_num, String.format("+%s", item.coin))

        val status = item.status
        val remain = item.remain
        // Computed before the branch and true only for remain above zero with status 1. Remain 2
        // with status 0 gives false, which shows the invalid label and grey text.
        val isValidPremium = remain > 0 && status == 1
        // A remain of zero or less shows the used label regardless of status.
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
        // Active rows get dark title and amount text and lighter date text, while inactive rows
        // grey all four with one colour.
        helper.setTextColor(R.id.item_premium_title, if (isValidPremium) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC"))
        helper.setTextColor(R.id.item_premium_num, if (isValidPremium) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC"))
        helper.setTextColor(R.id.item_premium_create_time, if (isValidPremium) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC"))
        helper.setTextColor(R.id.item_premium_period, if (isValidPremium) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC"))
        // The icon switches to its invalid variant under the same flag.
        helper.setImageResource(R.id.item_premium_unit, if (isValidPremium) R.drawable.ic_mine_header_vouchers else R.drawable.ic_mine_header_vouchers_invalid)
    }
}
