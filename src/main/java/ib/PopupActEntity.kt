package ib

/**
 * One row of the PopupActEntity table; the two rects are stored as text.
 */
data class PopupActEntity(
    val id: Long,
    val popPosition: Int,
    val title: String,
    val desc: String,
    val image: String,
    val url: String,
    val startTime: Long,
    val endTime: Long,
    val icon: String,
    val cancelRect: String,
    val confirmRect: String,
    val displayTime: Long,
)
