/*
 * When the reply code is 1, stores the returned balance and, unless notCache is set, saves the
 * chapter content locally.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

private fun ChapterDetailNewModel.chapterHandleSuccess(notCache: Boolean, repository: BookDataRepository, bookId: Int) {
    if (code == 1) {
        // Skipped when the reply carries no balance.
        balance?.apply {
            repository.dataSource.bookDao.updateBalance(this.userId, this.balance, this.coin)
        }
        if (!notCache) {
            repository.dataSource.local.saveChapterContent(bookId, content)
            // Invalidated so that the cached chapter id list is reloaded after the new content is
            // saved.
            RxStore.invalidate(repository.cachedChapterIdsKey)
        }
    }
}
