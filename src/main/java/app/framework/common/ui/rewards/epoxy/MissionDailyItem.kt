/*
 * Binds one MissionTask row: name, reward text, an optional progress bar and a button whose look
 * depends on statusCode and status. bindDaily first resets shared fields, then applies the first
 * matching state branch, and finally routes button taps to dailyListener. It must run after daily
 * is assigned.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.opomah.app.R
import app.model.MissionTask
import app.ui.binding.MissionDailyBinding

class MissionDailyItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var daily: MissionTask
    var dailyListener: ((MissionTask) -> Unit)? = null
    private val binding: MissionDailyBinding by lazy {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_layout, this, false)
        addView(binding)
        MissionDailyBinding.bind(binding)
    }

    @SuppressLint("SetTextI18n")
    fun bindDaily() {
        // 设置标题
        binding.name.text = daily.name
        // Example: rewardAmount 10, rewardType coins, finishedCount 1, totalCount 3 and showCount
        // true give desc "+10 coins (1/3)"; with showCount false the suffix is empty.
        val count = if(daily.showCount){
            " (${daily.finishedCount}/${daily.totalCount})"
        }else{
            ""
        }
        binding.desc.text = "+${daily.rewardAmount} ${daily.rewardType}$count"
        // Reset on every bind because the 1008 branch hides desc and the already_received branch
        // disables the button, and this view may be rebound.
        binding.desc.visibility = View.VISIBLE
        binding.buttonFrame.isEnabled = true
        // A status that matches no branch changes nothing further, so progress and button keep
        // whatever an earlier bind set.
        when {
            // statusCode 1008 is checked first, so it wins whatever status holds. It hides
            // progress and shows buttonFrame and buttonText.
            daily.statusCode == 1008 -> {
                binding.desc.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.buttonFrame.visibility = View.VISIBLE
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonImage.visibility = View.GONE
                binding.buttonFrame.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.buttonText.setText(R.string.mission_daily_go)
                binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.color_reward_daily_go_text))

            }

            daily.status == "already_received" -> {// 已经领取
                binding.buttonFrame.isEnabled = false
                binding.progress.visibility = View.GONE
                binding.buttonFrame.visibility = View.VISIBLE
                binding.buttonFrame.setBackgroundResource(R.drawable.button_mission_daily_finish)
                binding.buttonText.visibility = View.GONE
                binding.buttonImage.visibility = View.VISIBLE
            }

            daily.status == "hang_in_the_air" -> {
                // With currentProgress 2 and maxProgress 5 the bar shows 2 of 5 and the name reads
                // "name (2/5)"; the name is reset at the top of bindDaily, so the suffix does not
                // pile up.
                if (daily.maxProgress > 0) {
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.max = daily.maxProgress
                    binding.progress.progress = daily.currentProgress
                    binding.name.text = "${daily.name} (${daily.currentProgress}/${daily.maxProgress})"
                } else {
                    binding.progress.visibility = View.GONE
                }
                binding.buttonFrame.visibility = View.VISIBLE
                binding.buttonFrame.setBackgroundResource(R.drawable.button_mission_daily_complete)
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonImage.visibility = View.GONE
                binding.buttonText.setText(R.string.mission_daily_go)
                binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.color_reward_daily_go_text))

            }

            // Claimable tasks get the claim background and white text.
            daily.status == "receive" -> {

                binding.progress.visibility = View.GONE
                binding.buttonFrame.visibility = View.VISIBLE
                binding.buttonFrame.setBackgroundResource(R.drawable.button_mission_daily_claim)
                binding.buttonText.visibility = View.VISIBLE
                binding.buttonText.setText(R.string.mission_daily_claim)
                binding.buttonImage.visibility = View.GONE
                binding.buttonText.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        // The lambda reads daily when tapped, so it passes the task bound most recently, not the
        // one present when the listener was set.
        binding.buttonFrame.setOnClickListener {
            dailyListener?.invoke(daily)
        }
    }
}
