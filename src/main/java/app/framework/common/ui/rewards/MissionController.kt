/*
 * Builds the rewards mission screen as an Epoxy list with a check-in card, an ad-watching card, up
 * to three task groups (one-time, daily, reading) and a closing active-center entry. Callers push
 * data through the setters. setCheckIn always requests a rebuild, while the list and ad setters
 * rebuild only once a check-in group exists, so data stored earlier appears with the first
 * check-in build. markReady and markFinished replace task entries by id and rebuild only on a
 * match. Click lambdas read the listener fields when they fire, so listeners may be set after
 * models are built.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.AdsItem
import app.framework.common.ui.rewards.domain.CheckInGroup
import app.framework.common.ui.rewards.epoxy.MissionDailyItemModel
import app.framework.common.ui.rewards.epoxy.MissionWatchAdItemModel
import app.framework.common.ui.rewards.epoxy.missionCheckIn
import app.framework.common.ui.rewards.epoxy.missionDailyGroup
import app.framework.common.ui.rewards.epoxy.missionToActiveCenter
import app.framework.common.ui.rewards.epoxy.missionWatchAd
import app.model.MissionTask
import com.airbnb.epoxy.EpoxyController

class MissionController : EpoxyController() {
    private var checkInGroup: CheckInGroup? = null
    private var _adsGroup: AdsGroup? = null
    /**
     * Kept as private mutable copies so status updates can swap entries without touching the
     * caller's list.
     */
    private var onceList: MutableList<MissionTask>? = null
    private var dailyList: MutableList<MissionTask>? = null
    private var readList: MutableList<MissionTask>? = null
    private var mCurrentPosition: Int = 0
    /**
     * Read by buildModels only when the matching list is non-empty, so each title must be set
     * before such a list is first built, or the lateinit access throws.
     */
    private lateinit var advancedTitle: String
    private lateinit var dailyTitle: String
    private lateinit var readingTitle: String

    private var toActiveCenterListener: (() -> Unit)? = null
    var timerFinishedListener: (() -> Unit)? = null
    var adClickedListener: ((AdsItem) -> Unit)? = null
    private var dailyListener: ((MissionTask) -> Unit)? = null
    private var signListener: SignListener? = null

    fun setCheckIn(sign: CheckInGroup) {
        checkInGroup = sign
        requestModelBuild()
    }

    /**
     * Without a check-in group the list is only stored; the build requested by setCheckIn picks it
     * up.
     */
    fun setOnceList(onceList: List<MissionTask>) {
        this.onceList = onceList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setDailyList(dailyList: List<MissionTask>) {
        this.dailyList = dailyList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setReadList(readList: List<MissionTask>) {
        this.readList = readList.toMutableList()
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setReadingTitle(title: String) {
        readingTitle = title
    }

    fun setOnDailyListener(dailyListener: (MissionTask) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnSignListener(signListener: SignListener) {
        this.signListener = signListener
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }

    /**
     * Negative ids are ignored. Every list holding a task with this id has its first match marked
     * claimed, and the screen is rebuilt once if anything changed.
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) return
        var changed = false
        onceList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                list[index] = list[index].copy(status = "already_received")
                changed = true
            }
        }
        dailyList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                val old = list[index]
                // A task that can still be completed again goes back to the in-progress state
                val canClaimMore = (old.target - old.progress) > 0
                if (old.hangInAir && canClaimMore) {
                    val next = old.copy(status = "hang_in_the_air")
                    // Set again because data class copy() carries only primary-constructor
                    // properties.
                    next.hangInAir = old.hangInAir
                    list[index] = next
                } else {
                    val next = old.copy(status = "already_received")
                    next.hangInAir = old.hangInAir
                    list[index] = next
                }
                changed = true
            }
        }
        readList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                list[index] = list[index].copy(status = "already_received")
                changed = true
            }
        }
        if (changed) {
            requestModelBuild()
        }
    }

    /**
     * Marks the first task with this id as claimable in the one-time and daily lists; the reading
     * list is not searched. A daily match also gains one progress step, e.g. progress 1 becomes 2.
     */
    fun markReady(taskId: Int) {
        if (taskId < 0) return
        var changed = false
        onceList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                list[index] = list[index].copy(status = "receive")
                changed = true
            }
        }
        dailyList?.let { list ->
            val index = list.indexOfFirst { it.id == taskId }
            if (index > -1) {
                val old = list[index]
                val nextProgress = old.progress + 1
                val next = old.copy(status = "receive", progress = nextProgress)
                next.hangInAir = old.hangInAir
                list[index] = next
                changed = true
            }
        }
        if (changed) {
            requestModelBuild()
        }
    }

    /**
     * Follows the same rule as the list setters: it is stored always and rebuilt only once
     * check-in data exists.
     */
    fun refreshAdsGroup(adsGroup: AdsGroup) {
        _adsGroup = adsGroup
        if (checkInGroup != null) {
            requestModelBuild()
        }
    }

    fun updateCheckStatus(checked: Boolean) {}

    /**
     * Falls back to 0 until a check-in group has been set.
     */
    fun getCheckedDays(): Int = checkInGroup?.signedCount ?: 0

    /**
     * Models are added in screen order. The check-in card needs a non-empty welfare list, the ad
     * card and task groups need non-empty lists, and the active-center entry is always added last.
     */
    override fun buildModels() {
        val sign = checkInGroup
        if (sign != null && sign.welfareList.isNotEmpty()) {
            mCurrentPosition = sign.todayPosition

            missionCheckIn {
                id("missionCheckIn")
                sign(sign)
                checkInListener { signGroup -> signListener?.onSignDayClicked(signGroup) }
                checkRuleListener { signListener?.onSignRewardClicked() }
            }
        }

        val group = _adsGroup
        if (group != null) {
            val adsItems = group.adsList
            if (adsItems.isNotEmpty()) {
                missionWatchAd {
                    id("missionAds")
                    adClickedListener { adItem -> adClickedListener?.invoke(adItem) }
                    timerFinishedListener { timerFinishedListener?.invoke() }
                    adsGroup(group)
                    // Item ids join the ad id and its index, so a repeated ad id still gets a
                    // distinct id, e.g. ad 7 at index 2 gives "missionAdItem7 2".
                    models(adsItems.mapIndexed { index, adItem ->
                        MissionWatchAdItemModel()
                            .id("missionAdItem${adItem.id} $index")
                            .adItem(adItem)
                    })
                }
            }
        }

        onceList?.let { list ->
            if (list.isNotEmpty()) {
                missionDailyGroup {
                    id("missionOnceGroup")
                    title(advancedTitle)
                    // Same id scheme as the ad items, e.g. task 12 at index 0 gives
                    // "missionDaily12 0". All three groups share the one dailyListener.
                    models(list.mapIndexed { index, task ->
                        MissionDailyItemModel()
                            .id("missionDaily${task.id} $index")
                            .dailyBenefit(task)
                            .dailyListener { completedTask ->
                                dailyListener?.invoke(completedTask)
                            }
                    })
                }
            }
        }

        dailyList?.let { list ->
            if (list.isNotEmpty()) {
                missionDailyGroup {
                    id("missionDailyGroup")
                    title(dailyTitle)
                    models(list.mapIndexed { index, task ->
                        MissionDailyItemModel()
                            .id("missionDaily${task.id} $index")
                            .dailyBenefit(task)
                            .dailyListener { completedTask ->
                                dailyListener?.invoke(completedTask)
                            }
                    })
                }
            }
        }

        readList?.let { list ->
            if (list.isNotEmpty()) {
                missionDailyGroup {
                    id("missionReadGroup")
                    title(readingTitle)
                    models(list.mapIndexed { index, task ->
                        MissionDailyItemModel()
                            .id("missionDaily${task.id} $index")
                            .dailyBenefit(task)
                            .dailyListener { completedTask ->
                                dailyListener?.invoke(completedTask)
                            }
                    })
                }
            }
        }

        // Added even when no other data has arrived, so the list is never empty.
        missionToActiveCenter {
            id("missionToActiveCenter")
            toActiveCenterListener { toActiveCenterListener?.invoke() }
        }
    }
}
