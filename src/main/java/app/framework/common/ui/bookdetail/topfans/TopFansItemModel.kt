/*
 * Binds one row of a book's top-fans list. It loads the avatar with a placeholder and an error
 * fallback, sets the nickname, then uses the rank to choose between medal images and a zero-padded
 * number. A level badge is shown or hidden last. bookReward is lateinit, so it must be assigned
 * through the generated model before bind runs, or the access throws.
 */
package app.framework.common.ui.bookdetail.topfans

import com.bumptech.glide.request.RequestOptions
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.FanItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.BookRewardItem

abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanItemBinding>() {
    @EpoxyAttribute
    @set:JvmSynthetic
    lateinit var bookReward: BookRewardItem

    override fun FanItemBinding.bind() {
        ImageLoader.with(fanUserHead).load(bookReward.avatar)
            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user))
            .into(fanUserHead)
        fanUserName.text = bookReward.nickname
        // Any rank below 4 shows the medal frame and rank icon and hides the number. Ranks above 3
        // do the reverse, so each row shows exactly one of the two. isInvisible keeps the hidden
        // views' space, so row layout does not shift between ranks.
        fanUserAvatar.isInvisible = bookReward.rank > 3
        fanUserRank.isInvisible = bookReward.rank > 3
        fanUserRankNum.isInvisible = bookReward.rank < 4

        if (bookReward.rank < 4) {
            // Any rank below 4 other than 1 or 2 falls to the third-place drawables; this includes
            // 3, and also 0 or negative values.
            fanUserAvatar.setImageResource(
                when (bookReward.rank) {
                    1 -> R.drawable.head_fan_rank_one
                    2 -> R.drawable.head_fan_rank_two
                    else -> R.drawable.head_fan_rank_three
                }
            )
            fanUserRank.setImageResource(
                when (bookReward.rank) {
                    1 -> R.drawable.icon_fan_rank_one
                    2 -> R.drawable.icon_fan_rank_two
                    else -> R.drawable.icon_fan_rank_three
                }
            )
        } else {
            // Pads to at least two digits: rank 7 shows "07", 12 shows "12", and 123 stays "123".
            fanUserRankNum.text = String.format("%02d", bookReward.rank)
        }

        // vip 会员显示
        if (bookReward.level != 3) {
            // Every branch sets the badge visibility, so a reused row never keeps a badge from its
            // previous item.
            fanUserLevel.isVisible = false
        } else {
            when (bookReward.levelType) {
                2 -> {
                    fanUserLevel.isVisible = true
                    fanUserLevel.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> {
                    fanUserLevel.isVisible = true
                    fanUserLevel.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> fanUserLevel.isVisible = false
            }
        }

    }
}
