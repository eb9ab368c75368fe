package app.model

/**
 * One ad placement as the server configures it for a page. refreshMode is the number of shows left
 * (0: none), refreshIntervalSeconds the pause between two shows, loadedAt the time of the last show.
 */
data class AdConfig(
    val page: String = "",
    val adId: String = "",
    val platform: String = "",
    val pageTitle: String = "",
    val desc: String = "",
    val reward: Int = 0,
    val refreshMode: Int = 0,
    val refreshIntervalSeconds: Int = 0,
    val loadedAt: Long = 0L,
    val totalNum: Int = 0,
    val versionId: Int = 0,
    val pageId: Int = 0,
    val type: Int = 0,
    val nextAdIntervalTime: Long = 0L,
    val loopUnit: String = "",
    val loopNum: Int = 0,
)
