/*
 * Describes one chapter's price data for download: coin count, discount factor, original,
 * discounted and real prices. Mutable selection and sort state sits on top of that data.
 * withChapterNum renumbers a chapter while keeping its price fields.
 */
package app.model

/**
 * [count] 为免费时为0，付费时=coin数量
 * [discount] 为实际使用打折系数，范围为 0.1 - 1.0，为0为免费
 * [discountRelief] 打折前价格
 */
data class ChapterDownloadItem(
    val chapterNum: Int,
    val chapterTitle: String,
    val chapterCodeDesc: String,
    val count: Int,
    val discount: Float,
    val discountRelief: String,
    val ifDiscountPrice: Int,
    val originPrice: Int,
    val realPrice: Int,
    val discountReliefZH: String,
    val chapterId: Int
) {
    /**
     * These four are declared in the body, so equals, hashCode, toString and copy ignore them, and
     * each new instance starts at false or 0.
     */
    var selected = false
    var sortIndex: Int = 0
    var type: Int = 0
    var unlockCount: Int = 0
    /**
     * Only chapterNum changes, and selected, sortIndex, type and unlockCount go back to their
     * defaults.
     */
    fun withChapterNum(newChapterNum: Int) = ChapterDownloadItem(
        newChapterNum,
        chapterTitle,
        chapterCodeDesc,
        count,
        discount,
        discountRelief,
        ifDiscountPrice,
        originPrice,
        realPrice,
        discountReliefZH,
        chapterId
    )
}
