/*
 * Runnable with two modes chosen by actionType. Mode 0 loads paragraph comments on a
 * BookReaderViewModel. Any other value treats the target as a BookDataRepository, refreshes the
 * balance and rewrites the extra record for this chapter and user.
 */
package app.framework.common.ui.reader_group

import com.elritix.data.BookDataRepository
import ib.ExtraEntity

class ViewModelRepositoryRunnable(chapterNum: Int, actionType: Int, target: Any): pd.a_2 {
    val target = target
    val chapterNum = chapterNum
    val actionType = actionType

    override fun run() {
        when (actionType) {
            0 -> (target as BookReaderViewModel).loadParagraphComments(chapterNum)
            else -> {
                // The target is cast for each mode, so a target of the wrong type throws
                // ClassCastException.
                val repo = target as BookDataRepository
                val accountManager = repo.dataSource
                accountManager.refreshBalance()
                val userId = accountManager.getUserId()
                val db = accountManager.database
                val extraDao = db.holder.appDatabase.extraDao()
                // Deleting before inserting leaves only the new row, with 0 and true, for this
                // chapter and user.
                extraDao.delete(chapterNum, userId)
                extraDao.insert(ExtraEntity(chapterNum, 0, userId, true))
            }
        }
    }
}
