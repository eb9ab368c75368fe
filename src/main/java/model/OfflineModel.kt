package model

data class OfflineModel(
    val updateTime: Long = 0L,
    val modelName: String = "",
    val offlinePath: String = "",
    val size: Long = 0L,
    val filePath: String = "",
)
