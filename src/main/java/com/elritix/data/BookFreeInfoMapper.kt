/*
 * Copies a network free-time model's book id, end time and text into a FreeTimeInfo.
 */
package com.elritix.data

import app.model.FreeTimeInfo
import com.elritix.data.network.model.BookFreeInfoModel

object BookFreeInfoMapper : (BookFreeInfoModel) -> FreeTimeInfo {
    override fun invoke(it: BookFreeInfoModel): FreeTimeInfo =
        FreeTimeInfo(it.bookId, it.endTime, it.text)
}
