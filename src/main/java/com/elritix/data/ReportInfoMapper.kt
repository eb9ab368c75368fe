/*
 * Maps each reported-book model to an Infringement with book id, name, report reason and time; an
 * empty input gives an empty list.
 */
package com.elritix.data

import app.model.Infringement
import com.elritix.data.network.model.TortBookInfoModel

object ReportInfoMapper : (List<TortBookInfoModel>) -> List<Infringement> {
    override fun invoke(it: List<TortBookInfoModel>) = it.map { item ->
        Infringement(
            item.bookId,
            item.bookName,
            item.reportReason,
            item.reportTime
        )
    }
}
