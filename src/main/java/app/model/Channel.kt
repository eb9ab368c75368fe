package app.model

/**
 * One channel entry with its link, id, name and image.
 */
data class Channel(
    val appLink: String,
    val channelId: Int,
    val channelName: String,
    val img: String,
)
