package model

/**
 * The self-attribution answer: status 1 means a deep link was attributed to this install.
 */
data class NdlResponse(
    val id: Int = 0,
    val status: Int = 0,
    val deepLinkUrl: String = "",
)
