package admodel

data class AdsConfig(
    val configs: List<model.AdConfigItem> = emptyList(),
)
