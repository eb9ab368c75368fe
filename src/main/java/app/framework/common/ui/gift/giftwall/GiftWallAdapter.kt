/*
 * Binds reward records to gift wall rows. Each item's avatar is loaded into the row's image, with
 * a fallback image for loading and for errors. Its user name, its relative reward time and its
 * parsed rich description are then set on the row's text views.
 */
package app.framework.common.ui.gift.giftwall

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.model.BookRewardItem
import app.glide.ImageLoader
import app.util.AppUtils
import group.deny.app.util.SpannableTextParser

class GiftWallAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_giftwall_detail) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Items must be BookRewardItem; any other type, or null, makes this cast throw.
        item as BookRewardItem
        mContext.let {
            ImageLoader.getManager(it)
                .load(item.avatar)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.img_user)
                        .error(R.drawable.img_user)
                )
                .into(holder.getView<ImageView>(R.id.user_head))
        }
            holder.setText(R.id.user_name, item.userName)
            // reward time is stored in seconds
            holder.setText(R.id.reward_time, AppUtils.formatRelativeTime(mContext, item.rewardTime * 1000L))
            val spannableTextParser = SpannableTextParser(item.rewardDesc)
            // parse() runs before buildSpannedText(), which produces the text shown in the row.
            spannableTextParser.parse()
            holder.getView<TextView>(R.id.reward_desc).apply {
                // LinkMovementMethod lets clickable spans in the built text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableTextParser.buildSpannedText(mContext, 0)
            }
    }
}
