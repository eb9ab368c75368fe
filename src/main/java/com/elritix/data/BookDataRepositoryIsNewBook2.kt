/*
 * Copies the new-book check fields, including vote, reward and month-ticket counts, into a
 * NewBook.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel
import app.model.NewBook

/**
 * 本书是否为新书
 *
 * @receiver 新书基本信息
 *
 * @return 新书基本信息
 */
internal fun CheckNewBookModel.isNewBook2(): NewBook {


    // Arguments are positional, so their order must match the NewBook constructor parameters.
    return NewBook(
        this.isNewBook,
        this.newBookLimitTime,
        this.voteNumber,
        this.fuzzyVoteNumber,
        this.rewardNum,
        this.fuzzyRewardNum,
        this.bookMonthTicket
    )
}
