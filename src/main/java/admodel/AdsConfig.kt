package admodel

import app.model.AdConfig

/**
 * The ad placements the server serves, by page.
 */
data class AdsConfig(
    val updateTime: Long = 0L,
    val configs: Map<String, List<AdConfig>> = emptyMap(),
)
