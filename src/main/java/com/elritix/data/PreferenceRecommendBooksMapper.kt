/*
 * Converts a recommendation model into BookRecommend: each listed book becomes a
 * BookRecommendItem, and four section titles are passed along with the list.
 */
package com.elritix.data

import app.model.BookRecommend
import app.model.BookRecommendItem
import com.elritix.data.network.model.BookRecommendModel
import mapper.toImage

object PreferenceRecommendBooksMapper : (BookRecommendModel) -> BookRecommend {
    override fun invoke(it: BookRecommendModel): BookRecommend {
        // A null image stays null; otherwise it is converted with toImage.
        val l = it.list.map { item ->
            BookRecommendItem(
                item.bookId,
                item.bookName,
                item.author,
                item.className,
                item.score,
                item.wordCount,
                item.status,
                item.updateTime,
                item.image?.toImage(),
                item.tag,
                item.tagColor,
                item.tagText,
                item.promotionText,
                item.promotion,
                item.reason,
            )
        }
        // The titles follow the list in the order dedicated, free-limit, ads free-limit, ordinary;
        // they are positional, so this order decides which property each lands in.
        return BookRecommend(
            l,
            it.dedicatedBookTitle,
            it.freelimitBookTitle,
            it.adsFreelimitBookTitle,
            it.ordinaryBookTitle
        )
    }
}
