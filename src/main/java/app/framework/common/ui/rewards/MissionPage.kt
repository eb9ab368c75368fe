/*
 * Holds the check-in item and the benefits data together as one value.
 */
package app.framework.common.ui.rewards

import entity.Benefits
import entity.WelfareSignItem

data class MissionPage(val checkIn: WelfareSignItem, val mission: Benefits)
