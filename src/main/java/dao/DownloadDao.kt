/*
 * Declares writes, deletes and live Flowable streams over stored download entries, each addressed
 * by a book id and a user id.
 */
package dao

import entity.DownloadInfo
import io.reactivex.Flowable

interface DownloadDao {
    fun insert(info: DownloadInfo)

    /**
     * Emits the user's download of the book while one is stored, again on every change.
     */
    fun observe(bookId: Int, userId: Int): Flowable<DownloadInfo>

    /**
     * The user's downloads, latest update first; emits again on every change.
     */
    fun observeAll(userId: Int): Flowable<List<DownloadInfo>>

    /**
     * Removes the entry for that book and user; a pair with no entry changes nothing.
     */
    fun delete(bookId: Int, userId: Int)
}
