package app.framework.common.ui.rewards

import functions.Combiner
import functions.ScheduledWorker

import app.model.CheckIn
import app.model.Mission

/**
 * Combines one check-in and one mission into a MissionPage. Errors go through
 * AddMissionActionDisposable.mapError.
 */
class CheckInMissionCombiner : ScheduledWorker, Combiner {
    override fun apply(error: Throwable): Any? {
        return AddMissionActionDisposable.mapError(error)
    }

    override fun apply(t1: CheckIn, t2: Mission): MissionPage {
        return MissionPage(t1, t2)
    }
}
