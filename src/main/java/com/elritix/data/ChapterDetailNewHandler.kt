/*
 * Applies a chapter response's side effects by status: status 1 saves the chapter and invalidates
 * the cached chapter id key, while any other status updates a non-null balance, then either saves
 * under shield for codes 9006 and 9008 or throws.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

class ChapterDetailNewHandler(
    private val shield: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {
    override fun invoke(it: ChapterDetailNewModel): Any {

        val status = it.status
        val detail = it.detail
        val balance = it.balance

        when (status) {
            1 -> {
                // Balance is written only when detail.chargeType is 1; a null balance skips the
                // update.
                balance?.takeIf { detail.chargeType == 1 }?.run {
                    repository.dataSource.bookDao.updateBalance(
                        this.userId,
                        this.coin,
                        this.gift
                    )
                }

                with(repository.dataSource.cacheStore) {
                    saveChapterDetail(bookId, detail)
                }
                // Invalidation runs only after the chapter has been saved.
                RxStore.invalidate(repository.cachedChapterIdsKey)
            }
            else -> {
                // On any other status a non-null balance is written whatever the charge type,
                // before the error check.
                balance?.run {
                    repository.dataSource.bookDao.updateBalance(
                        this.userId,
                        this.coin,
                        this.gift
                    )
                }
                // with shield on, these error codes still save the returned chapter
                if (shield &&
                    ((it.code == 9008) || it.code == 9006)
                ) {
                    repository.dataSource.cacheStore.saveChapterDetail(bookId, detail)
                    RxStore.invalidate(repository.cachedChapterIdsKey)
                    // Returns the response itself instead of Unit, so this result differs from the
                    // status 1 path.
                    return it
                } else {
                    // Shield off, or a code other than 9006 or 9008, ends in
                    // ResolvedErrorException with the response code and message, after any balance
                    // update.
                    throw ResolvedErrorException(it.code, it.message)
                }
            }
        }
        return Unit
    }
}
