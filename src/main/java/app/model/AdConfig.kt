package app.model

data class AdConfig(
    val page: String = "",
    val adId: String = "",
)
