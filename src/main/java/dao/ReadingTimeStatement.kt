/*
 * Declares access to ReadingTimeEntity records by user and date; get may return null.
 */
package dao

import entity.ReadingTimeEntity

interface ReadingTimeStatement {
    fun get(userId: Int, date: Int): ReadingTimeEntity?

    fun insert(record: ReadingTimeEntity)

    fun update(record: ReadingTimeEntity)
}
