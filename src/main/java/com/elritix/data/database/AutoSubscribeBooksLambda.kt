/*
 * Turns the list of int ids into an array and returns the AutoSubscribeBook rows that
 * bookDao.getBooks gives for them.
 */
package com.elritix.data.database

import dao.BookDao
import entity.AutoSubscribeBook

class AutoSubscribeBooksLambda(
    val bookDao: BookDao
) : (List<Int>) -> List<AutoSubscribeBook> {

    override fun invoke(it: List<Int>): List<AutoSubscribeBook> {
        return bookDao.getBooks(it.toIntArray())
    }
}
