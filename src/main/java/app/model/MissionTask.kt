/*
 * Describes one task with its status, progress against a maximum and a target, counts, a reward
 * and an ad flag.
 */
package app.model

data class MissionTask(
    val id: Int = 0,
    val name: String = "",
    val status: String = "",
    val statusCode: Int = 0,
    val currentProgress: Int = 0,
    val maxProgress: Int = 0,
    val showCount: Boolean = false,
    val finishedCount: Int = 0,
    val totalCount: Int = 0,
    val rewardAmount: Int = 0,
    val rewardType: String = "",
    val progress: Int = 0,
    val target: Int = 0,
    val hasAd: Boolean = false,
) {
    /**
     * Declared in the body, so equals and copy ignore it, and every copy starts out false.
     */
    var hangInAir: Boolean = false
}
