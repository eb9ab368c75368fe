/*
 * Holds a batch chapter-purchase quote: first and last chapter titles, chapter count, full and
 * discounted prices, and discount.
 */
package app.model

data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    //购买本批次章节的价格
    val price: Int,
    //预估支付价格
    val discountPrice: Int,
    //预估专属会员权益
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String,
)
