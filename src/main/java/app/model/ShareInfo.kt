package app.model

//分享信息
data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
