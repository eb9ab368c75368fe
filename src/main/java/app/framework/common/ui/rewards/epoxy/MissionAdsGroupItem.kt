/*
 * Renders the daily watch-ad mission card: a list of Epoxy models, a reward title and one footer
 * chosen by AdsGroup.status. Callers assign adsGroup and call setModels, then updateAdsView pushes
 * the models to the controller. That call shows the complete button for status 1, a countdown for
 * status 2 and the finished view otherwise. For statuses 1 and 2 the list scrolls to nextAdIndex,
 * and countdown completion is reported through timerFinishedListener.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.AdsItem
import app.framework.common.widgets.CenterLayoutManager
import app.ui.binding.MissionAdCardBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.opomah.app.R
import scroll.CenterScrollTask

typealias TimerFinishedListener = () -> Unit

class MissionAdsGroupItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Must be assigned before updateAdsView or scrollToCurrentAd, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsGroup: AdsGroup
    var adClickedListener: ((AdsItem) -> Unit)? = null
    var timerFinishedListener: TimerFinishedListener? = null
    private val controller = SimpleEpoxyController()
    private var models: List<EpoxyModel<*>> = listOf()
    /**
     * The layout is inflated without attaching it to this view and then added with addView, once,
     * on first access in init.
     */
    private val binding: MissionAdCardBinding by lazy {
        MissionAdCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_mission_watch_ad_layout, this, false).also {
            addView(it)
        })
    }

    init {
        binding.rvWatchAd.apply {
            layoutManager = CenterLayoutManager(binding.root.context, false)
            adapter = controller.adapter
        }
    }

    fun scrollToCurrentAd() {
        binding.rvWatchAd.run {
            (layoutManager as CenterLayoutManager).let {
                // The cast assumes the manager set in init. The scroll task is posted to the
                // view's queue rather than run immediately, and it targets adsGroup.nextAdIndex.
                layoutManager?.let { lm -> post(CenterScrollTask(lm, adsGroup.nextAdIndex, it, this@run)) }
            }
        }
    }

    fun updateAdsView() {
        controller.setModels(models)
        // The title is formatted with the sum of every item's reward.
        binding.tvDailyTitle.text = context.getString(R.string.mission_check_in_watch_ad, adsGroup.totalReward)
        val nextAd = adsGroup.nextAd

        when (adsGroup.status) {
            1 -> binding.run {
                missionAdFinish.visibility = View.GONE
                missionAdTiming.visibility = View.GONE
                missionAdButtonComplete.visibility = View.VISIBLE
                scrollToCurrentAd()
            }

            2 -> binding.run {
                missionAdFinish.visibility = View.GONE
                missionAdTiming.visibility = View.VISIBLE
                missionAdButtonComplete.visibility = View.GONE

                // Counts down remainingTime, which AdsGroup computes in seconds, with two
                // zero-padded fields; on finish it invokes timerFinishedListener if one is set.
                missionAdTiming.apply {
                    setOnTimerFinishListener { timerFinishedListener?.invoke() }
                    setTimePatterIsMinAndSecond(true)
                    setTimePattern("%1\$02d:%2\$02d")
                    setLimitDuring(adsGroup.remainingTime)
                    start()
                }
                scrollToCurrentAd()
            }

            else -> binding.run {
                // This branch covers status 3 and leaves the list's scroll position unchanged.
                missionAdFinish.visibility = View.VISIBLE
                missionAdTiming.visibility = View.GONE
                missionAdButtonComplete.visibility = View.GONE
            }
        }

        // A new listener is attached on every call and built from nextAd, which is null when
        // status is 3.
        binding.missionAdButtonComplete.setOnClickListener(AdClickListener(nextAd, this))
    }

    fun setModels(models: List<EpoxyModel<*>>) {
        // This only stores the list; it appears after the next updateAdsView.
        this.models = models
    }
}
