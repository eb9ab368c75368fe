/*
 * Shows an ad's reward as "+reward" and marks the entry finished when showNum is zero; bindAd
 * needs ad assigned first and inflates the layout on first use.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.rewards.domain.AdsItem
import com.opomah.app.R
import app.ui.binding.MissionRewardBinding

class MissionWatchAdItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var ad: AdsItem
    private val binding: MissionRewardBinding by lazy {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad, this, false)
        addView(rootView)
        MissionRewardBinding.bind(rootView)
    }

    fun bindAd() {
        binding.missionRewardValue.text = "+${ad.reward}"
        // Both branches set visibility and alpha, so a reused view never keeps a previous ad's
        // dimmed 0.3 look.
        if (ad.showNum == 0) {
            binding.missionFinish.visibility = View.VISIBLE
            binding.missionRewardValue.alpha = 0.3F
        } else {
            binding.missionFinish.visibility = View.GONE
            binding.missionRewardValue.alpha = 1F
        }

    }
}
