/*
 * Loads action dialog details for a pop position, and reads or records a page's show time by id.
 */
package repository

import domain.BookItem
import io.reactivex.Flowable
import io.reactivex.Single
import model.ActionDetail

interface UserActionRepository {
    fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDetail>>

    fun getUserActionDialogPageShowTime(id: Int): Flowable<BookItem>

    fun setPageShowTime(id: Int)
}
