/*
 * Converts each reward model to a BookRewardItem through toBookRewardItem, keeping list order and
 * size.
 */
package com.elritix.data

import app.model.BookRewardItem
import com.elritix.data.network.model.BookRewardModel
import mapper.toBookRewardItem

object BookRewardListMapper : (List<BookRewardModel>) -> List<BookRewardItem> {
    override fun invoke(list: List<BookRewardModel>): List<BookRewardItem> {
        return list.map { it.toBookRewardItem() }
    }
}
