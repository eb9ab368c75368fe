package app.framework.common.ui.rewards

import app.model.CheckIn
import app.model.Mission

/**
 * Pairs check-in and mission data so both arrive together.
 */
data class MissionPage(val checkIn: CheckIn, val mission: Mission)
