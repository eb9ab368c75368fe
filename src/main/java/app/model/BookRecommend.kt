package app.model

//订阅推荐
data class BookRecommend(
    val list: List<BookRecommendItem>,
    val dedicatedBookTitle: String, // 定制
    val freelimitBookTitle: String, // 运营
    val adsFreelimitBookTitle: String, // 广告
    val ordinaryBookTitle: String // 普通
)
