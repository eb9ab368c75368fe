/*
 * Declares per-user read records: add one, list them, delete all.
 */
package dao

import entity.ReadRecordEntity

interface ChapterDao {
    fun insert(record: ReadRecordEntity)

    /**
     * The user's records, newest first.
     */
    fun getAll(userId: Int): List<ReadRecordEntity>

    fun clear(userId: Int)
}
