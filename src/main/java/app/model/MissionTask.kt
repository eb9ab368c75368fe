package app.model

data class MissionTask(
    val id: Int = 0,
    val name: String = "",
    val status: Int = 0,
    val statusCode: Int = 0,
    val currentProgress: Int = 0,
    val maxProgress: Int = 0,
    val showCount: Int = 0,
    val finishedCount: Int = 0,
    val totalCount: Int = 0,
    val rewardAmount: Int = 0,
    val rewardType: Int = 0,
    val progress: Int = 0,
    val target: Int = 0,
    val hasAd: Boolean = false,
    val hangInAir: Boolean = false,
)
