/*
 * Copies the model's number and the user's urge-update status into a BookUrgeUpdateInfo value.
 */
package com.elritix.data

import app.model.BookUrgeUpdateInfo
import com.elritix.data.network.model.BookUrgeUpdateInfoModel

object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {
    override fun invoke(it: BookUrgeUpdateInfoModel): BookUrgeUpdateInfo {
        return BookUrgeUpdateInfo(it.number, it.userUrgeUpdateStatus)
    }
}
