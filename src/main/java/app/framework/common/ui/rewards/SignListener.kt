/*
 * Receives check-in card clicks: a day click carrying the group, and the rule click.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.domain.CheckInGroup

interface SignListener {
    fun onSignDayClicked(checkInGroup: CheckInGroup)

    fun onSignRewardClicked()
}
