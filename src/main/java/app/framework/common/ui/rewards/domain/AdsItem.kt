/*
 * Holds one reward ad's state; AdsGroup treats lastShowTime as milliseconds and nextAdIntervalTime
 * as seconds.
 */
package app.framework.common.ui.rewards.domain

data class AdsItem(
    val id: String,
    val page: String,
    val reward: Int,
    val showNum: Int,
    val lastShowTime: Long,
    val nextAdIntervalTime: Int
)
