/*
 * Declares storage of show-time rows keyed by id, with a live per-id stream and time-based
 * cleanup.
 */
package dao

import entity.UserActionDialogTimeEntity
import io.reactivex.Flowable

interface UserActionDao {
    /**
     * Emits the stored row for id, and again whenever the table changes.
     */
    fun getPageShowTime(id: Int): Flowable<UserActionDialogTimeEntity>

    fun insert(item: UserActionDialogTimeEntity)

    fun deleteAll()

    fun deleteBefore(time: Int)
}
