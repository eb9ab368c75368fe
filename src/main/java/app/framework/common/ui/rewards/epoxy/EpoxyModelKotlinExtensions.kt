/*
 * Kotlin builder functions for the mission list models. Each one creates a fresh model, runs the
 * caller's initializer block on it to set its fields, and adds it to the collector, as inside an
 * Epoxy controller's buildModels.
 */
package app.framework.common.ui.rewards.epoxy

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.missionCheckIn(modelInitializer: MissionCheckInItemModel.() -> Unit) {
    add(MissionCheckInItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.missionWatchAd(modelInitializer: MissionAdsGroupItemModel.() -> Unit) {
    add(MissionAdsGroupItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.missionDailyGroup(modelInitializer: MissionDailyGroupModel.() -> Unit) {
    add(MissionDailyGroupModel().apply { modelInitializer() })
}

inline fun ModelCollector.missionToActiveCenter(modelInitializer: MissionToActiveCenterItemModel.() -> Unit) {
    add(MissionToActiveCenterItemModel().apply { modelInitializer() })
}
