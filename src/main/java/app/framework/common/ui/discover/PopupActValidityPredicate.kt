/*
 * Accepts an act only while the current time in seconds is strictly between startTime and endTime
 * and at least two hours have passed since displayTime.
 */
package app.framework.common.ui.discover

import app.model.PopupAct
import java.util.concurrent.TimeUnit

object PopupActValidityPredicate : (PopupAct) -> Boolean {
    override fun invoke(act: PopupAct): Boolean {
        // Times are in seconds; for example, displayTime 1000 allows the act again from 8200.
        val currentTime = System.currentTimeMillis() / 1000
        // Running right now and not displayed within the last two hours
        if (act.startTime < currentTime &&
            System.currentTimeMillis() / 1000 < act.endTime &&
            System.currentTimeMillis() - act.displayTime * 1000 >= TimeUnit.HOURS.toMillis(2)
        ) {
            return true
        }
        return false
    }
}
