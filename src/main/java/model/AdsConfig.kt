/*
 * Ad settings with an update time; the defaults give no settings.
 */
package model

data class AdsConfig(
    val updateTime: Long = 0L,
    val configs: List<AdConfigItem> = emptyList(),
)
