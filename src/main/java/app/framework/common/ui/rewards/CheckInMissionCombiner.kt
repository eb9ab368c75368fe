/*
 * Pairs a WelfareSignItem with Benefits into one MissionPage, and hands error mapping to
 * AddMissionActionDisposable.mapError.
 */
package app.framework.common.ui.rewards

import functions.Combiner
import functions.ScheduledWorker

import entity.Benefits
import entity.WelfareSignItem

class CheckInMissionCombiner : ScheduledWorker, Combiner {
    override fun apply(error: Throwable): Any? {
        return AddMissionActionDisposable.mapError(error)
    }

    override fun apply(t1: WelfareSignItem, t2: Benefits): MissionPage {
        return MissionPage(t1, t2)
    }
}
