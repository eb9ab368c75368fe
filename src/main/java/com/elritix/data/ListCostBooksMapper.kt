/*
 * Maps network cost book models to CostBook objects in list order; cover goes through toImage when
 * present and stays null otherwise.
 */
package com.elritix.data

import com.elritix.data.network.model.CostBookModel
import app.model.CostBook
import mapper.toImage

object ListCostBooksMapper : (List<CostBookModel>) -> List<CostBook> {
    override fun invoke(list: List<CostBookModel>): List<CostBook> {
        return list.map {
            // bookName, chapterCount and time each fill two constructor parameters. A
            // wholeSubscribe value of 1 sets entireSubscription, and any other value leaves it
            // false.
            CostBook(
                it.bookId,
                it.bookName,
                it.coin,
                it.premium,
                it.chapterCount,
                it.time,
                it.authorName,
                it.cover?.toImage(),
                it.status,
                it.chapterId,
                it.chapterTitle,
                title = it.bookName,
                costNum = it.chapterCount,
                entireSubscription = it.wholeSubscribe == 1,
                timestamp = it.time,
                totalCount = it.totalCount,
                unlockedCount = it.unlockedCount
            )
        }
    }
}
