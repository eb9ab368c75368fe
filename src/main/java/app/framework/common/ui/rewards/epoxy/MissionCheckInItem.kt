/*
 * Renders a seven-day check-in card from a CheckInGroup and reports taps through two callback
 * properties. The caller assigns sign and then calls updateView, which fills each day slot from
 * welfareList and picks the button's look from checkInState. The click handlers read sign and the
 * listeners only when tapped, so listeners may be assigned before or after updateView.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.framework.common.ui.rewards.domain.CheckInGroup
import com.opomah.app.R
import androidx.core.content.ContextCompat
import app.ui.binding.CheckInBinding

class MissionCheckInItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Must be assigned before updateView, or reading it throws.
     */
    lateinit var sign: CheckInGroup
    /**
     * Inflated and attached to this layout on its first read, which happens inside updateView.
     */
    private val binding: CheckInBinding by lazy {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_mission_check_in, this, false)
        addView(binding)
        CheckInBinding.bind(binding)
    }
    private val dayIvs: List<AppCompatImageView> by lazy {
        listOf(
            binding.dayOneIv, binding.dayTwoIv, binding.dayThreeIv,
            binding.dayFourIv, binding.dayFiveIv, binding.daySixIv,
            binding.daySevenIv
        )
    }
    private val dayTvs: List<AppCompatTextView> by lazy {
        listOf(
            binding.tvDayOneRewardsCount, binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount, binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount, binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }
    private val dayRewards: List<AppCompatTextView> by lazy {
        listOf(
            binding.tvDayOneRewardsCount, binding.tvDayTwoRewardsCount,
            binding.tvDayThreeRewardsCount, binding.tvDayFourRewardsCount,
            binding.tvDayFiveRewardsCount, binding.tvDaySixRewardsCount,
            binding.tvDaySevenRewardsCount
        )
    }

    var checkInListener: ((CheckInGroup) -> Unit)? = null
    var checkRuleListener: (() -> Unit)? = null
    fun updateView() {
        // Entries map by position onto the seven slots, so welfareList must hold at most seven
        // items; an eighth index would fall outside the lists.
        sign.welfareList.forEachIndexed { index, item ->
            //奖励金币数
            dayRewards[index].text = "+${item.finalPremium}"
            //是否领取
            dayIvs[index].isSelected = item.status == "signed"
            // A day whose status is neither signed nor unsign ends up both unselected and
            // disabled.
            dayTvs[index].isEnabled = item.status == "unsign"
        }
        //打卡按钮状态
        binding.checkInBtnParent.setOnClickListener {
            checkInListener?.invoke(sign)
        }

        // State 2 locks the button and shows tomorrow's reward; state 1 offers an ad for vouchers
        // with a video icon; any other value shows plain check-in. The other branches set
        // isEnabled back to true and clear isSelected, so a reused view drops state 2's look.
        when (sign.checkInState) {
            2 -> {
                binding.checkInBtnParent.isSelected = true
                binding.checkIn.text =
                    context.getString(
                        R.string.mission_check_in_watch_ad_tomorrow,
                        sign.tomorrowPremium.toInt()
                    )
                binding.checkIn.setDrawableLeft(null)
                binding.checkIn.isEnabled = false
            }
            1 -> {
                binding.checkIn.isEnabled = true
                binding.checkInBtnParent.isSelected = false
                binding.checkIn.text =
                    context.getString(R.string.mission_check_in_watch_ad, sign.watchedCheckInAdVouchers)
                binding.checkIn.setDrawableLeft(ContextCompat.getDrawable(context, R.drawable.ic_mission_checkin_ad_video))
            }
            else -> {
                binding.checkIn.isEnabled = true
                binding.checkInBtnParent.isSelected = false
                binding.checkIn.text = context.getString(R.string.check_in)
                binding.checkIn.setDrawableLeft(null)
            }
        }
        //打卡规则
        binding.checkRule.setOnClickListener {
            checkRuleListener?.invoke()
        }
    }
}
